/*
 * Holds safety reminder settings read from JSON: an enabled flag, a minimum gap in days before the
 * next reminder, and a local time window kept as two strings. Every field is boxed, so a missing
 * key stays null, and setDefaultsForMissingConfigs then fills each null from a defaults instance.
 * Unlike the other configuration types here, it extends no base class.
 */
package com.talvario.drivewell.types.configuration;

import com.google.gson.annotations.SerializedName;

public class SafetyReminderConfig {

    @SerializedName("enabled")
    public Boolean enabled;

    @SerializedName("min_days_for_next_reminder")
    public Integer minDaysForNextReminder;

    /**
     * Both window times are kept as raw strings; nothing in this class parses or checks their
     * format.
     */
    @SerializedName("window_start_time_local")
    public String windowStartTimeLocal;

    @SerializedName("window_end_time_local")
    public String windowEndTimeLocal;

    public SafetyReminderConfig(Boolean enabled, Integer minDaysForNextReminder, String windowStartTimeLocal, String windowEndTimeLocal) {
        this.enabled = enabled;
        this.minDaysForNextReminder = minDaysForNextReminder;
        this.windowStartTimeLocal = windowStartTimeLocal;
        this.windowEndTimeLocal = windowEndTimeLocal;
    }

    // Used to compare the two configs and set the defaults configs, if a config was
    // not found in the json.
    public void setDefaultsForMissingConfigs(SafetyReminderConfig defaults) {
        // Each field is filled on its own: with enabled=true and the rest null, defaults supply
        // only the other three. Defaults is read only when a field is null, so a null argument
        // throws only in that case.
        if (enabled == null) {
            enabled = defaults.enabled;
        }

        if (minDaysForNextReminder == null) {
            minDaysForNextReminder = defaults.minDaysForNextReminder;
        }

        if (windowStartTimeLocal == null) {
            windowStartTimeLocal = defaults.windowStartTimeLocal;
        }

        if (windowEndTimeLocal == null) {
            windowEndTimeLocal = defaults.windowEndTimeLocal;
        }
    }
}
