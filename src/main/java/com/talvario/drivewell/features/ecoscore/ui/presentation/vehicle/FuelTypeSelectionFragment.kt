/*
 * Shows the fuel types a vehicle supports and lets the user pick one. The choice is handed back
 * through an activity-scoped view model. In onViewCreated, the arguments supply an Efficiency and
 * the current fuel label. setAdapter then adds a label for each nonzero efficiency and builds the
 * adapter, marking the current fuel. A tap arrives in showVehicleClassScreen, which logs it,
 * stores it in VehicleClassViewModel and pops the back stack.
 */
package com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.util.VersionUtils
import com.talvario.drivewell.databinding.FuelTypeListBinding
import com.talvario.drivewell.features.ecoscore.data.Efficiency
import com.talvario.drivewell.features.ecoscore.data.utils.EcoScoreUtils
import com.talvario.drivewell.features.ecoscore.ui.viewmodel.VehicleClassViewModel
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.CustomItemDecoration
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen

class FuelTypeSelectionFragment : DwFragment(), FuelTypeRecyclerAdapter.IFuelTypeRecyclerAdapter {
    private var _viewBinding: FuelTypeListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy, because the backing field is null
     * outside that span.
     */
    private val viewBinding get() = _viewBinding!!
    private val fuelType: MutableList<String> = arrayListOf()
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance; that is
     * how the choice outlives this fragment.
     */
    private val vehicleClassViewModel: VehicleClassViewModel by activityViewModels()
    /**
     * Set only from the FUEL_TYPE argument, and the adapter's lazy initializer reads it, so that
     * argument must be present before setAdapter runs.
     */
    private lateinit var selectedFuel: String
    /**
     * All-zero default, kept when no usable EFFICIENCY argument arrives, which leaves the fuel
     * list empty.
     */
    private var efficiency: Efficiency = Efficiency(0, 0, 0)
    private val fuelSelectionScreen: AppAnalyticsScreen =
        AppAnalyticsScreenDw.FUEL_TYPE_SELECTION

    companion object {
        const val TAG = "FuelTypeSelectionFragment"

        @JvmStatic
        fun newInstance(): FuelTypeSelectionFragment {
            val fragment = FuelTypeSelectionFragment()
            CLog.v(TAG, "FuelTypeSelectionFragment newInstance")
            return fragment
        }
    }

    /**
     * Built on first use in setAdapter, after selectedFuel is set; a selection equal to the
     * localized none string is passed as null, so no row is marked.
     */
    private val fuelTypeRecyclerAdapter: FuelTypeRecyclerAdapter by lazy {
        if (selectedFuel == mActivity.resources.getString(R.string.none)) {
            FuelTypeRecyclerAdapter(fuelType, this, null)
        } else {
            FuelTypeRecyclerAdapter(fuelType, this, selectedFuel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fuel_type_list
        mTitleResId = R.string.select_fuel_type
    }

    override fun onDestroy() {
        super.onDestroy()
        _viewBinding = null
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(fuelSelectionScreen, true)
    }

    override fun onPause() {
        super.onPause()
        analyticsLogger.logAnalytics(fuelSelectionScreen, false)
    }

    private fun getFuelType() {
        val manager = MarketingMaterialsManager.get(mActivity)
        val petrol = manager.resolve("FUEL_PETROL")?.text
            ?: mActivity.getString(R.string.fuel_petrol)
        val electricAndHybrid = manager.resolve("FUEL_HYBRID")?.text
            ?: mActivity.getString(R.string.fuel_and_electric)
        val diesel = manager.resolve("FUEL_DIESEL")?.text
            ?: mActivity.getString(R.string.diesel)
        // A null or zero value hides that fuel; for example, ice and diesel nonzero with hybrid
        // zero gives the list petrol, diesel, in that order.
        if (efficiency.ice != null && efficiency.ice!! != 0) fuelType.add(petrol)
        if (efficiency.hybrid != null && efficiency.hybrid!! != 0) fuelType.add(electricAndHybrid)
        if (efficiency.diesel != null && efficiency.diesel!! != 0) fuelType.add(diesel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = FuelTypeListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            if (it.containsKey("EFFICIENCY")) {
                // Android 13 and later use the typed getParcelable; older versions cast the
                // untyped result safely, so a value of another type yields null and the default
                // stays.
                val mEfficiency: Efficiency? = if (VersionUtils.isAtLeastTiramisu()) {
                    it.getParcelable("EFFICIENCY", Efficiency::class.java)
                } else {
                    it.getParcelable<Parcelable>("EFFICIENCY") as? Efficiency
                }
                if (mEfficiency != null) efficiency = mEfficiency
            }
            if (it.containsKey("FUEL_TYPE"))
                selectedFuel = it.getString("FUEL_TYPE")!!
        }
        setAdapter()
    }

    fun setAdapter() {
        getFuelType()
        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(
            mActivity.applicationContext, LinearLayoutManager.VERTICAL, false
        )
        viewBinding.fuelTypeList.layoutManager = mLayoutManager
        viewBinding.fuelTypeList.adapter = fuelTypeRecyclerAdapter

        viewBinding.fuelTypeList.addItemDecoration(
            CustomItemDecoration(
                mActivity, resources.getDimensionPixelSize(
                    R.dimen.line_width
                )
            )
        )
    }

    override fun showVehicleClassScreen(fuelType: String) {
        // The analytics event uses a key derived from the displayed label, not the label itself.
        analyticsLogger.logEvent(fuelSelectionScreen, EcoScoreUtils.getFuelTypeKey(fuelType, mActivity))
        vehicleClassViewModel.selectedFuelType = fuelType
        // Leaving this screen by popping the back stack; the selection travels only through the
        // view model field set above.
        mActivity.supportFragmentManager.popBackStack()
    }
}
