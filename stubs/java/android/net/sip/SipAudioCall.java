// Stand-in for android.net.sip.SipAudioCall (removed from the platform): the state of one SIP voice call; no audio path here.
package android.net.sip;

import android.content.Context;

public class SipAudioCall {

    /** Call events; every method does nothing unless overridden. */
    public static class Listener {

        public void onRinging(SipAudioCall call, SipProfile caller) {
        }

        public void onCallEstablished(SipAudioCall call) {
        }

        public void onCallEnded(SipAudioCall call) {
        }

        public void onError(SipAudioCall call, int errorCode, String errorMessage) {
        }
    }

    /** The caller, set by SipManager.takeAudioCall. */
    SipProfile peer;
    private Listener listener;
    private boolean inCall;
    private boolean muted;
    private boolean speakerMode;

    public SipAudioCall(Context context, SipProfile localProfile) {
    }

    public SipProfile getPeerProfile() {
        return peer;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void answerCall(int timeout) throws SipException {
        inCall = true;
        if (listener != null) {
            listener.onCallEstablished(this);
        }
    }

    public void startAudio() {
    }

    public void setSpeakerMode(boolean speakerMode) {
        this.speakerMode = speakerMode;
    }

    public boolean isMuted() {
        return muted;
    }

    public void toggleMute() {
        muted = !muted;
    }

    public void endCall() throws SipException {
        close();
    }

    public void close() {
        if (inCall) {
            inCall = false;
            if (listener != null) {
                listener.onCallEnded(this);
            }
        }
    }
}
