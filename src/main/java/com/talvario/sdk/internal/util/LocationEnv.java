package com.talvario.sdk.internal.util;

/**
 * The device's location settings: airplane mode, GPS and network location.
 */
public interface LocationEnv {

    boolean isAirplaneModeOn();
}
