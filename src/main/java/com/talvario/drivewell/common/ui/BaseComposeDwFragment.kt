/*
 * Hosts a Compose navigation graph inside a fragment. Subclasses supply the graph route, start
 * destination, view id and destinations, and createComposeView builds a ComposeView whose NavHost
 * renders them. Inside that composition, one coroutine tracks the back stack to set
 * backStackAvailable, and another passes each event from navigator.navigationEvents through
 * navigate. onBackPressed reads that flag to choose between navigating back inside the graph and
 * leaving the press unhandled. Separately, onViewCreated applies toolbar actions from the injected
 * updater to the title and the activity's up button.
 */
package com.talvario.drivewell.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.common.navigation.NavigationDelegate
import com.talvario.drivewell.common.navigation.NavigationEvent
import com.talvario.drivewell.common.util.runInLifecycle
import com.talvario.drivewell.features.crashAssist.ui.service.ComposeUIToolbarUpdater
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
abstract class BaseComposeDwFragment : Hilt_BaseComposeDwFragment() {

    /**
     * Filled in by Hilt injection. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var uIToolbarUpdater: ComposeUIToolbarUpdater

    /**
     * Written by the back stack collector in createComposeView and read by onBackPressed. It stays
     * false until the first back stack entry is emitted.
     */
    private var backStackAvailable = false

    /**
     * Nav graph route for the navigator to add the destinations from [navigation]
     */
    abstract val navGraphRoute: String

    /**
     * Start screen we should land onto
     */
    abstract val startDestination: String

    /**
     * Id set on the created compose view
     */
    @get:IdRes
    abstract val composeViewIdRes: Int

    /**
     * Destinations builder that will be added to the main navigation graph
     */
    abstract fun NavGraphBuilder.navigation()

    /**
     * Called once for each navigation event received in createComposeView. Override it to
     * intercept or translate events before they reach the delegate.
     */
    open fun navigate(navigationDelegate: NavigationDelegate, navigationEvent: NavigationEvent) {
        navigationDelegate.navigate(navigationEvent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // nothing to show without a start destination
        if (startDestination.isEmpty()) {
            mActivity.popBackStack(false)
        }
    }

    /**
     * Creates the compose view hosting the navigation graph
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView(savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For each action, title text takes precedence over a resource id, and an action with
        // neither leaves the title as it was. A null enableBack leaves back handling unchanged.
        runInLifecycle {
            for (action in uIToolbarUpdater.actions) {
                // if we found a title in the toolbar action, then we should set it
                val titleText = action.titleText
                if (titleText != null) {
                    setFragmentTitle(titleText)
                } else {
                    val titleResId = action.titleResId
                    if (titleResId != null) {
                        setFragmentTitle(titleResId)
                    }
                }
                // toggle the back functionality to the activity from the toolbar action if any
                val enableBack = action.enableBack
                if (enableBack != null) {
                    toggleBackNavFunction(enableBack)
                }
            }
        }
    }

    /**
     * The up arrow and the fragment's pop-on-back behaviour are set from the same flag, so they
     * stay in step.
     */
    private fun toggleBackNavFunction(enable: Boolean) {
        mActivity.setDisplayHomeAsUpEnabled(enable)
        setShouldPopBackOnBackPressed(enable)
    }

    open fun createComposeView(savedInstanceState: Bundle?): ComposeView = ComposeView(requireContext()).apply {
        id = composeViewIdRes
        setContent {
            val navController = rememberNavController()
            // remember keeps a single delegate across recompositions. The !! throws if mActivity
            // is null when the content first composes.
            val navigationDelegate = remember { NavigationDelegate(mActivity!!, navController) }
            NavHost(
                navController = navController,
                startDestination = startDestination,
                route = navGraphRoute
            ) { navigation() }

            // Keyed on Unit, so it starts once per composition and is cancelled when the
            // ComposeView leaves composition.
            LaunchedEffect(Unit) {
                navController.currentBackStackEntryFlow
                    .onEach {
                        // Example: the stack [graph, A, B] reversed is [B, A, graph]. B is skipped
                        // and A is not a NavGraph, so the flag is true. With [graph, A], only the
                        // graph remains after skipping, so the flag is false.
                        val iterator = navController.currentBackStack.value.reversed().iterator()
                        // skip the topmost entry
                        if (iterator.hasNext()) {
                            iterator.next()
                        }
                        backStackAvailable = iterator.asSequence()
                            .firstOrNull { entry -> entry.destination !is NavGraph } != null
                    }.launchIn(this)

                // launchIn starts the collector in its own coroutine and returns at once, so back
                // stack tracking keeps running while this loop handles events.
                for (event in navigator.navigationEvents) {
                    navigate(navigationDelegate, event)
                }
            }
        }
    }

    /**
     * Returning false leaves the press unhandled by this fragment, for example when only the start
     * destination remains above the graph.
     */
    override fun onBackPressed(): Boolean {
        return if (backStackAvailable) {
            navigator.navigateBack()
            true
        } else {
            false
        }
    }
}
