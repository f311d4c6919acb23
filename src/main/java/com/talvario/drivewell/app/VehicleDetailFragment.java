package com.talvario.drivewell.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvario.drivewell.R;
import com.talvario.drivewell.databinding.FragmentVehicleDetailBinding;
import com.talvario.drivewell.databinding.FragmentVehicleDetailRowBinding;
import com.talvario.sdk.types.Vehicle;

/**
 * One vehicle of the vehicles screen (tag "VehicleDetailFragment"; the list's row hands the vehicle
 * in the arguments under "vehicle"). Each vehicle field is a row; a tap on a row opens
 * EditVehicleFragment for that field. The tag rows show while a tag is linked; without one the
 * button opens the tag linking for this vehicle.
 */
public class VehicleDetailFragment extends DwFragment {
    public static final String TAG = "VehicleDetailFragment";
    static final String ARG_VEHICLE = "vehicle";

    private FragmentVehicleDetailBinding mBinding;
    private Vehicle mVehicle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleResId = R.string.vehicle_info;
        mVehicle = requireArguments().getParcelable(ARG_VEHICLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentVehicleDetailBinding.inflate(inflater, container, false);
        mFragmentView = mBinding.getRoot();
        return mFragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindRow(mBinding.nickname, R.string.vehicle_nickname, mVehicle.nickname, EditVehicleFragment.FIELD_NICKNAME);
        bindRow(mBinding.make, R.string.vehicle_make, mVehicle.make, EditVehicleFragment.FIELD_MAKE);
        bindRow(mBinding.model, R.string.vehicle_model, mVehicle.model, EditVehicleFragment.FIELD_MODEL);
        bindRow(mBinding.registration, R.string.vehicle_registration, mVehicle.registration, EditVehicleFragment.FIELD_REGISTRATION);
        bindRow(mBinding.vin, R.string.vin_desc, mVehicle.vin, EditVehicleFragment.FIELD_VIN);
        bindRow(mBinding.mac, R.string.im_vehicle_detail_title_tagMac, mVehicle.tagMacAddress, null);
        // no value of the vehicle holds the tag's status, firmware or last connection
        mBinding.status.getRoot().setVisibility(View.GONE);
        mBinding.version.getRoot().setVisibility(View.GONE);
        mBinding.lastConnected.getRoot().setVisibility(View.GONE);

        boolean linked = mVehicle.tagMacAddress != null;
        mBinding.tagLayout.setVisibility(linked ? View.VISIBLE : View.GONE);
        mBinding.button.setVisibility(linked ? View.GONE : View.VISIBLE);
        mBinding.button.setOnClickListener(v -> mActivity.showFragment("LinkTagScanFragment",
                LinkTagScanFragment.newInstance(mVehicle.shortVehicleId)));
        mBinding.buttonEditVehicle.setOnClickListener(v -> onItemClicked(this, EditVehicleFragment.FIELD_NICKNAME, v));
    }

    private void bindRow(FragmentVehicleDetailRowBinding row, int titleResId, String value, String field) {
        row.title.setText(titleResId);
        row.body.setText(value);
        if (field != null) {
            row.getRoot().setOnClickListener(v -> onItemClicked(this, field, v));
        }
    }

    /** Opens the edit screen of the field (one of EditVehicleFragment's FIELD_ names) for this vehicle. */
    public static void onItemClicked(VehicleDetailFragment fragment, String field, View view) {
        Bundle args = new Bundle();
        args.putParcelable(EditVehicleFragment.ARG_VEHICLE, fragment.mVehicle);
        args.putString(EditVehicleFragment.ARG_FIELD, field);
        fragment.mActivity.showFragment("EditVehicleFragment", args);
    }
}
