/*
 * Declares a serializable navigation destination with no arguments; the companion factory passed
 * to Route gives its constant path.
 */
package com.talvario.drivewell.features.crashAssist.ui.shared.route

import com.talvario.drivewell.common.navigation.Route
import kotlinx.serialization.Serializable

@Serializable
class CrashAssistanceMainRoute : Route(Companion) {
    companion object Companion : Route.Factory<CrashAssistanceMainRoute>() {
        override val path = "CrashAssistanceMainRoute"
    }
}
