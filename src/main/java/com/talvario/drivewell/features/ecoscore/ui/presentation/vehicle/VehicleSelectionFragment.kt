/*
 * Shows the vehicle types from EcoScoreUtils in a vertical list and highlights the class already
 * chosen. The chosen class comes from the activity-scoped VehicleClassViewModel, or from the
 * profile value when nothing has been picked here yet. The adapter reports a tapped row through
 * showVehicleClassScreen. That method stores the row's id in the shared view model and pops this
 * fragment off the back stack. Screen analytics are logged as true on resume and false on pause.
 */
package com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.databinding.VehicleListBinding
import com.talvario.drivewell.features.ecoscore.data.VehicleType
import com.talvario.drivewell.features.ecoscore.data.utils.EcoScoreUtils
import com.talvario.drivewell.features.ecoscore.ui.viewmodel.VehicleClassViewModel
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.CustomItemDecoration
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen

class VehicleSelectionFragment: DwFragment(), VehicleRecyclerAdapter.IVehicleRecyclerAdapter {

    companion object {
        const val TAG = "VehicleSelectionFragment"
        @JvmStatic
        fun newInstance(): VehicleSelectionFragment{
            val fragment = VehicleSelectionFragment()
            CLog.v(TAG, "VehicleSelectionFragment newInstance")
            return fragment
        }
    }

    private var _viewBinding: VehicleListBinding? = null

    private val vehicleClassViewModel: VehicleClassViewModel by activityViewModels()

    private val vehicleSelectionScreen: AppAnalyticsScreen = AppAnalyticsScreenDw.VEHICLE_CLASS_SELECTION

    /**
     * Built on first read, which happens in setAdapter after vehicles is assigned. The first
     * result, including null if vehicles were still null, is kept for the fragment's lifetime. The
     * highlighted row is also fixed at that moment.
     */
    private val vehicleRecyclerAdapter by lazy {
        vehicles?.let {
            val fuelTypeFromProfile = vehicleClassViewModel.appProfileVehicleClass.value
            var selectedVehicleClass = vehicleClassViewModel.selectedVehicleClass
            // A class picked earlier on this screen takes precedence over the profile's class. For
            // example, if the profile holds one class and the user chose another, the chosen one
            // is highlighted.
            if(selectedVehicleClass == null){
                selectedVehicleClass = fuelTypeFromProfile
            }
            VehicleRecyclerAdapter(
                vehicles = it,
                iVehicleRecyclerAdapter = this,
                marketingMaterialsManager = MarketingMaterialsManager.get(mActivity),
                rowToHighLight = selectedVehicleClass
            )
        }
    }

    private var vehicles: List<VehicleType>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.vehicle_list
        mTitleResId = R.string.app_profile_vehicle_headline
    }

    override fun onDestroy() {
        super.onDestroy()
        _viewBinding = null
    }

    override fun onPause() {
        super.onPause()
        analyticsLogger.logAnalytics(vehicleSelectionScreen, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(vehicleSelectionScreen, true)
    }

    /**
     * Throws if called before onCreateView or after onDestroy clears the binding.
     */
    private fun getViewBinding(): VehicleListBinding = _viewBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _viewBinding = VehicleListBinding.inflate(inflater, container, false)
        return getViewBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAdapter()
    }

    /**
     * Runs from onViewCreated. The vehicle list must be assigned before vehicleRecyclerAdapter is
     * first read, because its lazy block depends on vehicles.
     */
    fun setAdapter(){
        vehicles = EcoScoreUtils.getVehicleList(mActivity)
        val layoutManager = LinearLayoutManager(mActivity.applicationContext, LinearLayoutManager.VERTICAL, false)
        getViewBinding().vehicleList.layoutManager = layoutManager
        getViewBinding().vehicleList.adapter = vehicleRecyclerAdapter
        val verticalSpacingItemDecorationSpacing = resources.getDimensionPixelSize(R.dimen.vertical_recycler_view_item_decoration)
        getViewBinding().vehicleList.addItemDecoration(CustomItemDecoration(mActivity, verticalSpacingItemDecorationSpacing))
    }

    /**
     * The view model is activity-scoped, so the screen revealed by popBackStack can read the new
     * class id. The fuel type is reset to null whenever the class changes.
     */
    override fun showVehicleClassScreen(vehicleClass: VehicleType) {
        analyticsLogger.logEvent(vehicleSelectionScreen, vehicleClass.id)
        vehicleClassViewModel.selectedVehicleClass = vehicleClass.id
        vehicleClassViewModel.selectedFuelType = null
        mActivity.supportFragmentManager.popBackStack()
    }

}
