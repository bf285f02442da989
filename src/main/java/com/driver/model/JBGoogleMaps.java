package com.driver.model;

/**
 * A map place; Passenger_DropOff_Location only declares fields of this type.
 */
public class JBGoogleMaps {
}
