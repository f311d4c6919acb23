/*
 * Hosts the crash-assist phone-number verification flow in a fragment that builds its own Compose
 * navigation graph. The graph has the verification screen as a composable destination taking a
 * string mobile-number argument, plus a success dialog destination. The start destination route is
 * built from the mobile number in the fragment arguments. On resume, the fragment title is set
 * from text that resolveText derives from a marketing key and a string resource.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.verification

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.util.resolveText
import com.talvario.drivewell.features.crashAssist.ui.pnc.verification.success.PNCVerificationSuccessDialogRoute
import com.talvario.drivewell.features.crashAssist.ui.pnc.verification.success.VerificationSuccessDialog
import com.talvario.drivewell.features.crashAssist.ui.shared.route.CrashAssistanceMainNavGraph
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PNCVerificationFragment : Hilt_PNCVerificationFragment() {

    @Inject
    lateinit var marketingMaterialsManager: MarketingMaterialsManager

    override val navGraphRoute: String = CrashAssistanceMainNavGraph.path
    override val composeViewIdRes: Int = R.id.composeView

    /**
     * Lazy, so the arguments are read only when the start destination is first needed. A missing
     * "PNC_MOBILE_ARG_KEY" argument gives an empty number rather than null.
     */
    override val startDestination: String by lazy {
        val mobileNumber = arguments?.getString("PNC_MOBILE_ARG_KEY") ?: ""
        PNCVerificationRoute(mobileNumber).pathToNavigate()
    }

    override fun onResume() {
        super.onResume()
        // Runs in onResume, so the title is applied again each time the fragment comes back to the
        // foreground.
        setFragmentTitle(
            resolveText(
                marketingMaterialsManager,
                "PhoneNumberCollection.enterCode.navTitle",
                R.string.pnc_verification_nav_title
            )
        )
    }

    override fun isRootFragmentByChoice(): Boolean = false

    override fun NavGraphBuilder.navigation() {
        composable(
            route = PNCVerificationRoute.path,
            arguments = listOf(
                navArgument("PNC_MOBILE_ARG_KEY") {
                    type = NavType.StringType
                }
            )
        ) {
            PNCVerificationScreen()
        }

        dialog(
            route = PNCVerificationSuccessDialogRoute.path
        ) {
            VerificationSuccessDialog()
        }
    }

    companion object {
        const val TAG = "PNCVerificationFragment"

        /**
         * Creates the fragment without arguments. Unless arguments are set afterwards,
         * startDestination will build its route from an empty mobile number.
         */
        @JvmStatic
        fun newInstance(): PNCVerificationFragment {
            return PNCVerificationFragment()
        }
    }
}
