/*
 * Acts as an in-process event bus built on RxJava subjects: each send method pushes a value into
 * one subject, and the matching toObservable method returns that same subject for subscribers. It
 * keeps four separate streams, for MQTT components, outgoing string messages, locations and GPS
 * providers.
 */
package com.driver.utils;

import android.location.Location;

import com.driver.gps.GpsLocationProvider;
import com.driver.services.MqttComponents;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class RxBus {
    /**
     * A BehaviorSubject replays the latest MqttComponents to each new subscriber, so a subscriber
     * that arrives late still gets the last value sent.
     */
    private BehaviorSubject<MqttComponents> mqttComponentSubject = BehaviorSubject.create();
    private PublishSubject<String> outwardMessages = PublishSubject.create();
    /**
     * A PublishSubject despite its name: subscribers get only locations sent after they subscribe
     * and no earlier value.
     */
    private PublishSubject<Location> locationBehaviorSubject = PublishSubject.create();
    private PublishSubject<GpsLocationProvider> gpsProviderSubject = PublishSubject.create();

    public Observable<MqttComponents> toObservableMqttComponents() {
        return this.mqttComponentSubject;
    }

    public void sendMqttComponents(MqttComponents locationProvider) {
        this.mqttComponentSubject.onNext(locationProvider);
    }
    public Observable<String> toObservableOutwardMessage() {
        return this.outwardMessages;
    }

    public void sendOutWardMessage(String data) {
        this.outwardMessages.onNext(data);
    }
    /**
     * Lets a sender check whether anyone is listening, since a PublishSubject drops messages sent
     * while it has no observers.
     */
    public boolean hasObservableForOutWardMessages(){
        return this.outwardMessages.hasObservers();
    }

    public Observable<Location> toObservableLocation() {
        return this.locationBehaviorSubject;
    }

    public void sendCurrentLocation(Location data) {
         this.locationBehaviorSubject.onNext(data);
    }

    public Observable<GpsLocationProvider> toObservableGpsProvider() {
        return this.gpsProviderSubject;
    }

    public  void send(GpsLocationProvider gpsLocationProvider){
        this.gpsProviderSubject.onNext(gpsLocationProvider);
    }
}
