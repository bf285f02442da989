// Stand-in for android.net.sip.SipRegistrationListener (removed from the platform): progress of a SIP registration.
package android.net.sip;

public interface SipRegistrationListener {

    void onRegistering(String localProfileUri);

    void onRegistrationDone(String localProfileUri, long expiryTime);

    void onRegistrationFailed(String localProfileUri, int errorCode, String errorMessage);
}
