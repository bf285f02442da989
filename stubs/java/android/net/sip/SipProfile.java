// Stand-in for android.net.sip.SipProfile (removed from the platform): a SIP account (user, domain, password).
package android.net.sip;

import java.text.ParseException;

public class SipProfile {

    private String userName;
    private String sipDomain;
    private String password;
    private String displayName;

    private SipProfile() {
    }

    public String getUriString() {
        return "sip:" + userName + "@" + sipDomain;
    }

    public String getUserName() {
        return userName;
    }

    public String getSipDomain() {
        return sipDomain;
    }

    /** Null unless the profile was built with one. */
    public String getDisplayName() {
        return displayName;
    }

    public static class Builder {

        private final SipProfile profile = new SipProfile();

        /** Throws ParseException when the user name or domain cannot form a SIP URI. */
        public Builder(String userName, String serverDomain) throws ParseException {
            if (!isUriPart(userName) || !isUriPart(serverDomain)) {
                throw new ParseException("Invalid SIP URI: sip:" + userName + "@" + serverDomain, 0);
            }
            profile.userName = userName;
            profile.sipDomain = serverDomain;
        }

        private static boolean isUriPart(String part) {
            return part != null && part.length() > 0 && !part.matches(".*[\\s@:;<>\"].*");
        }

        public Builder setPassword(String password) {
            profile.password = password;
            return this;
        }

        /** Nothing to keep alive without a SIP service. */
        public Builder setSendKeepAlive(boolean flag) {
            return this;
        }

        public SipProfile build() {
            return profile;
        }
    }
}
