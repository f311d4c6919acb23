/*
 * Displays fuel type strings in a RecyclerView and ticks the row whose text equals a preselected
 * value. Each view holder listens for clicks on its fuelType view and passes the tapped string to
 * the IFuelTypeRecyclerAdapter callback. The list, callback and highlight value are all fixed at
 * construction, so the ticked row cannot change without a new adapter.
 */
package com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.databinding.FuelTypeItemsBinding;

import java.util.List;

import app.sensor.SensorHelpers;

public final class FuelTypeRecyclerAdapter extends RecyclerView.Adapter<FuelTypeRecyclerAdapter.FuelTypeListViewViewHolder> {
    public static final int $stable = 8;
    private final List<String> fuelTypeList;
    private final IFuelTypeRecyclerAdapter iFuelTypeRecyclerAdapter;
    /**
     * Fuel type whose row gets the tick; unlike the other two arguments it is not null-checked.
     */
    private final String rowToHighLight;

    /**
     * Receives the fuel type string of a tapped row.
     */
    public interface IFuelTypeRecyclerAdapter {
        void showVehicleClassScreen(String str);
    }

    public FuelTypeRecyclerAdapter(List<String> fuelTypeList, IFuelTypeRecyclerAdapter iFuelTypeRecyclerAdapter, String str) {
        SensorHelpers.checkParameterNotNull(fuelTypeList, "fuelTypeList");
        SensorHelpers.checkParameterNotNull(iFuelTypeRecyclerAdapter, "iFuelTypeRecyclerAdapter");
        this.fuelTypeList = fuelTypeList;
        this.iFuelTypeRecyclerAdapter = iFuelTypeRecyclerAdapter;
        this.rowToHighLight = str;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public FuelTypeListViewViewHolder onCreateViewHolder(ViewGroup parent, int i6) {
        SensorHelpers.checkParameterNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView attaches item views itself.
        FuelTypeItemsBinding inflate = FuelTypeItemsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        SensorHelpers.checkNotNullMessage(inflate, "inflate(...)");
        return new FuelTypeListViewViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(FuelTypeListViewViewHolder holder, int i6) {
        SensorHelpers.checkParameterNotNull(holder, "holder");
        FuelTypeItemsBinding binding = holder.getBinding();
        binding.fuelType.setText(this.fuelTypeList.get(i6));
        // Both branches are needed because holders are recycled, so a reused row that once showed
        // the tick must be reset. With list [A, B] and rowToHighLight B, position 1 shows the tick
        // and position 0 hides it; INVISIBLE keeps the tick's layout space.
        if (SensorHelpers.equalsNullable(this.fuelTypeList.get(i6), this.rowToHighLight)) {
            binding.tick.setVisibility(0);
        } else {
            binding.tick.setVisibility(View.INVISIBLE);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.fuelTypeList.size();
    }

    public final class FuelTypeListViewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final FuelTypeItemsBinding binding;

        public FuelTypeListViewViewHolder(FuelTypeItemsBinding binding) {
            super(binding.getRoot());
            SensorHelpers.checkParameterNotNull(binding, "binding");
            this.binding = binding;
            // Registered once per holder, so the same listener serves whatever position the holder
            // is later bound to.
            binding.fuelType.setOnClickListener(this);
        }

        public final FuelTypeItemsBinding getBinding() {
            return this.binding;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // Only clicks whose view id is R.id.fuelType are forwarded; the string is read at the
            // holder's adapter position at click time, not the position it was bound with.
            Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
            if (valueOf != null && valueOf.intValue() == R.id.fuelType) {
                FuelTypeRecyclerAdapter.this.iFuelTypeRecyclerAdapter.showVehicleClassScreen((String) FuelTypeRecyclerAdapter.this.fuelTypeList.get(getAdapterPosition()));
            }
        }
    }
}
