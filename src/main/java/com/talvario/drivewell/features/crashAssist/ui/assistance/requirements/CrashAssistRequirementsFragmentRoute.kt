/*
 * Serializable route that identifies the requirements fragment by its TAG, which it passes to the
 * FragmentRoute base.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.requirements

import com.talvario.drivewell.common.navigation.FragmentRoute
import kotlinx.serialization.Serializable

@Serializable
class CrashAssistRequirementsFragmentRoute : FragmentRoute(CrashAssistRequirementsComposeFragment.TAG)
