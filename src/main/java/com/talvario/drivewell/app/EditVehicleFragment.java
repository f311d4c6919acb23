/*
 * Edits one text field of a Vehicle passed in the arguments. The field key picks the label and the
 * initial text in onViewCreated, and the same key picks the target property in onViewClicked. Both
 * switches send any key they do not list to the nickname. Saving writes the trimmed entry straight
 * into the argument's Vehicle object and sends it through VehicleDb.putVehicle. The save button
 * stays disabled until the call fails. On success the screen pops the back stack.
 */
package com.talvario.drivewell.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;
import com.talvario.drivewell.R;
import com.talvario.drivewell.databinding.FragmentEditVehicleBinding;
import com.talvario.sdk.CLog;
import com.talvario.sdk.VehicleDb;
import com.talvario.sdk.types.Vehicle;
import com.talvario.sdk.types.Vehicles;

/**
 * Edits one field of a vehicle (tag "EditVehicleFragment"; the vehicle detail hands the vehicle
 * under "vehicle" and the field under "field"). The entry shows the field's value; save stores
 * the changed vehicle at the server and goes back to the detail, whose vehicle it is.
 */
public class EditVehicleFragment extends DwFragment {
    public static final String TAG = "EditVehicleFragment";
    /**
     * Argument keys: ARG_VEHICLE holds a Parcelable Vehicle and ARG_FIELD one of the FIELD_ values
     * below.
     */
    static final String ARG_VEHICLE = "vehicle";
    static final String ARG_FIELD = "field";
    /**
     * Any ARG_FIELD value other than make, model, registration or vin edits the nickname,
     * including this one.
     */
    static final String FIELD_NICKNAME = "nickname";
    static final String FIELD_MAKE = "make";
    static final String FIELD_MODEL = "model";
    static final String FIELD_REGISTRATION = "registration";
    static final String FIELD_VIN = "vin";

    private FragmentEditVehicleBinding mBinding;
    private Vehicle mVehicle;
    private String mField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleResId = R.string.vehicle_info;
        // Both arguments are read once in onCreate; requireArguments throws if none were supplied.
        mVehicle = requireArguments().getParcelable(ARG_VEHICLE);
        mField = requireArguments().getString(ARG_FIELD);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentEditVehicleBinding.inflate(inflater, container, false);
        mFragmentView = mBinding.getRoot();
        return mFragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cases here must match those in onViewClicked, or the label would show one property
        // while save writes another.
        switch (mField) {
            case FIELD_MAKE:
                mBinding.vehicleInputLabel.setText(R.string.vehicle_make);
                mBinding.vehicleDetailEntry.setText(mVehicle.make);
                break;
            case FIELD_MODEL:
                mBinding.vehicleInputLabel.setText(R.string.vehicle_model);
                mBinding.vehicleDetailEntry.setText(mVehicle.model);
                break;
            case FIELD_REGISTRATION:
                mBinding.vehicleInputLabel.setText(R.string.vehicle_registration);
                mBinding.vehicleDetailEntry.setText(mVehicle.registration);
                break;
            case FIELD_VIN:
                mBinding.vehicleInputLabel.setText(R.string.vin_desc);
                mBinding.vehicleDetailEntry.setText(mVehicle.vin);
                break;
            default:
                mBinding.vehicleInputLabel.setText(R.string.vehicle_nickname);
                mBinding.vehicleDetailEntry.setText(mVehicle.nickname);
                break;
        }
        mBinding.vehicleSaveButton.setOnClickListener(v -> onViewClicked(this, v));
    }

    /** Save: the entry's text goes into the vehicle's field and the vehicle to the server. */
    public static void onViewClicked(EditVehicleFragment fragment, View view) {
        // Surrounding whitespace is trimmed; an empty entry is still saved, as an empty string.
        String value = fragment.mBinding.vehicleDetailEntry.getText().toString().trim();
        // No copy is made; the fragment's own Vehicle is changed, so after a failed save it
        // already holds the new value.
        Vehicle vehicle = fragment.mVehicle;
        switch (fragment.mField) {
            case FIELD_MAKE:
                vehicle.make = value;
                break;
            case FIELD_MODEL:
                vehicle.model = value;
                break;
            case FIELD_REGISTRATION:
                vehicle.registration = value;
                break;
            case FIELD_VIN:
                vehicle.vin = value;
                break;
            default:
                vehicle.nickname = value;
                break;
        }
        fragment.hideSoftKeyboard();
        // Disabling the button prevents a second request while one is in flight; only onError
        // enables it again.
        fragment.mBinding.vehicleSaveButton.setEnabled(false);
        fragment.mBinding.saveVehicleLoading.setVisibility(View.VISIBLE);
        VehicleDb.get(fragment.requireContext()).putVehicle(vehicle, new io.reactivex.Observer<Vehicles>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }

            @Override
            public void onNext(Vehicles vehicles) {
                fragment.mBinding.saveVehicleLoading.setVisibility(View.GONE);
                // popBackStack(false) returns to the vehicle detail, which was handed this same
                // Vehicle object.
                fragment.mActivity.popBackStack(false);
            }

            @Override
            public void onError(Throwable error) {
                CLog.e(TAG, "vehicle not saved: " + error);
                fragment.mBinding.saveVehicleLoading.setVisibility(View.GONE);
                fragment.mBinding.vehicleSaveButton.setEnabled(true);
                // The error message is the network error from the add-vehicle screen, whatever the
                // cause of the failure.
                Snackbar.make(fragment.mFragmentView, R.string.add_vehicle_error_network, Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
