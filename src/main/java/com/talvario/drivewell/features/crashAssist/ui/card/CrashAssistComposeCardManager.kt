/*
 * Builds a dashboard card whose content is a Compose view with its own navigation host. The
 * content creates a nav controller and a delegate that wraps it with the activity, and declares a
 * nested graph whose only destination draws CrashAssistCard. A launched effect hands each event
 * from the navigator to that delegate.
 */
package com.talvario.drivewell.features.crashAssist.ui.card

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.talvario.drivewell.cards.DashboardCardManager
import com.talvario.drivewell.common.navigation.NavigationDelegate
import com.talvario.drivewell.common.navigation.Navigator
import com.talvario.drivewell.features.crashAssist.ui.shared.route.CrashAssistanceMainNavGraph
import com.talvario.drivewell.features.crashAssist.ui.shared.route.CrashAssistanceMainRoute
import com.talvario.drivewell.R

class CrashAssistComposeCardManager(private val navigator: Navigator) : DashboardCardManager(com.talvario.drivewell.R.layout.layout_card_compose_view) {

    override fun createView(): ComposeView? {
        // The context comes from mDashboard, so requireContext throws if it has none when
        // createView runs.
        val view = ComposeView(mDashboard.requireContext()).apply {
            id = R.id.dashboard_card_crash_assist
        }
        view.setContent {
            val navHostController = rememberNavController()
            // remember keeps one delegate for the life of the composition; mActivity!! throws if
            // the activity is null at first composition.
            val navigationDelegate = remember { NavigationDelegate(mActivity!!, navHostController) }

            Box(modifier = Modifier.fillMaxSize()) {
                // The outer start destination is the nested graph, and that graph starts at
                // CrashAssistCardRoute, so the card shows without any navigation event.
                NavHost(
                    navController = navHostController,
                    startDestination = CrashAssistanceMainRoute.path,
                    route = CrashAssistanceMainNavGraph.path
                ) {
                    navigation(
                        startDestination = CrashAssistCardRoute.path,
                        route = CrashAssistanceMainRoute.path
                    ) {
                        composable(
                            route = CrashAssistCardRoute.path
                        ) {
                            CrashAssistCard()
                        }
                    }
                }
            }
            // Forward navigation events from the shared navigator to this card's nav controller
            LaunchedEffect(Unit) {
                // Keyed on Unit, this loop starts once, waits between events and is cancelled when
                // the effect leaves composition.
                for (event in navigator.navigationEvents) {
                    navigationDelegate.navigate(event)
                }
            }
        }
        return view
    }
}
