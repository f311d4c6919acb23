/*
 * Hosts the crash-assist feedback flow in a Hilt-injected fragment: it supplies the graph route,
 * start destination and container view id, then navigation() registers the feedback screen as a
 * composable destination and the feedback dialog as a dialog destination, each on its route path.
 */
package com.talvario.drivewell.features.crashAssist.ui.feedback

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import com.talvario.drivewell.R
import com.talvario.drivewell.features.crashAssist.ui.feedback.dialog.CrashAssistFeedbackDialogRoute
import com.talvario.drivewell.features.crashAssist.ui.shared.route.CrashAssistanceMainNavGraph
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CrashAssistFeedbackComposeFragment : Hilt_CrashAssistFeedbackComposeFragment() {
    /**
     * This is the same path as the composable registered in navigation(), so the feedback screen
     * opens first.
     */
    override val startDestination: String = CrashAssistFeedbackRoute.path
    override val navGraphRoute: String = CrashAssistanceMainNavGraph.path
    override val composeViewIdRes: Int = R.id.container

    init {
        // Set in init so the inherited title resource id is in place as soon as the fragment is
        // constructed.
        mTitleResId = 2131887119
    }

    override fun NavGraphBuilder.navigation() {
        composable(
            CrashAssistFeedbackRoute.path,
            content = ComposableSingletonsCrashAssistFeedbackComposeFragmentKt.lambda1
        )
        // A dialog destination shows over the screen instead of replacing it.
        dialog(
            CrashAssistFeedbackDialogRoute.path,
            content = ComposableSingletonsCrashAssistFeedbackComposeFragmentKt.lambda2
        )
    }

    companion object {
        /**
         * CrashAssistFeedbackFragmentRoute also uses this as the fragment name.
         */
        const val TAG = "CrashAssistFeedbackComposeFragment"

        @JvmStatic
        fun newInstance(): CrashAssistFeedbackComposeFragment {
            return CrashAssistFeedbackComposeFragment()
        }
    }
}
