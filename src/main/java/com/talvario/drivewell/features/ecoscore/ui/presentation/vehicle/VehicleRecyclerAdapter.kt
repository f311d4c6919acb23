/*
 * Binds a list of vehicle classes to rows whose title and description come from marketing text
 * keyed by each class id. The row whose id matches rowToHighLight is marked with a tick. Taps on a
 * row's vehicle_info view are sent to the IVehicleRecyclerAdapter callback with that row's
 * VehicleType.
 */
package com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.util.resolveText
import com.talvario.drivewell.databinding.VehicleDetailsItemsBinding
import com.talvario.drivewell.features.ecoscore.data.VehicleType

class VehicleRecyclerAdapter(
    private val vehicles: List<VehicleType>,
    private val iVehicleRecyclerAdapter: IVehicleRecyclerAdapter,
    private val marketingMaterialsManager: MarketingMaterialsManager,
    private val rowToHighLight: String?
) : RecyclerView.Adapter<VehicleRecyclerAdapter.VehicleListViewViewHolder>() {

    interface IVehicleRecyclerAdapter {
        fun showVehicleClassScreen(vehicleType: VehicleType)
    }

    override fun onBindViewHolder(holder: VehicleListViewViewHolder, position: Int) {
        val vehicle = vehicles[position]
        // Keys are built from the uppercased id, so an id of suv looks up VEHICLE_CLASS_NAME_SUV;
        // uppercase() ignores the device locale.
        val name = marketingMaterialsManager.resolveText("VEHICLE_CLASS_NAME_${vehicle.id.uppercase()}")
        val description = marketingMaterialsManager.resolveText("VEHICLE_CLASS_DESCRIPTION_${vehicle.id.uppercase()}")
        holder.binding.title.text = name
        holder.binding.description.text = description
        // Compared with the raw id, case-sensitively; a null rowToHighLight marks no row.
        if (vehicle.id == rowToHighLight) {
            holder.binding.tick.visibility = View.VISIBLE
        } else {
            // Reset on every bind because holders are recycled and would otherwise keep a tick
            // from an earlier row.
            holder.binding.tick.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleListViewViewHolder {
        val binding = VehicleDetailsItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VehicleListViewViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return vehicles.size
    }

    inner class VehicleListViewViewHolder(val binding: VehicleDetailsItemsBinding) : RecyclerView.ViewHolder(
        binding.root), View.OnClickListener {
        init {
            // Registered once per holder; the handler looks up the vehicle by the holder's
            // position when tapped instead of capturing it at bind time.
            binding.vehicleInfo.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            if (view?.id == R.id.vehicle_info) {
                iVehicleRecyclerAdapter.showVehicleClassScreen(vehicles[adapterPosition])
            }
        }
    }
}
