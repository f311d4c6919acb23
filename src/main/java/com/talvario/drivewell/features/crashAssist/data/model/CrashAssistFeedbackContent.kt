/*
 * Holds feedback screen content decoded from JSON by kotlinx.serialization, where each SerialName
 * maps a snake_case JSON field onto a Kotlin property.
 */
package com.talvario.drivewell.features.crashAssist.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any of the nine JSON fields is missing.
 */
@Serializable
data class CrashAssistFeedbackContent(
    @SerialName("title") val titleKey: String,
    @SerialName("body") val bodyKey: String,
    @SerialName("items") val itemKeys: List<String>,
    @SerialName("placeholder") val placeholderKey: String,
    @SerialName("submit_dialog_title") val submitDialogTitleKey: String,
    @SerialName("submit_button_title") val submitButtonTitleKey: String,
    @SerialName("submit_confirmation") val submitConfirmationKey: String,
    @SerialName("submit_done_button_title") val submitDoneButtonTitleKey: String,
    @SerialName("analytics_identifier") val analyticsIdentifier: AnalyticsIdentifier
) {
    /**
     * Decoded from the nested analytics_identifier object, whose three string fields are also
     * required.
     */
    @Serializable
    data class AnalyticsIdentifier(
        @SerialName("screen") val screen: String,
        @SerialName("submit_button") val submitButton: String,
        @SerialName("done_button") val doneButton: String
    )
}
