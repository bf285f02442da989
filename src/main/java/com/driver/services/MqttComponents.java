package com.driver.services;

import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager;

/**
 * What MqttService posts on the RxBus: whether the client could be set up, its connection status
 * and the manager to subscribe and publish with.
 */
public class MqttComponents {

    public enum ClientStatus {
        MayBeConnected,
        ExceptionOccured
    }

    private final ClientStatus clientstatus;
    private final AWSIotMqttClientStatus status;
    private final AWSIotMqttManager mqttManager;

    public MqttComponents(ClientStatus clientstatus, AWSIotMqttClientStatus status, AWSIotMqttManager mqttManager) {
        this.clientstatus = clientstatus;
        this.status = status;
        this.mqttManager = mqttManager;
    }

    public ClientStatus getClientstatus() {
        return clientstatus;
    }

    /** Null when the client could not be set up. */
    public AWSIotMqttClientStatus getStatus() {
        return status;
    }

    public AWSIotMqttManager getMqttManager() {
        return mqttManager;
    }
}
