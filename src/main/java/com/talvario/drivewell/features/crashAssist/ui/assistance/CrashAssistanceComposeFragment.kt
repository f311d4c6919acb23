/*
 * Builds a screen that stacks a banner container above a Compose view, and registers a nav graph
 * with a single destination, CrashAssistanceScreen. The banner container is created in
 * onCreateView and kept in a field. While the fragment is resumed, each emission of the crash
 * assist enabled flow passes that container to showBanner under this fragment's TAG.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.talvario.drivewell.R
import com.talvario.drivewell.common.ui.BaseComposeDwFragment
import com.talvario.drivewell.common.util.runInLifecycle
import com.talvario.drivewell.features.crashAssist.ui.shared.route.CrashAssistanceMainNavGraph

import kotlinx.coroutines.flow.collectLatest

internal class CrashAssistanceComposeFragment : BaseComposeDwFragment() {

    companion object {
        const val TAG = "CrashAssistanceComposeFragment"

        @JvmStatic
        fun newInstance() = CrashAssistanceComposeFragment()
    }

    override val startDestination: String = CrashAssistanceScreenRoute.path

    override val composeViewIdRes: Int = R.id.crashAssistanceComposeFragment

    override val navGraphRoute: String = CrashAssistanceMainNavGraph.path

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createContactsService()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        // The banner container is added before the Compose view, so it sits above the Compose
        // content in the vertical stack.
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(inflateBannerListView())
            addView(createComposeView(savedInstanceState))
        }
    }

    /**
     * Assigned only by inflateBannerListView, so it is set once onCreateView has run.
     */
    private lateinit var bannerListView: ViewGroup

    private fun inflateBannerListView(): ViewGroup {
        bannerListView = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // Full width but content height, so the banner area takes only the space its banners
            // need.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            id = R.id.bannerListView
        }
        return bannerListView;
    }

    override fun NavGraphBuilder.navigation() {
        // The route matches startDestination, so this screen opens first.
        composable(CrashAssistanceScreenRoute.path) {
            CrashAssistanceScreen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Check crash assist activation status
        runInLifecycle(Lifecycle.State.RESUMED) {
            // collectLatest cancels a still-running block when a new value arrives. The emitted
            // value is not read; any emission triggers showBanner.
            crashAssistSettingsService.isCrashAssistEnabled().collectLatest {
                // Guards against UninitializedPropertyAccessException if the flow emits before the
                // container exists.
                if (::bannerListView.isInitialized) {
                    showBanner(TAG, bannerListView)
                }
            }
        }
    }
}
