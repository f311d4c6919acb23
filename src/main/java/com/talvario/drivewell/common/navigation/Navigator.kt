/*
 * Callers request forward, back or exit moves, and a consumer receives each request as a
 * NavigationEvent from one channel.
 */
package com.talvario.drivewell.common.navigation

import android.os.Bundle
import kotlinx.coroutines.channels.ReceiveChannel

interface Navigator {
    val navigationEvents: ReceiveChannel<NavigationEvent>

    fun navigateTo(
        route: Route,
        popBackIfPossible: Boolean = false,
        skipIfAlreadyCurrentRoute: Boolean = true,
        popUpTo: Route? = null,
        popUpToInclusive: Boolean? = null
    )

    /**
     * inclusive has no default, so every caller must pass it.
     */
    fun navigateBackTo(route: Route, result: Bundle? = null, inclusive: Boolean)

    fun navigateBack(result: Bundle? = null)

    fun exitNavigation()
}
