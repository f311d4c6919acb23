/*
 * Defines a serializable, argument-free navigation destination whose companion factory, handed to
 * Route, supplies its fixed path string.
 */
package com.talvario.drivewell.features.crashAssist.ui.shared.route

import com.talvario.drivewell.common.navigation.Route
import kotlinx.serialization.Serializable

@Serializable
class CrashAssistanceMainNavGraph : Route(Companion) {
    companion object Companion : Route.Factory<CrashAssistanceMainNavGraph>() {
        override val path = "CrashAssistanceMainNavGraph"
    }
}
