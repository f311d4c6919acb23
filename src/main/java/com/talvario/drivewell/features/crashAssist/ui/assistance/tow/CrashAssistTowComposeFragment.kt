/*
 * Hosts the tow request Compose screen in a Hilt-injected fragment. The overrides give the compose
 * view id, graph route and start destination, and navigation() registers RequestTowScreen under
 * the path used as the start destination.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.tow

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.talvario.drivewell.R
import com.talvario.drivewell.features.crashAssist.ui.shared.route.CrashAssistanceMainNavGraph
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CrashAssistTowComposeFragment : Hilt_CrashAssistTowComposeFragment() {

    override val composeViewIdRes = R.id.compose_view
    override val navGraphRoute = CrashAssistanceMainNavGraph.path
    /**
     * This path must match a destination registered in navigation() below, here
     * RequestTowRoute.path.
     */
    override val startDestination = RequestTowRoute.path

    init {
        mTitleResId = R.string.crash_assist_title
    }

    override fun NavGraphBuilder.navigation() {
        composable(RequestTowRoute.path) {
            RequestTowScreen()
        }
    }

    companion object {
        /**
         * CrashAssistTowFragmentRoute passes this TAG to identify this fragment.
         */
        const val TAG = "CrashAssistTowComposeFragment"

        @JvmStatic
        fun newInstance() : CrashAssistTowComposeFragment {
            return CrashAssistTowComposeFragment()
        }
    }
}
