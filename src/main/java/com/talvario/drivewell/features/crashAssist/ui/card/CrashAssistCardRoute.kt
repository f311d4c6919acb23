/*
 * Defines a serializable navigation route for the crash assist card, whose companion factory
 * supplies the path "CrashAssistCard".
 */
package com.talvario.drivewell.features.crashAssist.ui.card

import com.talvario.drivewell.common.navigation.Route

import kotlinx.serialization.Serializable

@Serializable
class CrashAssistCardRoute : Route(CrashAssistCardRoute) {

    companion object : Factory<CrashAssistCardRoute>() {

        override val path: String = "CrashAssistCard"
    }
}
