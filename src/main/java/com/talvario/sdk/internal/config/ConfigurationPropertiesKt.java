/*
 * Reads typed settings out of a raw key-value configuration map. Values come in loosely typed, and
 * each reader accepts a few shapes before falling back to a default from KotlinAccessors. The
 * isUddEnabled check here combines two of these readers.
 */
package com.talvario.sdk.internal.config;

import com.talvario.sdk.KotlinAccessors;
import com.talvario.sdk.internal.types.PhoneOnlyDriveDetectorType;
import com.talvario.sdk.types.DriveDetectorType;

import java.util.Map;

import kotlin.text.StringsKt;

import app.sensor.SensorHelpers;

public final class ConfigurationPropertiesKt {
    /**
     * Accepts the enum itself, an Integer, or a String turned into a number by StringsKt.toIntOrNull. Other types,
     * such as Long, unparsable strings and unmapped codes, fall back to the default.
     */
    public static final DriveDetectorType getActiveDriveDetector(Map<String, ? extends Object> map) {
        Object detector;
        SensorHelpers.checkParameterNotNull(map, "<this>");
        // A missing key and an explicit null value both end up on the default path.
        Object value = map.get("active_drive_detector");
        if (value != null) {
            if (value instanceof DriveDetectorType) {
                detector = (Enum)value;
            } else if (value instanceof String) {
                // For a String value, "3" becomes 3 and then getEnum(3), while "abc" or "3.0"
                // gives null and then the default.
                Number number = StringsKt.toIntOrNull((String)value);
                detector = number != null ? DriveDetectorType.getEnum(number.intValue()) : null;
            } else {
                // Only a boxed Integer is converted. For example, a Long 3L or a Double 3.0 gives
                // null here and then the default.
                detector = value instanceof Integer ? DriveDetectorType.getEnum(((Number)value).intValue()) : null;
            }
        } else {
            detector = null;
        }
        DriveDetectorType type = (DriveDetectorType)detector;
        // The default code goes through getEnum too. The null check makes a default code without a
        // matching constant fail here with a message, instead of later.
        if (type == null) {
            type = DriveDetectorType.getEnum(KotlinAccessors.INSTANCE.getActiveDriveDetectorDefault());
            SensorHelpers.checkNotNullMessage(type, "getEnum(...)");
        }
        return type;
    }

    public static final PhoneOnlyDriveDetectorType getPhoneOnlyDriveDetectorType(Map<String, ? extends Object> map) {
        Object detector;
        SensorHelpers.checkParameterNotNull(map, "<this>");
        // The key differs from the active detector's key. Both keys must be set for isUddEnabled
        // to see UNIFIED.
        Object value = map.get("phone_only_drive_detector_type");
        PhoneOnlyDriveDetectorType.Companion companion = PhoneOnlyDriveDetectorType.Companion;
        if (value != null) {
            if (value instanceof PhoneOnlyDriveDetectorType) {
                detector = (Enum)value;
            } else if (value instanceof String) {
                // Only strings go through safeValueOf. A numeric value, such as an Integer, falls
                // to the default.
                detector = companion.safeValueOf((String)value);
            } else {
                detector = null;
            }
        } else {
            detector = null;
        }
        PhoneOnlyDriveDetectorType type = (PhoneOnlyDriveDetectorType)detector;
        // The default is stored as a string and converted with the same safeValueOf used for map
        // values.
        return type == null ? companion.safeValueOf(KotlinAccessors.INSTANCE.getPhoneOnlyDriveDetectorTypeDefault())
                : type;
    }

    public static final boolean getServiceForeground(Map<String, ? extends Object> map) {
        SensorHelpers.checkParameterNotNull(map, "<this>");
        // lenientBoolean accepts a Boolean or a case-insensitive "true" or "false". "TRUE" gives
        // true, while "yes", 1 or a missing key give null, so the default is used.
        Boolean value = LenientValuesKt.lenientBoolean(map.get("run_service_foreground"));
        boolean result = value != null ? value.booleanValue()
                : KotlinAccessors.INSTANCE.getServiceForegroundDefault();
        return result;
    }

    public static final boolean getServiceForegroundUserSetting(Map<String, ? extends Object> map) {
        SensorHelpers.checkParameterNotNull(map, "<this>");
        // Same parsing as getServiceForeground but under a separate key with its own default, so
        // the two settings can differ.
        Boolean value = LenientValuesKt.lenientBoolean(map.get("run_service_foreground_user_setting"));
        boolean result = value != null ? value.booleanValue()
                : KotlinAccessors.INSTANCE.getServiceForegroundUserSettingDefault();
        return result;
    }

    public static final boolean isUddEnabled(Map<String, ? extends Object> map) {
        boolean enabled = false;
        SensorHelpers.checkParameterNotNull(map, "<this>");
        DriveDetectorType activeDriveDetector = ConfigurationPropertiesKt.getActiveDriveDetector(map);
        DriveDetectorType driveDetectorType = DriveDetectorType.PHONE_ONLY;
        // True only when both readers agree: the active detector is PHONE_ONLY and the phone-only
        // type is UNIFIED. Defaults count wherever a key is missing or unreadable.
        if (activeDriveDetector == driveDetectorType
                && ConfigurationPropertiesKt.getPhoneOnlyDriveDetectorType(map) == PhoneOnlyDriveDetectorType.UNIFIED) {
            enabled = true;
        }
        return enabled;
    }
}
