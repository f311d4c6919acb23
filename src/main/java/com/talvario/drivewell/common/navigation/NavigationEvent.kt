package com.talvario.drivewell.common.navigation

import android.os.Bundle

/**
 * Sealed, so navigate's when lists every case. A null popUpToInclusive is treated as false. A
 * route flagged for tutorial navigation takes precedence over fragment navigation. Navigation
 * skipped because the route is already current applies no arguments.
 */
sealed interface NavigationEvent {
    /**
     * Event for a screen navigation, navigating to the newRoute.
     * @param route - new screen route.
     * @param popBackIfPossible - pop the backstack as needed to navigate, if newRoute
     * exists in backstack.
     * @param skipIfAlreadyCurrentRoute - Skip navigation if the new route matches the current
     * route.
     * @param popUpTo the Route to pop back up to, clearing all associated screens up to popUpTo;
     * Results in a screen replacing newRoute. Note that setting popUpToInclusive to true would
     * clear newRoute as well.
     * @param popUpToInclusive whether the route defined by popUpTo should
     * be included in the operation.
     */
    data class ScreenNavigation(
        val route: Route,
        val popBackIfPossible: Boolean = false,
        val skipIfAlreadyCurrentRoute: Boolean = true,
        val popUpTo: Route? = null,
        val popUpToInclusive: Boolean? = null
    ): NavigationEvent

    /**
     * Event for navigating back to a previous screen route.
     * @param route - navigate to screen of this route. (Default: previous screen)
     * @param result - result to be passed to screen impacted by navigation.
     * @param inclusive - whether to also pop the screen of this route. (Default: false)
     */
    data class BackNavigation(
        val route: Route? = null,
        val result: Bundle? = null,
        val inclusive: Boolean = false
    ): NavigationEvent

    /**
     * Event for exiting the current navigation.
     */
    data object ExitNavigation: NavigationEvent
}
