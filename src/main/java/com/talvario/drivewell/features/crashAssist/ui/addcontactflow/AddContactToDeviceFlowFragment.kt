/*
 * Hosts the add-contact screen as a Compose destination inside a fragment. The overridden start
 * destination, graph route and view id tell the base class where to mount the Compose navigation
 * graph. navigation() registers AddContactToDeviceScreen under the same path that serves as the
 * start destination.
 */
package com.talvario.drivewell.features.crashAssist.ui.addcontactflow

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.talvario.drivewell.R
import com.talvario.drivewell.common.navigation.Navigator
import com.talvario.drivewell.features.crashAssist.ui.shared.route.CrashAssistanceMainNavGraph
import com.talvario.sdk.CLog
import javax.inject.Inject

/**
 * This Fragment class should be used purely wire the Compose framework.
 * It should not do anything else other than acting as the intermediary between View and Compose.
 * */
class AddContactToDeviceFlowFragment : Hilt_AddContactToDeviceFlowFragment() {

    companion object {
        const val TAG = "AddContactToDeviceScreen"

        @JvmStatic
        fun newInstance(): AddContactToDeviceFlowFragment {
            CLog.v(TAG, "AddContactToDeviceFlowFragment newInstance")
            return AddContactToDeviceFlowFragment()
        }
    }

    /**
     * Must match the route registered in navigation() below, or the graph would have no
     * destination to start at.
     */
    override val startDestination: String = AddContactToDeviceRoute.path
    override val navGraphRoute: String = CrashAssistanceMainNavGraph.path
    override val composeViewIdRes: Int = R.id.addContactToDeviceFlowView

    @Inject
    lateinit var navigator: Navigator

    init {
        mTitleResId = R.string.crash_assist_common_page_title
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume rather than once, so the up arrow stays hidden each time this
        // screen comes back into view.
        mActivity.setDisplayHomeAsUpEnabled(false)
    }

    override fun onBackPressed() = true

    override fun NavGraphBuilder.navigation() {
        composable(AddContactToDeviceRoute.path) {
            AddContactToDeviceScreen()
        }
    }
}
