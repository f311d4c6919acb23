/*
 * Holds two nullable flags parsed from the JSON keys onboarding and lockouts. The getters treat
 * null as false, and setDefaults copies another config's values only into null flags.
 */
package com.talvario.drivewell.types.configuration

import com.google.gson.annotations.SerializedName

data class BluetoothPermissionsConfig(
    @SerializedName("onboarding")
    private var _onboardingEnabled: Boolean?,
    @SerializedName("lockouts")
    private var _lockoutsEnabled: Boolean?
) {
    val onboardingEnabled: Boolean get() = _onboardingEnabled ?: false
    val lockoutsEnabled: Boolean get() = _lockoutsEnabled ?: false

    fun setDefaults(config: BluetoothPermissionsConfig) {
        // A flag that is null in both configs becomes false here, not null.
        _onboardingEnabled = _onboardingEnabled ?: config.onboardingEnabled
        _lockoutsEnabled = _lockoutsEnabled ?: config.lockoutsEnabled
    }
}
