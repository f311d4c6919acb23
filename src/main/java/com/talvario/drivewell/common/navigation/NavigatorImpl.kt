/*
 * Turns each navigation call into a NavigationEvent and sends it on a buffered channel. Each send
 * runs in a coroutine launched in the injected scope, so these methods return without suspending.
 * Each event reaches one receiver of navigationEvents.
 */
package com.talvario.drivewell.common.navigation

import android.os.Bundle
import com.talvario.drivewell.common.di.qualifier.NavigatorScope
import com.talvario.sdk.CLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

class NavigatorImpl(
    @NavigatorScope
    private val scope: CoroutineScope,
) : Navigator {

    /**
     * BUFFERED capacity lets sends finish before anyone receives, until the buffer fills. The
     * lambda handles undelivered elements: it logs an event that was sent but dropped, for example
     * when the channel is cancelled.
     */
    private val _navigationEvent = Channel<NavigationEvent>(Channel.BUFFERED) {
        CLog.e("Navigator", "Failed to deliver navigation event: $it")
    }
    /**
     * Typed as ReceiveChannel, so outside code can receive events but not send them.
     */
    override val navigationEvents: ReceiveChannel<NavigationEvent> = _navigationEvent

    override fun exitNavigation() {
        scope.launch {
            _navigationEvent.send(NavigationEvent.ExitNavigation)
        }
    }

    override fun navigateBack(result: Bundle?) {
        // Only result is passed here, so the other BackNavigation fields keep their defaults,
        // unlike in navigateBackTo.
        scope.launch {
            _navigationEvent.send(NavigationEvent.BackNavigation(result = result))
        }
    }

    override fun navigateBackTo(route: Route, result: Bundle?, inclusive: Boolean) {
        scope.launch {
            _navigationEvent.send(NavigationEvent.BackNavigation(route, result, inclusive))
        }
    }

    override fun navigateTo(
        route: Route,
        popBackIfPossible: Boolean,
        skipIfAlreadyCurrentRoute: Boolean,
        popUpTo: Route?,
        popUpToInclusive: Boolean?
    ) {
        scope.launch {
            _navigationEvent.send(
                NavigationEvent.ScreenNavigation(
                    route,
                    popBackIfPossible,
                    skipIfAlreadyCurrentRoute,
                    popUpTo,
                    popUpToInclusive,
                )
            )
        }
    }
}
