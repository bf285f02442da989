// Stand-in for android.net.sip.SipManager (removed from the platform): keeps opened profiles; there is no SIP service, so registration fails and no call comes in.
package android.net.sip;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SipManager {

    private static final String TAG = "SipManager";
    /** The platform's SipErrorCode.SERVER_UNREACHABLE. */
    private static final int SERVER_UNREACHABLE = -12;

    private final Map<String, PendingIntent> openProfiles = new HashMap<>();

    private SipManager() {
    }

    public static SipManager newInstance(Context context) {
        return new SipManager();
    }

    /** Keeps the profile and the intent to send incoming calls to. */
    public void open(SipProfile localProfile, PendingIntent incomingCallPendingIntent, SipRegistrationListener listener) throws SipException {
        openProfiles.put(localProfile.getUriString(), incomingCallPendingIntent);
        if (listener != null) {
            setRegistrationListener(localProfile.getUriString(), listener);
        }
    }

    public void setRegistrationListener(String localProfileUri, SipRegistrationListener listener) throws SipException {
        if (!openProfiles.containsKey(localProfileUri)) {
            throw new SipException("Profile not open: " + localProfileUri);
        }
        listener.onRegistering(localProfileUri);
        Log.w(TAG, "No SIP service on this device; " + localProfileUri + " is not registered");
        listener.onRegistrationFailed(localProfileUri, SERVER_UNREACHABLE, "No SIP service on this device");
    }

    public void close(String localProfileUri) throws SipException {
        openProfiles.remove(localProfileUri);
    }

    /** No SIP service delivers calls here, so every intent is refused. */
    public SipAudioCall takeAudioCall(Intent incomingCallIntent, SipAudioCall.Listener listener) throws SipException {
        throw new SipException("No incoming SIP call: no SIP service on this device");
    }
}
