/*
 * Declares the serializable navigation route for the crash-assist requirements screen; its
 * companion factory supplies the fixed path "CrashAssistRequirements".
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.requirements

import com.talvario.drivewell.common.navigation.Route
import kotlinx.serialization.Serializable

@Serializable
class CrashAssistRequirementsRoute : Route(Companion) {
    companion object : Route.Factory<CrashAssistRequirementsRoute>() {
        override val path: String = "CrashAssistRequirements"
    }
}
