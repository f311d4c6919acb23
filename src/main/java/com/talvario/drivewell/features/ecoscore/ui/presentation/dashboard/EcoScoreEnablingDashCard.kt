/*
 * Builds a dashboard card that invites the user to set up eco scoring. Its title, description and
 * button text come from marketing strings, with local string resources as fallbacks. createView
 * inflates the binding, gets the activity-scoped VehicleClassViewModel and wires the card tap to
 * record the entry point, log analytics and open the vehicle class screen. Each dashboard resume
 * restarts a lifecycle-bound collector that passes non-null visibility flags to setEnable.
 * createView must run before any resume, because the collector reads the lateinit view model.
 */
package com.talvario.drivewell.features.ecoscore.ui.presentation.dashboard

import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.talvario.drivewell.R
import com.talvario.drivewell.cards.DashboardCardManager
import com.talvario.drivewell.databinding.FragmentEcoscoreEnableCardBinding
import com.talvario.drivewell.features.ecoscore.ui.viewmodel.VehicleClassViewModel
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.getMarketingMaterialString
import com.talvario.sdk.types.AppAnalyticsScreenDefault

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EcoScoreEnablingDashCard : DashboardCardManager(R.layout.fragment_ecoscore_enable_card) {
    private var _viewBinding: FragmentEcoscoreEnableCardBinding? = null

    /**
     * Throws if read before createView assigns the binding.
     */
    val viewBinding get() = _viewBinding!!

    private lateinit var vehicleClassViewModel: VehicleClassViewModel
    /**
     * Handle to the running collector, so a later resume can cancel it; null until the first
     * resume.
     */
    private var displayFlagJob: Job? = null

    override fun createView(): View {
        super.createView()

        _viewBinding = FragmentEcoscoreEnableCardBinding.inflate(mInflater, mParentlayout, false)
        mCardView = viewBinding.root

        // The view model comes from the activity's store, so every caller in that activity that
        // uses the same class and factory gets the same instance.
        vehicleClassViewModel = ViewModelProvider(mActivity, mActivity.defaultViewModelProviderFactory)[VehicleClassViewModel::class.java]

        // Set the drivewell customized info on card title and description.card button
        viewBinding.cardTitle.text =
            getMarketingMaterialString(
                "ECOSCORE_CARD_TITLE",
                mActivity.getString(R.string.ecoscore_dashboard_card_title),
                mActivity
            )
        viewBinding.cardDesc.text =
            getMarketingMaterialString(
                "ECOSCORE_CARD_DESCRIPTION",
                mActivity.getString(R.string.ecoscore_dashboard_card_description),
                mActivity
            )
        viewBinding.getStartedBtn.text =
            getMarketingMaterialString(
                "ECOSCORE_CARD_BUTTON_TEXT",
                mActivity.getString(R.string.ecoscore_card_button_get_started_text),
                mActivity
            )

        viewBinding.ecoScoreEnableCard.setOnClickListener {
            // The entry point is recorded before showFragment so that it is already set when the
            // next screen opens.
            vehicleClassViewModel.setEntryPointScreen("EcoCard")
            mActivity.analyticsLogger.logCustomEvent(AppAnalyticsScreenDefault.OVERVIEW, "button_tap", AppAnalyticsScreenDw.ECO_SCORE_CARD, null)
            mActivity.showFragment("VehicleClassFragment")
        }

        return mCardView
    }

    override fun onDashboardResumed() {
        super.onDashboardResumed()
        observeDisplayFlag()
    }

    private fun observeDisplayFlag() {
        // Collects only while the dashboard view is at least STARTED and stops when that view's
        // scope ends. Each resume replaces the previous collector.
        displayFlagJob?.cancel()
        displayFlagJob = vehicleClassViewModel.shouldShowEcoScoreEnableCard.flowWithLifecycle(
            mDashboard.viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        )
            .onEach {
                // A null value is skipped, which leaves the card's enabled state as it was.
                it?.let { setEnable(it) }
            }.launchIn(mDashboard.viewLifecycleOwner.lifecycleScope)
    }
}
