/*
 * Fragment, injected through Hilt, that hosts a Compose navigation graph with one destination, the
 * crash assist info screen. Its overridden properties supply the start route, the graph route and
 * the view id, and the title resource is set when the fragment is constructed.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.info

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.talvario.drivewell.R
import com.talvario.drivewell.features.crashAssist.ui.shared.route.CrashAssistanceMainNavGraph
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CrashAssistInfoComposeFragment : Hilt_CrashAssistInfoComposeFragment() {
    companion object {
        const val TAG = "CrashAssistInfoComposeFragment"

        @JvmStatic
        fun newInstance(): CrashAssistInfoComposeFragment = CrashAssistInfoComposeFragment()
    }

    override val startDestination: String = CrashAssistInfoRoute.path

    override val navGraphRoute: String = CrashAssistanceMainNavGraph.path

    override val composeViewIdRes: Int = R.id.composeView

    init {
        mTitleResId = R.string.title_crash_assist
    }

    override fun NavGraphBuilder.navigation() {
        // Registered under the same path as startDestination, so the graph opens on this screen.
        composable(CrashAssistInfoRoute.path) { CrashAssistInfoScreen() }
    }
}
