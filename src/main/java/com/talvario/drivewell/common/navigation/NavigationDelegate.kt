/*
 * Turns each NavigationEvent into stack operations, either on the NavController or on the hosting
 * activity's own fragment stack. navigate chooses the path: back events pop a stack and then store
 * the result, screen events launch a tutorial, show a fragment, or navigate the controller and
 * then copy the route's arguments, and exit pops the activity stack. Routes are sorted by their
 * flags and then cast, and a cast that fails is logged rather than thrown.
 */
package com.talvario.drivewell.common.navigation

import android.os.Bundle

import androidx.navigation.NavController

import com.talvario.drivewell.app.AppModelActivity
import com.talvario.drivewell.common.navigation.NavigationEvent.BackNavigation
import com.talvario.drivewell.common.navigation.NavigationEvent.ExitNavigation
import com.talvario.drivewell.common.navigation.NavigationEvent.ScreenNavigation
import com.talvario.drivewell.util.TutorialUtils
import com.talvario.sdk.CLog

/**
 * Class for handling navigation of NavEvents.
 */
class NavigationDelegate(
    private val activity: AppModelActivity,
    private val navController: NavController
) {

    private fun fragmentNavigate(navigation: ScreenNavigation) {
        try {
            // Both this cast and the popUpTo cast below sit inside the try. If either route is not
            // a FragmentRoute, nothing is popped or shown and only the error is logged.
            val route = navigation.route as FragmentRoute
            // If configured, pop back stack up to the popUpTo route
            navigation.popUpTo?.let { popUpToRoute ->
                (popUpToRoute as FragmentRoute).fragmentTag?.let { fragmentTag ->
                    activity.popBackStackUntil(fragmentTag, navigation.popUpToInclusive ?: false)
                }
            }
            activity.showFragment(route.fragmentTag, route.getArgumentsBundle())
        } catch (_: ClassCastException) {
            CLog.e(TAG, "FragmentRoute must be used for fragment navigation: ${navigation.route}")
        }
    } //fragmentNavigate()

    private fun setResult(navigation: BackNavigation) {
        // Set result to be received in previous navigation.
        val entry = navController.currentBackStackEntry
        // This runs after the pop, so the current entry is the screen returned to, and it reads
        // the result from its savedStateHandle under this key. A null result is still stored under
        // the key.
        entry?.savedStateHandle?.set("RESULT_KEY", navigation.result)
    } //setResult()

    /* Copies the route's arguments into the arguments of the current back stack entry. */
    private fun setRoute(navigation: ScreenNavigation) {
        val route = navigation.route
        val entry = navController.currentBackStackEntry

        // The route's arguments go into a fresh Bundle before merging. Keys already in the entry's
        // arguments are overwritten by route keys with the same name, and nothing is copied if the
        // entry or its arguments are null.
        val routeBundle = Bundle().apply {
            putAll(route.getArgumentsBundle())
        }

        entry?.arguments?.apply {
            putAll(routeBundle)
        }
    } //setRoute()

    private fun tutorialNavigate(navigation: ScreenNavigation) {
        try {
            val route = navigation.route as TutorialRoute
            TutorialUtils.tutorialFromKey(route.mobileConfigKey)?.let {
                // When tutorialFromKey gives null, no tutorial is shown and nothing is logged.
                TutorialUtils.showTutorialWithConfig(activity, activity.tutorialLauncher::launch, it, false)
            }
        } catch (_: ClassCastException) {
            CLog.e(TAG, "TutorialRoute must be used for tutorial navigation: ${navigation.route}")
        }
    } //tutorialNavigate()

    fun navigate(navigationEvent: NavigationEvent) {
        CLog.d("Received navigation event: %s", navigationEvent.toString())
        when(navigationEvent) {
            is BackNavigation -> {
                // With no target route, exactly one controller entry is popped before the result
                // is set.
                if (navigationEvent.route == null) {
                    navController.popBackStack()
                } else if (navigationEvent.route.isFragmentNavigation) {
                    try {
                        activity.popBackStackUntil((navigationEvent.route as FragmentRoute).fragmentTag, navigationEvent.inclusive)
                        // The early return means setResult is not reached when a fragment back
                        // navigation succeeds.
                        return
                    } catch(_: ClassCastException) {
                        CLog.e(TAG, "FragmentRoute must be used for fragment navigation: ${navigationEvent.route}")
                    }
                } else {
                    navController.popBackStack(navigationEvent.route.pathToNavigate(), navigationEvent.inclusive)
                }
                setResult(navigationEvent)
            }

            is ScreenNavigation -> {
                val newRoute = navigationEvent.route

                // The tutorial flag is tested first, so a route flagged for both tutorial and
                // fragment navigation is handled as a tutorial.
                when {
                    newRoute.isTutorialNavigation -> {
                        tutorialNavigate(navigationEvent)
                    }

                    newRoute.isFragmentNavigation -> {
                        fragmentNavigate(navigationEvent)
                    }

                    else -> {
                        // Check current destination to see if action is necessary
                        if (navigationEvent.skipIfAlreadyCurrentRoute
                            && navController.currentBackStackEntry?.destination?.route
                                    == newRoute.pathToNavigate()
                        ) {
                            return
                        }

                        // popBackStack returns true only if the path was on the stack and was
                        // popped to. In that case no new entry is pushed and setRoute is skipped,
                        // so the existing entry keeps its old arguments.
                        if (navigationEvent.popBackIfPossible
                            && navController.popBackStack(
                                newRoute.pathToNavigate(),
                                false
                            )
                        ) {
                            return
                        }

                        navController.navigate(newRoute.pathToNavigate()) {
                            // popUpTo uses the factory's path rather than pathToNavigate(). If the
                            // popUpTo route has no factory, nothing is popped.
                            navigationEvent.popUpTo?.let { popUpRoute ->
                                popUpRoute.factory?.let { factory ->
                                    val routePath = factory.path
                                    popUpTo(routePath) {
                                        inclusive =
                                            navigationEvent.popUpToInclusive ?: false
                                    }
                                }
                            }
                        }
                        // This is called after navigate, so currentBackStackEntry is the entry
                        // just pushed for newRoute.
                        setRoute(navigationEvent)
                    }
                }
            }

            ExitNavigation -> {
                // Exit goes through the activity's own popBackStack rather than the NavController.
                activity.popBackStack(false)
            }
        }
    } //navigate()

    companion object {
        private const val TAG = "NavigationDelegate"
    }
} //NavigationDelegate
