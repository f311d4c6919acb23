/*
 * Models a screen's JSON content (title, info rows, buttons and analytics screen name) with
 * kotlinx.serialization, and turns each button's raw style and action strings into sealed types
 * the UI can match on. Fields missing from the JSON take the defaults given.
 */
package com.talvario.drivewell.features.crashAssist.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScreenContent(
    val title: String? = "",
    val subtitle: String? = "",
    val items: List<InfoItem> = emptyList(),
    val buttonItems: List<ButtonItem> = emptyList(),
    @SerialName("analytics_identifier")
    val analyticsIdentifier: AnalyticsIdentifier? = null
) {

    @Serializable
    data class ButtonItem(
        val title: String? = null,
        val buttonStyle: String? = null,
        val action: String? = null
    ) {
        /**
         * Only the exact string "secondary" gives Secondary; a null style or any other style,
         * including unknown ones, gives Primary.
         */
        fun toButtonType() = if (buttonStyle == ButtonType.SECONDARY_STYLE) {
            ButtonType.Secondary
        } else {
            ButtonType.Primary
        }

        /**
         * Only "crashRequirements" maps to CrashRequirements; a null action or any other action
         * string gives Dismiss.
         */
        fun toButtonAction() = if (action == ButtonAction.CRASH_REQUIREMENTS) {
            ButtonAction.CrashRequirements
        } else {
            ButtonAction.Dismiss
        }
    }

    sealed class ButtonType {
        data object Primary : ButtonType()
        data object Secondary : ButtonType()

        companion object {
            const val SECONDARY_STYLE = "secondary"
        }
    }

    sealed class ButtonAction {
        data object CrashRequirements: ButtonAction()
        data object Dismiss: ButtonAction()

        companion object {
            const val CRASH_REQUIREMENTS = "crashRequirements"
            const val DISMISS = "dismiss"
        }
    }

    /**
     * The JSON key "icon" holds a string, which is stored unchanged in iconResId.
     */
    @Serializable
    data class InfoItem(
        @SerialName("icon")
        val iconResId: String? = null,
        val title: String? = null,
        val subTitle: String? = null
    )

    @Serializable
    data class AnalyticsIdentifier(
        val screen: String? = null
    )
}
