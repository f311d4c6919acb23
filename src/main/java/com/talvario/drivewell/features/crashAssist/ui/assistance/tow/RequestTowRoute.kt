/*
 * A serializable route whose companion factory supplies the "RequestTow" path, which the fragment
 * uses as both start destination and composable key.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.tow

import com.talvario.drivewell.common.navigation.Route
import kotlinx.serialization.Serializable

@Serializable
class RequestTowRoute : Route(Companion) {
    companion object : Route.Factory<RequestTowRoute>() {
        override val path = "RequestTow"
    }
}
