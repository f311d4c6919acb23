/*
 * Serializable navigation destination for the info dialog, whose companion factory supplies the
 * path string identifying it.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.info

import com.talvario.drivewell.common.navigation.Route
import kotlinx.serialization.Serializable

@Serializable
class PNCInfoDialogRoute() : Route(Companion) {
    companion object : Factory<PNCInfoDialogRoute>() {
        override val path = "PNCInfoDialog"
    }
}
