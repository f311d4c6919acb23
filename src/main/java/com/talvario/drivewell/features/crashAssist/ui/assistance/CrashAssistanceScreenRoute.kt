/*
 * Declares a serializable navigation route; its companion factory holds the fixed path string and
 * is passed to the Route constructor.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance

import com.talvario.drivewell.common.navigation.Route
import kotlinx.serialization.Serializable

@Serializable
class CrashAssistanceScreenRoute : Route(Companion) {
    companion object : Route.Factory<CrashAssistanceScreenRoute>() {
        override val path: String = "CrashAssistanceScreen"
    }
}
