package com.talvario.sdk.types;

import java.util.HashSet;
import java.util.List;

/**
 * A reason why trips are not recorded now. The device settings sync reports the reasons that hold.
 */
public enum NonStartReasons {
    AIRPLANE_MODE,
    INVALID_COUNTRY,
    USER_BEFORE_START_RECORDING_DATE,
    USER_AFTER_EXPIRED_DATE,
    REMOTE_DRIVE_DETECTOR_DISABLED,
    USER_DRIVE_DETECTION_DISABLED,
    BT_DISABLED,
    BT_PERMISSION,
    STANDBY_ENABLED,
    LOW_BATTERY,
    POWER_SAVE,
    BACKGROUND_RESTRICTED,
    NOAUTH;

    /** True when both lists hold the same reasons, in any order; two nulls are equal. */
    public static boolean equalLists(List<NonStartReasons> a, List<NonStartReasons> b) {
        if (a == null || b == null) {
            return a == b;
        }
        return new HashSet<>(a).equals(new HashSet<>(b));
    }
}
