package com.talvario.mobilesdk.appstate.tminternal.batteryrestriction;

/**
 * Tells how the system restricts this app's battery use.
 */
public interface BatteryRestrictionWrapper {
    BatteryRestrictionState getState();
}
