package com.talvario.sdk.internal.countrymonitor;

/**
 * Knows the country the device is in and whether trips may be recorded there.
 */
public interface CountryMonitor {

    boolean isValidCountry();

    void detectCurrentCountry();
}
