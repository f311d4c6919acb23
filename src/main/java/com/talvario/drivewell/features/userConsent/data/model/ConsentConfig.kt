/*
 * Holds consent settings read by Gson from the JSON keys named in the annotations, plus the list
 * of consents. Every flag is nullable, so a key absent from the JSON leaves its field null. The
 * merge method can then fill those gaps from a second config, changing this instance in place.
 */
package com.talvario.drivewell.features.userConsent.data.model

import com.google.gson.annotations.SerializedName

data class ConsentConfig(
    @SerializedName("consents_list")
    var consentsList: List<Consents>? = null,
    @SerializedName("enabled")
    var enable: Boolean?,
    @SerializedName("enable_login_consent")
    var enableLoginConsent: Boolean?,
    @SerializedName("show_in_app_info_modal")
    var enableServerContent: Boolean?,
    @SerializedName("enable_settings_consent")
    var enableSettingsConsent: Boolean?,
    @SerializedName("show_signout_in_lockout")
    var enableSignOutLink: Boolean?,
    @SerializedName("enable_suppression")
    var enableSuppression: Boolean?
) {
    // Fills every field that is still null with the value from the given config.
    fun setDefaultsValueForSomeMissingConfigs(consentConfig: ConsentConfig) {
        // Only a null field is replaced, so an explicit false stays false even when the fallback
        // holds true. If the fallback field is also null, the field stays null.
        if (this.enableSignOutLink == null) {
            this.enableSignOutLink = consentConfig.enableSignOutLink
        }
        if (this.enableSettingsConsent == null) {
            this.enableSettingsConsent = consentConfig.enableSettingsConsent
        }
        if (this.enableServerContent == null) {
            this.enableServerContent = consentConfig.enableServerContent
        }
        if (this.enableLoginConsent == null) {
            this.enableLoginConsent = consentConfig.enableLoginConsent
        }
        if (this.enable == null) {
            this.enable = consentConfig.enable
        }
        // An empty list is not null, so it is kept rather than replaced by the fallback list.
        if (this.consentsList == null) {
            this.consentsList = consentConfig.consentsList
        }
        if (this.enableSuppression == null) {
            this.enableSuppression = consentConfig.enableSuppression
        }
    }
}
