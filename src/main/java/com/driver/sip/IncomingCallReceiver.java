package com.driver.sip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.sip.SipAudioCall;
import android.net.sip.SipProfile;

import com.driver.norrilio.TabActivityDriver;

/**
 * Takes an incoming SIP call from the base (the broadcast of TabActivityDriver's SIP profile) and
 * answers it on the speaker.
 */
public class IncomingCallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the instance that TabActivityDriver registers has the SIP manager to take the call.
        if (!(context instanceof TabActivityDriver)) {
            return;
        }
        TabActivityDriver tabActivity = (TabActivityDriver) context;
        SipAudioCall incomingCall = null;
        try {
            SipAudioCall.Listener listener = new SipAudioCall.Listener() {
                @Override
                public void onRinging(SipAudioCall call, SipProfile caller) {
                    try {
                        call.answerCall(30);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            incomingCall = tabActivity.sipManager.takeAudioCall(intent, listener);
            incomingCall.answerCall(30);
            incomingCall.startAudio();
            incomingCall.setSpeakerMode(true);
            if (incomingCall.isMuted()) {
                incomingCall.toggleMute();
            }
            tabActivity.updateStatus(incomingCall);
        } catch (Exception e) {
            tabActivity.updateStatus("Incoming call failed.");
            if (incomingCall != null) {
                incomingCall.close();
            }
        }
    }
}
