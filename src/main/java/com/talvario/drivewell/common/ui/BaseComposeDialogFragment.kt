/*
 * Base dialog fragment that hosts a Compose navigation graph inside a plain Dialog and turns
 * events from an injected Navigator into navigation. onAttach locates the hosting
 * AppModelActivity, which onCreateDialog later hands to each NavigationDelegate, so attachment
 * must precede dialog creation. Subclasses supply the graph route, start destination and the
 * destinations built in navigation(). Collected events pass through navigate(), which closes the
 * dialog on ExitNavigation and delegates everything else.
 */
package com.talvario.drivewell.common.ui

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.talvario.drivewell.app.AppModelActivity
import com.talvario.drivewell.common.navigation.NavigationDelegate
import com.talvario.drivewell.common.navigation.NavigationEvent
import com.talvario.drivewell.common.navigation.Navigator
import javax.inject.Inject

abstract class BaseComposeDialogFragment : Hilt_BaseComposeDialogFragment() {
    @Inject
    lateinit var navigator: Navigator

    /**
     * Assigned only in onAttach, so reading it before attachment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mActivity: AppModelActivity

    abstract val navGraphRoute: String
    abstract val startDestination: String
    abstract val composeViewIdRes: Int

    /**
     * Runs as the NavHost builder block, so startDestination must name one of the destinations
     * declared here.
     */
    abstract fun NavGraphBuilder.navigation()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Walk the ContextWrapper chain until the hosting AppModelActivity is found
        var currentContext = context
        var activity: AppModelActivity? = null
        // The loop stops at the first context that is not a ContextWrapper, and if none of the
        // wrappers is an AppModelActivity, requireNotNull throws IllegalArgumentException and
        // attachment fails.
        while (currentContext is ContextWrapper) {
            if (currentContext is AppModelActivity) {
                activity = currentContext
                break
            }
            currentContext = currentContext.baseContext
        }
        mActivity = requireNotNull(activity)
    }

    /**
     * Open so subclasses can intercept events; ExitNavigation dismisses the whole dialog rather
     * than being passed to the delegate.
     */
    open fun navigate(navigationDelegate: NavigationDelegate, navigationEvent: NavigationEvent) {
        if (navigationEvent is NavigationEvent.ExitNavigation) {
            dismiss()
        } else {
            navigationDelegate.navigate(navigationEvent)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext()).apply {
            setContentView(
                ComposeView(requireContext()).apply {
                    setContent {
                        val navController = rememberNavController()
                        val delegate =
                            remember { NavigationDelegate(mActivity, navController) }
                        NavHost(
                            navController = navController,
                            startDestination = startDestination,
                            route = navGraphRoute
                        ) { navigation() }

                        // The Unit key starts this collection once per composition, and the
                        // coroutine is cancelled when the content leaves composition, so events
                        // stop being handled after the dialog is disposed.
                        LaunchedEffect(Unit) {
                            for (navigationEvent in navigator.navigationEvents) {
                                navigate(delegate, navigationEvent)
                            }
                        }
                    }
                }
            )
        }
    }
}
