/*
 * Serializable route for the tips composable destination. Its companion factory supplies the path
 * that the fragment uses as both start destination and route.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.tips

import com.talvario.drivewell.common.navigation.Route

import kotlinx.serialization.Serializable

/*
 * CrashAssistTipsRoute is a composable route for the CrashAssistTipsComposeFragment.
 */
@Serializable
class CrashAssistTipsRoute : Route(Companion) {
    companion object : Route.Factory<CrashAssistTipsRoute>() {
        override val path: String = "CrashAssistTips"
    }
}
