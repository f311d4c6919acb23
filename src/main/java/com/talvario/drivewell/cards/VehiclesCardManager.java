package com.talvario.drivewell.cards;

import android.graphics.Typeface;
import android.view.View;

import com.talvario.drivewell.R;
import com.talvario.drivewell.databinding.DashboardVehiclesCardBinding;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.Vehicle;

import java.util.List;

/**
 * Dashboard card of the user's vehicles: its title counts the vehicles, and an empty list shows
 * the empty view. A tap opens the vehicles screen.
 */
public class VehiclesCardManager extends DashboardCardManager {
    private static final String TAG = "VehiclesCardManager";
    private DashboardVehiclesCardBinding mBinding;

    public VehiclesCardManager() {
        super(R.layout.dashboard_vehicles_card);
    }

    @Override
    public View createView() {
        super.createView();

        mBinding = DashboardVehiclesCardBinding.bind(mCardView);
        mBinding.latestTripTitle.setTypeface(mBinding.latestTripTitle.getTypeface(), Typeface.BOLD);
        mBinding.latestTripTitle.setText(R.string.label_vehicles);
        mCardView.setOnClickListener(v -> mActivity.showFragment("VehiclesFragment"));
        return mCardView;
    }

    /**
     * Called with the vehicle list whenever the server sends it; a null list counts as empty.
     */
    public void updateTitle(List<Vehicle> vehicles) {
        if (mBinding == null) {
            return;
        }
        int count = vehicles == null ? 0 : vehicles.size();
        mBinding.latestTripTitle.setText(mActivity.getString(R.string.dashboard_vehicles_card_title, count));
        mBinding.emptyTripContainer.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        mBinding.vehiclesContainer.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        CLog.v(TAG, "updateTitle " + count);
    }
}
