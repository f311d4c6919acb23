/*
 * Serializable navigation route for the crash assist info screen; its companion factory, passed to
 * the Route base, supplies the path.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.info

import com.talvario.drivewell.common.navigation.Route
import kotlinx.serialization.Serializable

@Serializable
internal class CrashAssistInfoRoute : Route(Companion) {
  companion object : Factory<CrashAssistInfoRoute>() {
    override val path: String = "CrashAssistInfo"
  }
}
