package com.talvario.drivewell.common.navigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Navigation service (P8-11): requests reach the host as events, in the order they were made. */
class NavigatorImplTest {

    private class TestRoute : FragmentRoute("TestFragment")

    @Test
    fun requestsArriveAsEventsInOrder() = runBlocking {
        val navigator = NavigatorImpl(CoroutineScope(Dispatchers.Unconfined))
        val route = TestRoute()

        navigator.navigateTo(route, popBackIfPossible = true, skipIfAlreadyCurrentRoute = false, popUpTo = null, popUpToInclusive = null)
        navigator.navigateBackTo(route, null, true)
        navigator.exitNavigation()

        val screen = navigator.navigationEvents.receive() as NavigationEvent.ScreenNavigation
        assertEquals(route, screen.route)
        assertTrue(screen.popBackIfPossible)
        assertEquals(NavigationEvent.BackNavigation(route, null, true), navigator.navigationEvents.receive())
        assertEquals(NavigationEvent.ExitNavigation, navigator.navigationEvents.receive())
    }
}
