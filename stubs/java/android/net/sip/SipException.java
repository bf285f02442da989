// Stand-in for android.net.sip.SipException (removed from the platform): a SIP operation failed.
package android.net.sip;

public class SipException extends Exception {

    public SipException() {
    }

    public SipException(String message) {
        super(message);
    }

    public SipException(String message, Throwable cause) {
        super(message, cause);
    }
}
