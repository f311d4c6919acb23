/*
 * Hosts PNCCollectionScreen in a Hilt fragment and picks add or edit mode from an optional mobile
 * number argument. That argument feeds both the start route and the edit flag, and onResume picks
 * the title key from the flag.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.collection

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.util.resolveText
import com.talvario.drivewell.features.crashAssist.ui.shared.route.CrashAssistanceMainNavGraph

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PNCCollectionFragment : Hilt_PNCCollectionFragment() {
    @Inject
    lateinit var marketingMaterialsManager: MarketingMaterialsManager

    /**
     * Read lazily on first use, so arguments must be set before then; null when the key is absent.
     */
    private val initialMobileNumber: String? by lazy {
        arguments?.getString("PNC_MOBILE_ARG_KEY")
    }

    /**
     * Only a non-blank number selects the edit flow.
     */
    private val isEditFlow: Boolean by lazy {
        !initialMobileNumber.isNullOrBlank()
    }

    /**
     * A null number is passed as an empty string when building the route.
     */
    override val startDestination: String by lazy {
        PNCCollectionRoute(initialMobileNumber.orEmpty()).pathToNavigate()
    }

    override val composeViewIdRes: Int = R.id.composeView

    override val navGraphRoute: String = CrashAssistanceMainNavGraph.path

    override fun isRootFragmentByChoice(): Boolean? =
        false

    override fun NavGraphBuilder.navigation() {
        composable(
            route = PNCCollectionRoute.path,
            arguments = listOf(
                navArgument("PNC_MOBILE_ARG_KEY") {
                    type = NavType.StringType
                },
            ),
        ) {
            PNCCollectionScreen()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resolved on every resume, so the title is reapplied each time the fragment returns to
        // the foreground.
        val navTitleKey =
            if (isEditFlow) "PhoneNumberCollection.edit.navTitle" else "PhoneNumberCollection.add.navTitle"
        setFragmentTitle(marketingMaterialsManager.resolveText(navTitleKey))
    }

    companion object {
        const val TAG = "PNCCollectionFragment"

        @JvmStatic
        fun newInstance(): PNCCollectionFragment {
            return PNCCollectionFragment()
        }
    }
}
