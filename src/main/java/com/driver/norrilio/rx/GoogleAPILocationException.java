/*
 * Runtime error for location lookups that carries an integer code, such as LOCATION_NOT_AVAILABLE,
 * which callers read through getConnectionResult.
 */
package com.driver.norrilio.rx;

public class GoogleAPILocationException extends RuntimeException {
    public static final int LOCATION_NOT_AVAILABLE = 115;

    private int connectionResult;

    /**
     * Package-private, so only code in this rx package creates it.
     */
    GoogleAPILocationException(String detailMessage, int connectionResult) {
        super(detailMessage);
        this.connectionResult = connectionResult;
    }

    public int getConnectionResult() {
        return connectionResult;
    }
}
