package com.talvario.drivewell.features.crashAssist.ui.assistance.info

import com.talvario.drivewell.common.navigation.FragmentRoute
import kotlinx.serialization.Serializable

/**
 * A route to the [CrashAssistInfoComposeFragment].
 */
@Serializable
class CrashAssistInfoFragmentRoute : FragmentRoute("CrashAssistInfoComposeFragment")
