/*
 * Serializable route that refers to the tips fragment by passing its TAG to FragmentRoute.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.tips

import com.talvario.drivewell.common.navigation.FragmentRoute

import kotlinx.serialization.Serializable

@Serializable
class CrashAssistTipsFragmentRoute :
    FragmentRoute(CrashAssistTipsComposeFragment.TAG)
