/*
 * Hosts the crash-assist tips screen in a Hilt-injected fragment that builds a Compose navigation
 * graph. The overrides supply the graph's start destination, its route and the view id that hosts
 * it. navigation() registers the only destination, which draws CrashAssistTipsScreen. Events from
 * the screen go to navigate(), which acts only on back navigation.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.tips

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.talvario.drivewell.R
import com.talvario.drivewell.common.navigation.NavigationDelegate
import com.talvario.drivewell.common.navigation.NavigationEvent
import com.talvario.drivewell.features.crashAssist.ui.shared.route.CrashAssistanceMainNavGraph

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CrashAssistTipsComposeFragment : Hilt_CrashAssistTipsComposeFragment() {

    override val startDestination: String = CrashAssistTipsRoute.path

    override val navGraphRoute: String = CrashAssistanceMainNavGraph.path

    override val composeViewIdRes: Int = R.id.composeView

    /**
     * The title resource is set in the initializer, so it is already in place once the fragment is
     * constructed.
     */
    init {
        mTitleResId = R.string.crash_assist_tips
    }

    override fun navigate(
        navigationDelegate: NavigationDelegate,
        navigationEvent: NavigationEvent,
    ) {

        // A back event pops the activity's back stack, and every other event is ignored.
        when (navigationEvent) {
            is NavigationEvent.BackNavigation -> {
                mActivity.popBackStack(false)
            }

            else -> {
                // no-op
            }
        }
    }

    override fun NavGraphBuilder.navigation() {
        composable(
            route = CrashAssistTipsRoute.path,
        ) {
            CrashAssistTipsScreen()
        }
    }

    companion object {
        /**
         * TAG also identifies this fragment in CrashAssistTipsFragmentRoute.
         */
        const val TAG = "CrashAssistTipsComposeFragment"

        @JvmStatic
        fun newInstance(): CrashAssistTipsComposeFragment {
            return CrashAssistTipsComposeFragment()
        }
    }
}
