/*
 * Serializable navigation route for the feedback dialog; its companion factory supplies the fixed
 * path given to the Route base.
 */
package com.talvario.drivewell.features.crashAssist.ui.feedback.dialog

import com.talvario.drivewell.common.navigation.Route

import kotlinx.serialization.Serializable

@Serializable
class CrashAssistFeedbackDialogRoute : Route(Companion) {
    companion object : Route.Factory<CrashAssistFeedbackDialogRoute>() {
        override val path = "CrashAssistFeedbackDialog"
    }
}
