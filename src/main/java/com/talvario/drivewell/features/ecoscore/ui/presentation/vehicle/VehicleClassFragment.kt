/*
 * Lets the user pick a vehicle class and fuel type for the eco score and saves them, either to the
 * app profile or, for TAG drive-detector users, to a stored vehicle. onViewCreated fills the
 * labels from marketing materials, falling back to string resources. It then sets the title and
 * the skip link from the entry point and the vehicle data in the activity-scoped
 * VehicleClassViewModel, and wires the rows that open the selection screens. The Done listener
 * sends an update or create call through the view model, and three flows report back: add success
 * and update success drive navigation, and the UI state shows loading and errors. Throughout, the
 * entry point string ("More", "EcoCard" or anything else) picks the analytics screen and the back
 * behaviour.
 */
package com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.databinding.FragmentVehicleSelectionBinding
import com.talvario.drivewell.features.ecoscore.data.Efficiency
import com.talvario.drivewell.features.ecoscore.data.model.remote.VehicleList
import com.talvario.drivewell.features.ecoscore.data.utils.EcoScoreUtils
import com.talvario.drivewell.features.ecoscore.ui.viewmodel.VehicleClassUiState
import com.talvario.drivewell.features.ecoscore.ui.viewmodel.VehicleClassViewModel
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.DriveDetectorType
import com.talvario.sdk.util.Sp
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.google.android.material.snackbar.Snackbar as ErrorSnackbar

class VehicleClassFragment : Hilt_VehicleClassFragment() {

    /**
     * Set from the active drive detector in setDoneButtonOnClickListener; both result observers
     * read it, so that setup must run before they collect.
     */
    private var isTagUser = false
    /**
     * Efficiency of the chosen or stored class, passed on to the fuel type screen; stays all zeros
     * when no class is known.
     */
    private var efficiency = Efficiency(0, 0, 0)
    /**
     * Snapshots of the profile's class and fuel type, taken in onViewCreated only when they are
     * non-empty, so null means the profile has none.
     */
    private var vehicleClassStoreValue: String? = null
    private var fuelTypeStoreValue: String? = null
    /**
     * Analytics screen used when the entry point is neither "More" nor "EcoCard", including when
     * no entry point was set.
     */
    private val dashVehicleClassScreen: AppAnalyticsScreen = AppAnalyticsScreenDw.VEHICLE_CLASS_DASH
    private val moreVehicleClassScreen: AppAnalyticsScreen = AppAnalyticsScreenDw.VEHICLE_CLASS_MORE
    private var _viewBinding: FragmentVehicleSelectionBinding? = null

    /**
     * Valid only between onCreateView and onDestroy; reading it outside that span throws.
     */
    private val viewBinding get() = _viewBinding!!
    /**
     * Shared with the other fragments of the activity, which is how a class or fuel type picked on
     * another screen reaches this one.
     */
    private val vehicleClassViewModel: VehicleClassViewModel by activityViewModels()


    companion object {
        // Argument keys. FROM_MORE_MENU is checked only for presence, while
        // INSIDE_VEHICLE_ADD_FLOW must also hold true.
        const val TAG = "VehicleClassFragment"
        const val FUEL_TYPE = "FUEL_TYPE"
        const val EFFICIENCY = "EFFICIENCY"
        const val FROM_MORE_MENU: String = "FROM_MORE_MENU"
        const val INSIDE_VEHICLE_ADD_FLOW: String = "INSIDE_VEHICLE_ADD_FLOW"

        @JvmStatic
        fun newInstance(): VehicleClassFragment {
            // Created without arguments, so unless arguments are added later the screen takes the
            // dashboard path.
            val fragment = VehicleClassFragment()
            CLog.v(TAG, "VehicleClassFragment newInstance")
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the layout and title resource ids to the base class fields before its view setup
        // runs.
        mLayoutResId = R.layout.fragment_vehicle_selection
        mTitleResId = R.string.eco_score_title
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending selection from the shared view model so a later instance of this
        // screen does not start with it.
        vehicleClassViewModel.selectedVehicleClass = null
        vehicleClassViewModel.selectedFuelType = null
        mActivity.vehicleClassViewModel.clearVehicleSelectionInAddFlowFlag()
        _viewBinding = null
    }

    /**
     * From "More" or "EcoCard" the base class handles back; from any other entry point this
     * returns true and skips the base handling.
     */
    override fun onBackPressed(): Boolean =
        if (vehicleClassViewModel.getEntryPointScreen() == "More" || vehicleClassViewModel.getEntryPointScreen() == "EcoCard") {
            super.onBackPressed()
        } else true

    override fun onPause() {
        super.onPause()
        // Closes the same analytics screen that onResume opened, chosen by the same entry-point
        // test.
        if ((vehicleClassViewModel.getEntryPointScreen() != "More") && (vehicleClassViewModel.getEntryPointScreen() != "EcoCard"))
            analyticsLogger.logAnalytics(dashVehicleClassScreen, false)
        else
            analyticsLogger.logAnalytics(moreVehicleClassScreen, false)
    }

    override fun onResume() {
        super.onResume()

        if ((vehicleClassViewModel.getEntryPointScreen() != "More") && (vehicleClassViewModel.getEntryPointScreen() != "EcoCard")) {
            // Hides up navigation only on the dashboard path, where back is also held by
            // onBackPressed.
            mActivity.setDisplayHomeAsUpEnabled(false)
            analyticsLogger.logAnalytics(dashVehicleClassScreen, true)
        } else {
            analyticsLogger.logAnalytics(moreVehicleClassScreen, true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentVehicleSelectionBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activityContext = mActivity
        mMarketing = MarketingMaterialsManager.get(mActivity)
        // Each label tries a marketing key first and falls back to a string resource when the
        // manager is absent or the key does not resolve.
        viewBinding.selectionTitle.text = mMarketing?.resolve("VehicleClass.title")?.text
            ?: mActivity.resources.getString(R.string.vehicle_selection_title)
        viewBinding.selectionDescription.text =
            mMarketing?.resolve("VehicleClass.description")?.text
                ?: mActivity.resources.getString(R.string.vehicle_selection_description)

        viewBinding.vehicleClassTitle.text =
            mMarketing?.resolve("VehicleClass.navigationTitle")?.text
                ?: mActivity.resources.getString(R.string.vehicle_class_dash)
        viewBinding.fuelTypeTitle.text =
            mMarketing?.resolve("FuelType.navigationTitle")?.text
                ?: mActivity.resources.getString(R.string.fuel_type)
        viewBinding.vehicleTypeNavigateArrow.text =
            mMarketing?.resolve("VehicleClass.select")?.text
                ?: mActivity.resources.getString(R.string.select)
        viewBinding.fuelTypeNavigateArrow.text =
            mMarketing?.resolve("VehicleClass.select")?.text
                ?: mActivity.resources.getString(R.string.select)

        viewBinding.doLaterTextview.text =
            mMarketing?.resolve("VehicleClass.skipButton")?.text
                ?: mActivity.resources.getString(R.string.do_later)


        // Only the presence of the key counts; its value is ignored. Setting the entry point here
        // also affects the screenEntry captured by the two result observers set up further down.
        if (arguments != null && requireArguments().containsKey(FROM_MORE_MENU)) {
            vehicleClassViewModel.setEntryPointScreen("More")

            val detector = mActivity.model?.configuration?.activeDriveDetector
            if (detector != DriveDetectorType.TAG) {
                // Non-TAG path: a profile that already has a class gets the update title and no
                // skip link.
                if ((vehicleClassViewModel.appProfileVehicleClass.value.orEmpty().isNotEmpty())) {
                    viewBinding.selectionTitle.text =
                        mMarketing?.resolve("VehicleClass.updateEmptyTitle")?.text
                            ?: mActivity.resources.getString(R.string.update_vehicle_empty_title)
                    viewBinding.doLaterTextview.visibility = View.GONE
                } else {
                    viewBinding.selectionTitle.text = mMarketing?.resolve("VehicleClass.title")?.text
                        ?: mActivity.resources.getString(R.string.vehicle_selection_title)
                }

            } else {
                // TAG path: the update title is set first and is then overridden by the vehicle's
                // name when one can be built.
                viewBinding.selectionTitle.text = mMarketing?.resolve("VehicleClass.updateEmptyTitle")?.text
                    ?: mActivity.resources.getString(R.string.update_vehicle_empty_title)
                // With a primary vehicle the skip link is hidden. Without one, the default title
                // is restored and the first vehicle lacking eco fields, if any, names the section
                // instead.
                val primaryVehicleInfo = vehicleClassViewModel.primaryVehicle.value
                if (primaryVehicleInfo != null) {
                    viewBinding.doLaterTextview.visibility = View.GONE
                    setSectionTitleFromVehicleInfo(primaryVehicleInfo)
                } else {
                    viewBinding.selectionTitle.text = mMarketing?.resolve("VehicleClass.title")?.text
                        ?: mActivity.resources.getString(R.string.vehicle_selection_title)
                    vehicleClassViewModel.firstVehicleWithoutEcoFields.value?.let {
                        setSectionTitleFromVehicleInfo(it)
                    }
                }
            }
        } else {
            viewBinding.selectionTitle.text = mMarketing?.resolve("VehicleClass.title")?.text
                ?: mActivity.resources.getString(R.string.vehicle_selection_title)
        }

        if (vehicleClassViewModel.appProfileVehicleClass.value.orEmpty().isNotEmpty()) {
            vehicleClassStoreValue = vehicleClassViewModel.appProfileVehicleClass.value
        }

        if (vehicleClassViewModel.appProfileFuelType.value.orEmpty().isNotEmpty()) {
            fuelTypeStoreValue = vehicleClassViewModel.appProfileFuelType.value
        }

        // A class picked earlier takes priority. Otherwise the stored profile values fill both
        // rows and Done starts disabled, since nothing has changed yet.
        vehicleClassViewModel.selectedVehicleClass?.let { vehicleClass ->
            getVehicleClassFromMarketingMaterial(vehicleClass, "VEHICLE_CLASS_NAME_")?.let { name -> viewBinding.vehicleTypeNavigateArrow.text = name }
            efficiency = getEfficiency(vehicleClass)

        } ?: run {
            vehicleClassStoreValue?.let { vehicleClass ->
                getVehicleClassFromMarketingMaterial(
                    vehicleClass,
                    "VEHICLE_CLASS_NAME_"
                )?.let { name -> viewBinding.vehicleTypeNavigateArrow.text = name }
                efficiency = getEfficiency(vehicleClass)
            }

            fuelTypeStoreValue?.let { fuelType ->
                viewBinding.fuelTypeNavigateArrow.text =
                    EcoScoreUtils.getFuelTypeDisplayValue(fuelType, mActivity)
            }

            viewBinding.doneButton.isEnabled = false
        }
        // The selected fuel type is already a display label, so it is compared with the display
        // form of the profile value. Done is enabled when the fuel differs from a non-empty
        // profile fuel, or when a class was selected that differs from the profile class. Example:
        // profile class "suv", profile fuel shown as "Petrol", selected fuel "Diesel" and no class
        // selected: the first test is true, so Done is enabled. With "Petrol" selected instead,
        // both tests fail and Done is disabled.
        vehicleClassViewModel.selectedFuelType?.let { fuelType ->
            viewBinding.fuelTypeNavigateArrow.text = fuelType
            viewBinding.doneButton.isEnabled =
                (vehicleClassViewModel.appProfileFuelType.value.orEmpty().isNotEmpty() &&
                        EcoScoreUtils.getFuelTypeDisplayValue(
                            vehicleClassViewModel.appProfileFuelType.value.orEmpty(),
                            activityContext
                        ) != fuelType) || !(vehicleClassViewModel.selectedVehicleClass == vehicleClassViewModel.appProfileVehicleClass.value || vehicleClassViewModel.selectedVehicleClass == null)
        }

        viewBinding.vehicleTypeNavigateArrow.setOnClickListener {
            logCustomAnalytics(AppAnalyticsScreenDw.VEHICLE_CLASS_SELECTION)
            mActivity.showFragment("VehicleSelectionFragment")
        }

        viewBinding.fuelTypeNavigateArrow.setOnClickListener {
            val args = Bundle()
            // The fuel screen gets the efficiency of the current class and the label currently
            // shown, which may still be the placeholder.
            args.putParcelable(EFFICIENCY, efficiency)
            args.putString(FUEL_TYPE, viewBinding.fuelTypeNavigateArrow.text.toString())
            logCustomAnalytics(AppAnalyticsScreenDw.FUEL_TYPE_SELECTION)
            mActivity.showFragment("FuelTypeSelectionFragment", args)
        }

        viewBinding.doLaterTextview.setOnClickListener {
            // Turns off the dashboard's vehicle class flow before leaving for the dashboard.
            Sp.get().edit().putBoolean("SHOW_VEHICLE_CLASS_FLOW_IN_DASH", false).apply()
            logCustomAnalytics(AppAnalyticsScreenDw.ECO_SCORE_OPT_OUT_BUTTON_PRESSED)
            mActivity.showFragment("DashboardFragment")
        }

        // This compares the shown label with the placeholder text. The fuel row stays
        // hidden until a class label replaces it.
        if (viewBinding.vehicleTypeNavigateArrow.text.toString() == (mMarketing?.resolve("VehicleClass.select")?.text
                ?: mActivity.resources.getString(R.string.select))) {

            viewBinding.fuelTypeRow.visibility = View.GONE
        } else {

            // With the fuel row showing, the divider's left margin is set to margin_30 and its
            // other margins are kept.
            viewBinding.fuelTypeRow.visibility = View.VISIBLE
            val marginParams =
                viewBinding.vehicleRowDivider.layoutParams as ViewGroup.MarginLayoutParams
            marginParams.setMargins(
                resources.getDimensionPixelSize(R.dimen.margin_30),
                marginParams.topMargin,
                marginParams.rightMargin,
                marginParams.bottomMargin
            )
            viewBinding.vehicleRowDivider.layoutParams = marginParams
        }


        // Must come before the observers, because it sets isTagUser, which their navigation
        // choices read.
        setDoneButtonOnClickListener()
        observeShowVehicleFlowInDashFlag()

        observeUpdateCallStatus()
        observeState()
    }

    /**
     * Linear search of the bundled vehicle list by id, returning the first match. A null or empty
     * list, or no match, yields an all-zero Efficiency.
     */
    private fun getEfficiency(selectedVehicle: String): Efficiency {
        val vehicleList = EcoScoreUtils.getVehicleList(mActivity)
        if (!vehicleList.isNullOrEmpty()) {
            for (vehicle in vehicleList) {
                if (vehicle.id == selectedVehicle) {
                    return vehicle.efficiency
                }
            }
        }
        return Efficiency(0, 0, 0)
    }

    /**
     * An empty name leaves the current title in place.
     */
    private fun setSectionTitleFromVehicleInfo(vehicleInfo: VehicleList.Vehicle) {
        val vehicleTitle = getVehicleDisplayName(vehicleInfo)
        if (vehicleTitle.isNotEmpty()) {
            viewBinding.selectionTitle.text = vehicleTitle
        }
    }

    /**
     * Builds the key by uppercasing the class and prefixing it, so "suv" with
     * "VEHICLE_CLASS_NAME_" becomes "VEHICLE_CLASS_NAME_SUV". Returns null when there is no
     * manager or the key does not resolve.
     */
    private fun getVehicleClassFromMarketingMaterial(
        selectedVehicle: String,
        fpPrefix: String
    ): String? {
        val materialsManager = MarketingMaterialsManager.get(mActivity)
        materialsManager?.let {
            val effectiveItemKey =
                "$fpPrefix${selectedVehicle.uppercase()}"

            val fullList =
                it.resolve(effectiveItemKey)?.text

            if (fullList != null) {
                return fullList
            }
        }
        return null
    }

    /**
     * A nickname wins. Otherwise make and model are joined with a space, so make "Ford" with no
     * model gives "Ford " with a trailing space. The result is placed into the header template
     * with String.format. When all three fields are empty it returns an empty string, which
     * callers treat as no name.
     */
    private fun getVehicleDisplayName(vehicle: VehicleList.Vehicle): String {
        val headerTitle =
            mMarketing?.resolve("VehicleClass.updateTitle.android")?.text
                ?: mActivity.getString(R.string.update_vehicle_title)

        val builder = StringBuilder()
        if (vehicle.nickname.isNullOrEmpty()) {
            if (!vehicle.make.isNullOrEmpty()) {
                builder.append("${vehicle.make} ")
            }
            if (!vehicle.model.isNullOrEmpty()) {
                builder.append(vehicle.model)
            }
        } else {
            builder.append(vehicle.nickname.toString())
        }
        return if (builder.isNotEmpty()) {
            String.format(headerTitle, builder)
        } else {
            ""
        }
    }

    /**
     * The dismiss button sends the user back to "More" only for that entry point. "EcoCard" and
     * the dashboard path both go to the dashboard.
     */
    private fun showSuccessAlertDialog() {
        val builder = AlertDialog.Builder(mActivity)

        builder.setMessage(
            getMarketingString(
                "VehicleClass.SuccessAlertDialog.text",
                R.string.update_vehicle_success
            )
        )
            .setPositiveButton(
                getMarketingString("VehicleClass.AlertDialog.DismissButton.text", R.string.dismiss)
            ) { dialog, _ ->
                dialog.dismiss()
                if (vehicleClassViewModel.getEntryPointScreen() == "More") {
                    mActivity.showFragment("MoreFragment")
                } else
                    mActivity.showFragment("DashboardFragment")
            }

        builder.create().show()

        logApiResultAnalytics(AppAnalyticsScreenDw.VEHICLE_UPDATE_SUCCESS)
    }

    /**
     * Logs an "api_request" event against the entry point's screen; used for both update success
     * and failure.
     */
    private fun logApiResultAnalytics(param: AppAnalyticsScreenDw) {

        if ((vehicleClassViewModel.getEntryPointScreen() != "More") && (vehicleClassViewModel.getEntryPointScreen() != "EcoCard")) {
            analyticsLogger.logCustomEvent(dashVehicleClassScreen, "api_request", param, null)
        } else {
            analyticsLogger.logCustomEvent(moreVehicleClassScreen, "api_request", param, null)
        }
    }

    private fun logCustomAnalytics(param: AppAnalyticsScreenDw) {
        if ((vehicleClassViewModel.getEntryPointScreen() != "More") && (vehicleClassViewModel.getEntryPointScreen() != "EcoCard")) {
            analyticsLogger.logEvent(dashVehicleClassScreen, param)
        } else {
            analyticsLogger.logEvent(moreVehicleClassScreen, param)
        }
    }

    /**
     * screenEntry is read once, when this is called from onViewCreated, so entry point changes
     * made later are not seen. Collection runs only while the view is at least STARTED.
     */
    private fun observeShowVehicleFlowInDashFlag() {
        val screenEntry = vehicleClassViewModel.getEntryPointScreen()

        val args = Bundle()
        args.putBoolean("is_launched_from_dashboard", true)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vehicleClassViewModel.addVehicleSuccess.collect { triggerNavigation ->
                    if (triggerNavigation != null) {
                        // Branches are tried in order. A non-TAG user goes to the dashboard on
                        // success. Next, an INSIDE_VEHICLE_ADD_FLOW argument set to true goes to
                        // the vehicles list; this branch does not look at the emitted value. Last,
                        // a success with no entry point set also goes to the vehicles list.
                        // Anything else does not navigate.
                        when {
                            !isTagUser && triggerNavigation -> {
                                mActivity.showFragment("DashboardFragment")
                            }

                            (arguments != null && requireArguments().containsKey(INSIDE_VEHICLE_ADD_FLOW) && requireArguments().getBoolean(
                                INSIDE_VEHICLE_ADD_FLOW
                            )) -> {
                                mActivity.showFragment("VehiclesFragment", args)
                            }

                            triggerNavigation && screenEntry == null -> {
                                mActivity.showFragment("VehiclesFragment", args)
                            }
                        }
                        // Reset after every non-null value so a restart of collection does not
                        // navigate again.
                        vehicleClassViewModel.clearAddFlag()
                    }
                }

            }
        }
    }

    /**
     * Collects the UI state only while the view is STARTED, through the view lifecycle's scope, so
     * collection stops with the view.
     */
    private fun observeState() {
        vehicleClassViewModel.mState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { uiState -> handleState(uiState) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleLoading(isLoading: Boolean) {
        if (isLoading) {
            viewBinding.loadingProgressBar.visibility = View.VISIBLE
        } else {
            viewBinding.loadingProgressBar.visibility = View.GONE
        }
    }

    /**
     * Init does nothing. Loading toggles the progress bar. Error shows a snackbar, logs a failure
     * and asks the view model to clear the state.
     */
    private fun handleState(uiState: VehicleClassUiState) {
        when (uiState) {
            is VehicleClassUiState.Init -> {

            }

            is VehicleClassUiState.IsLoading -> {
                handleLoading(uiState.isLoading)
            }

            is VehicleClassUiState.Error -> {
                ErrorSnackbar.make(
                    viewBinding.root,
                    R.string.generic_error_message,
                    ErrorSnackbar.LENGTH_LONG
                ).show()
                logApiResultAnalytics(AppAnalyticsScreenDw.VEHICLE_UPDATE_FAILURE)
                vehicleClassViewModel.clearState()
            }
        }
    }

    private fun setDoneButtonOnClickListener() {
        val binding = viewBinding
        // A null configuration or detector counts as non-TAG.
        val detector = mActivity.model?.configuration?.activeDriveDetector
        isTagUser = detector == DriveDetectorType.TAG
        binding.doneButton.setOnClickListener {
            logCustomAnalytics(AppAnalyticsScreenDw.DONE_PRESSED)
            // TAG users write to a stored vehicle. With a primary vehicle that has a short id, an
            // update is sent only when a fuel type was picked, using the picked class or else the
            // stored profile class.
            if (isTagUser) {
                if (vehicleClassViewModel.primaryVehicle.value != null && vehicleClassViewModel.primaryVehicle.value?.shortVehicleId != null) {
                    if (vehicleClassViewModel.selectedFuelType != null) {
                        val vehicleClass = vehicleClassViewModel.selectedVehicleClass
                            ?: vehicleClassStoreValue
                        if (vehicleClass != null) {
                            val fuelType = EcoScoreUtils.getFuelTypeKey(
                                binding.fuelTypeNavigateArrow.text.toString(),
                                mActivity
                            )
                            // The fuel key is converted back from the label shown in the fuel row,
                            // so that label must be one getFuelTypeKey recognises.
                            val vehicleId: Long = vehicleClassViewModel.primaryVehicle.value?.shortVehicleId!!

                            vehicleClassViewModel.updateVehicle(
                                vehicleClass,
                                fuelType,
                                vehicleId
                            )
                        }
                    }
                } else if (vehicleClassViewModel.primaryVehicle.value == null && vehicleClassViewModel.firstVehicleWithoutEcoFields.value != null) {
                    // Without a primary vehicle, the first vehicle lacking eco fields is updated,
                    // but only when a class was picked; here there is no fallback to the stored
                    // class.
                    vehicleClassViewModel.firstVehicleWithoutEcoFields.value?.let { vehicle ->
                        val vehicleId = vehicle.shortVehicleId
                        vehicleClassViewModel.selectedVehicleClass?.let { vehicleClass ->
                            vehicleClassViewModel.updateVehicle(
                                vehicleClass,
                                EcoScoreUtils.getFuelTypeKey(
                                    binding.fuelTypeNavigateArrow.text.toString(),
                                    mActivity
                                ),
                                vehicleId
                            )
                        }
                    }
                } else {
                    // With no vehicle to update, a new one is created from the picked class;
                    // nothing is sent when no class was picked.
                    vehicleClassViewModel.selectedVehicleClass?.let {
                        vehicleClassViewModel.createVehicle(
                            it,
                            EcoScoreUtils.getFuelTypeKey(
                                binding.fuelTypeNavigateArrow.text.toString(),
                                mActivity
                            )
                        )
                    }
                }
            } else {
                // Non-TAG users update the app profile with the picked class, or with the existing
                // profile class when none was picked.
                vehicleClassViewModel.selectedVehicleClass?.let {
                    vehicleClassViewModel.updateProfile(
                        it,
                        EcoScoreUtils.getFuelTypeKey(
                            binding.fuelTypeNavigateArrow.text.toString(),
                            mActivity
                        )
                    )
                } ?: run {
                    // If no vehicle class change, just update the fuel type
                    if (vehicleClassViewModel.appProfileVehicleClass.value.orEmpty()
                            .isNotEmpty()
                    ) {
                        val vehicleClass = vehicleClassViewModel.appProfileVehicleClass.value.orEmpty()
                        vehicleClassViewModel.updateProfile(
                            vehicleClass,
                            EcoScoreUtils.getFuelTypeKey(
                                binding.fuelTypeNavigateArrow.text.toString(),
                                mActivity
                            )
                        )
                    }
                }

            }
        }
    }

    private fun observeUpdateCallStatus() {
        // Like the add observer, it captures the entry point once and resets the flag after every
        // non-null value.
        val screenEntry = vehicleClassViewModel.getEntryPointScreen()
        val args = Bundle()
        args.putBoolean("is_launched_from_dashboard", true)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vehicleClassViewModel.updateVehicleSuccess.collect { isUpdated ->
                    if (isUpdated != null) {
                        // In order: a non-TAG success goes to the dashboard. A success with no
                        // entry point goes to the vehicles list. Any other success disables Done
                        // so it cannot be sent again and shows the success dialog. A false value
                        // does not navigate.
                        when {
                            !isTagUser && isUpdated -> {
                                mActivity.showFragment("DashboardFragment")
                            }

                            isUpdated && screenEntry == null -> {
                                mActivity.showFragment("VehiclesFragment", args)
                            }

                            isUpdated -> {
                                viewBinding.doneButton.isEnabled = false
                                showSuccessAlertDialog()
                            }
                        }
                        vehicleClassViewModel.clearUpdateFlag()
                    }
                }
            }
        }
    }

}
