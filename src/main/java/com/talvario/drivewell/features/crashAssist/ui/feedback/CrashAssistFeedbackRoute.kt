/*
 * Serializable screen route whose companion factory supplies the path the fragment uses as its
 * start destination and composable route.
 */
package com.talvario.drivewell.features.crashAssist.ui.feedback

import com.talvario.drivewell.common.navigation.Route
import kotlinx.serialization.Serializable

@Serializable
class CrashAssistFeedbackRoute : Route(Companion) {
    companion object : Route.Factory<CrashAssistFeedbackRoute>() {
        override val path: String = "CrashAssistFeedback"
    }
}
