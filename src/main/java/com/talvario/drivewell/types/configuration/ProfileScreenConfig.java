/*
 * Carries the show_badges flag; the field is package-private and stays null when the JSON has no
 * such key.
 */
package com.talvario.drivewell.types.configuration;

import com.google.gson.annotations.SerializedName;

public class ProfileScreenConfig extends ConfigurableContainer
{
    @SerializedName("show_badges")
    Boolean showBadges;

    public ProfileScreenConfig() {
        // Don't really need a default constructor.
    }

    @Override
    public String toString() {
        // %1$s prints null when the flag was never set.
        return String.format("{show_badges:%1$s}", showBadges);
    }
}
