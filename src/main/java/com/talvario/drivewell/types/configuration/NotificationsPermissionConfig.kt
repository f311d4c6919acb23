/*
 * Holds two nullable flags parsed from the JSON keys onboarding_screen and settings_item, and the
 * getters read null as false.
 */
package com.talvario.drivewell.types.configuration

import com.google.gson.annotations.SerializedName

data class NotificationsPermissionConfig(
    @SerializedName("onboarding_screen")
    private var _onboardingEnabled: Boolean?,
    @SerializedName("settings_item")
    private var _settingsEnabled: Boolean?
) {
    val onboardingEnabled: Boolean get() = _onboardingEnabled ?: false
    val settingsEnabled: Boolean get() = _settingsEnabled ?: false

    fun setDefaults(config: NotificationsPermissionConfig) {
        // Only null fields are filled, using the other config's getters, so a flag null in both
        // ends up false rather than null.
        _onboardingEnabled = _onboardingEnabled ?: config.onboardingEnabled
        _settingsEnabled = _settingsEnabled ?: config.settingsEnabled
    }
}
