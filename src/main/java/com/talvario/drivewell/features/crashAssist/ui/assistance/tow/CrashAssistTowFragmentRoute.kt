/*
 * A serializable route that names the tow fragment by its TAG, so navigation can target it.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.tow

import com.talvario.drivewell.common.navigation.FragmentRoute
import kotlinx.serialization.Serializable

@Serializable
class CrashAssistTowFragmentRoute(
) : FragmentRoute(CrashAssistTowComposeFragment.TAG)
