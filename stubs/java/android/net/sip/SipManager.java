// Stand-in for android.net.sip.SipManager (removed from the platform): the device's SIP service; open profiles register, and ring() delivers an incoming call.
package android.net.sip;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.text.ParseException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SipManager {

    /** The platform's extras and result code of an incoming call intent. */
    private static final String EXTRA_CALL_ID = "android:sipCallID";
    private static final String EXTRA_OFFER_SD = "android:sipOfferSD";
    private static final int INCOMING_CALL_RESULT_CODE = 101;
    private static final long REGISTRATION_SECONDS = 3600;

    /** The manager that opened a profile last, and the calls offered but not yet taken (by call id). */
    private static SipManager service;
    private static final Map<String, SipProfile> pendingCalls = new HashMap<>();
    private static int callCount;

    private final Context context;
    private final Map<String, PendingIntent> openProfiles = new LinkedHashMap<>();

    private SipManager(Context context) {
        this.context = context;
    }

    public static SipManager newInstance(Context context) {
        return new SipManager(context);
    }

    /** Keeps the profile and the intent to send incoming calls to. */
    public void open(SipProfile localProfile, PendingIntent incomingCallPendingIntent, SipRegistrationListener listener) throws SipException {
        openProfiles.put(localProfile.getUriString(), incomingCallPendingIntent);
        service = this;
        if (listener != null) {
            setRegistrationListener(localProfile.getUriString(), listener);
        }
    }

    /** Registration of an open profile succeeds at once. */
    public void setRegistrationListener(String localProfileUri, SipRegistrationListener listener) throws SipException {
        if (!openProfiles.containsKey(localProfileUri)) {
            throw new SipException("Profile not open: " + localProfileUri);
        }
        listener.onRegistering(localProfileUri);
        listener.onRegistrationDone(localProfileUri, System.currentTimeMillis() + REGISTRATION_SECONDS * 1000);
    }

    public void close(String localProfileUri) throws SipException {
        openProfiles.remove(localProfileUri);
    }

    /** Takes the call that the intent from ring() offers. */
    public SipAudioCall takeAudioCall(Intent incomingCallIntent, SipAudioCall.Listener listener) throws SipException {
        String callId = incomingCallIntent.getStringExtra(EXTRA_CALL_ID);
        if (callId == null || incomingCallIntent.getStringExtra(EXTRA_OFFER_SD) == null) {
            throw new SipException("Not an incoming call intent");
        }
        SipProfile caller = pendingCalls.remove(callId);
        if (caller == null) {
            throw new SipException("No pending session for the call");
        }
        SipAudioCall call = new SipAudioCall(context, null);
        call.peer = caller;
        call.setListener(listener);
        return call;
    }

    /** Test hook: a call from callerUri (sip:user@domain) to the profile opened last, sent to its PendingIntent. */
    public static void ring(String callerUri) throws ParseException, PendingIntent.CanceledException {
        String[] parts = callerUri.replaceFirst("^sip:", "").split("@", 2);
        SipProfile caller = new SipProfile.Builder(parts[0], parts.length > 1 ? parts[1] : "").build();
        if (service == null || service.openProfiles.isEmpty()) {
            throw new IllegalStateException("No SIP profile is open on this device");
        }
        String callId = "call-" + (++callCount);
        pendingCalls.put(callId, caller);
        PendingIntent incoming = null;
        for (PendingIntent pi : service.openProfiles.values()) {
            incoming = pi;
        }
        Intent fillIn = new Intent().putExtra(EXTRA_CALL_ID, callId).putExtra(EXTRA_OFFER_SD, "v=0");
        incoming.send(service.context, INCOMING_CALL_RESULT_CODE, fillIn);
    }
}
