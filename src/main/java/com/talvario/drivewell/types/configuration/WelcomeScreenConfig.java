/*
 * Carries the has_login_button flag for the welcome screen; it stays null when the JSON has no
 * such key.
 */
package com.talvario.drivewell.types.configuration;

import com.google.gson.annotations.SerializedName;

public class WelcomeScreenConfig extends ConfigurableContainer
{
    @SerializedName("has_login_button")
    public Boolean hasLoginButton;

    public WelcomeScreenConfig() {
        // Don't really need a default constructor.
    }

    @Override
    public String toString() {
        // Prints null for an unset flag, so logs show it apart from false.
        return String.format("{has_login_button:%1$s}", hasLoginButton);
    }
}
