package com.driver.norrilio;

import com.driver.model.TaxiDetails;

/**
 * Told by DriverTaxisAdapter which taxi the driver picked.
 */
public interface TaxiSelectedListener {

    void onTaxiSelected(TaxiDetails taxiDetails);
}
