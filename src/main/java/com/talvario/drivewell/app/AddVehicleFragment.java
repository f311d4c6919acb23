/*
 * Builds a vehicle entry form from two string-array resources: one names the input rows to show
 * and the other names which of them are required. It then saves the result as a new vehicle, or as
 * an edit of the vehicle passed in the arguments. Each row gets this fragment as its text-change
 * listener, and setContinueButtonEnabled turns the continue button on once every required row that
 * exists is valid. Pressing the button reads the rows into a Vehicle, disables the button and
 * hands the vehicle to VehicleDb. The save observer or the bus subscriber then closes the form,
 * moves on to vehicle class selection when the eco score feature is on, or shows a network error
 * and re-enables the button.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.talvario.drivewell.interfaces.AddVehicleTextChangedListener;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.widgets.AddVehicleItem;
import com.talvario.sdk.CLog;
import com.talvario.sdk.VehicleDb;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.UpsertVehicleResponse;
import com.talvario.sdk.types.Vehicle;
import com.talvario.sdk.types.VehicleType;
import com.talvario.sdk.types.Vehicles;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import com.google.android.material.snackbar.Snackbar;

import com.squareup.otto.Subscribe;

/** general and edit vehicle mode. which mode depends on whether a vehicle was passed as an arg to the fragment **/
public class AddVehicleFragment extends DwFragment implements AddVehicleTextChangedListener {
    public static final String TAG = "AddVehicleFragment";
    public static final String ARG_VEHICLE = "vehicle";

    /**
     * Starts disabled in onActivityCreated and is turned back on by validation or after a failed
     * save, so the user can retry.
     */
    public Button mButton;
    ScrollView mScrollView;
    /**
     * Field keys in display order, read from resources in onActivityCreated; configureUI inflates
     * one row per key.
     */
    protected String[] addVehicleFields;
    /**
     * Keys that must be valid before continuing; a required key with no matching row does not
     * block the button.
     */
    protected List<String> requiredAddVehicleFields;

    /**
     * Rows keyed by field name; only the five keys handled in configureUI get an entry, so
     * getInputString returns null for any other key.
     */
    private HashMap<String, AddVehicleItem> mVehicleItems;

    /**
     * One instance is kept so that the same object registered on the bus in onResume is the one
     * unregistered in onPause.
     */
    private Subscriber mSubscriber;


    /**
     * Subscription of the save in progress; it is set in onSubscribe, cleared in onComplete and
     * disposed in onPause.
     */
    private io.reactivex.disposables.Disposable updateVehicleDisposable = null;

    /**
     * No arguments are set, so addOrUpdateVehicle takes the add branch and saves the zero ids from
     * getVehicle.
     */
    public static AddVehicleFragment newInstance() {
        return new AddVehicleFragment();
    }

    public class Subscriber {

        /**
         * The isAdded check drops results that arrive while the fragment is not attached to its
         * activity, before mActivity or the views are touched.
         */
        @Subscribe
        public void onUpsertVehicleResponse(UpsertVehicleResponse response) {
            if (!isAdded()) {
                return;
            }

            if (response.isSuccess) {
                // With the eco score feature on, a success refreshes the vehicle list and hands
                // navigation to the class selection flow instead of closing the form.
                if (mActivity.getDwApplication().isEcoScoreFeatureEnabled()) {
                    mActivity.vehicleClassViewModel.getVehicles();
                    showVehicleClassSelectionFlowFor(AddVehicleFragment.this);
                }
                else {
                    AddVehicleFragment.this.onUpsertVehicleSuccess(response);
                }
            } else {
                AddVehicleFragment.this.onUpsertVehicleFailure(response);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLayoutResId = R.layout.fragment_add_vehicle;
        mTitleResId = R.string.vehicle_info;
        mSubscriber = new Subscriber();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the register in onResume; the ADD_VEHICLE_SCREEN event is
        // logged with false on pause and true on resume.
        BusProvider.getInstance().unregister(mSubscriber);
        analyticsLogger.logAnalytics(AppAnalyticsScreenDw.ADD_VEHICLE_SCREEN, false);

        // Disposing the pending save means its observer receives no further events once the
        // fragment is paused, and the field is cleared for the next save.
        if (updateVehicleDisposable != null) {
            updateVehicleDisposable.dispose();
            updateVehicleDisposable = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BusProvider.getInstance().register(mSubscriber);
        analyticsLogger.logAnalytics(AppAnalyticsScreenDw.ADD_VEHICLE_SCREEN, true);
    }

    /**
     * Closes the form by popping the back stack; the response itself is not read.
     */
    public void onUpsertVehicleSuccess(UpsertVehicleResponse response) {
        mActivity.popBackStack(false);
    }

    /**
     * Bus failure path: shows the network error and re-enables the button that the click handler
     * disabled.
     */
    public void onUpsertVehicleFailure(UpsertVehicleResponse response) {
        Snackbar.make(mFragmentView, R.string.add_vehicle_error_network, Snackbar.LENGTH_LONG).show();
        mButton.setEnabled(true);
    }

    /**
     * Failure path for errors from the VehicleDb stream; it logs the throwable and otherwise
     * behaves like the bus failure.
     */
    public void onUpsertVehicleFailure(Throwable t) {
        CLog.e(TAG, "AddVehicleError " + t.toString());
        Snackbar.make(mFragmentView, R.string.add_vehicle_error_network, Snackbar.LENGTH_LONG).show();
        mButton.setEnabled(true);
    }

    /**
     * Used by the save observer and by the class selection observer when no class choice is
     * needed.
     */
    public void onUpsertVehicleSuccess() {
        mActivity.popBackStack(false);
    }

    /**
     * Stores the vehicle under ARG_VEHICLE, where addOrUpdateVehicle later reads its ids and
     * non-form data.
     */
    public static AddVehicleFragment newInstance(Vehicle vehicle) {
        AddVehicleFragment fragment = new AddVehicleFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_VEHICLE, vehicle);
        fragment.setArguments(args);
        CLog.v(TAG, "AddVehicleFragment newInstance");
        return fragment;
    }

    /**
     * Static entry point used by the bus subscriber and the save observer to start the class
     * selection flow on the given fragment.
     */
    public static void showVehicleClassSelectionFlowFor(AddVehicleFragment fragment) {
        fragment.showVehicleClassSelectionFlow();
    }

    private void showVehicleClassSelectionFlow() {
        // Observes, for as long as this fragment's lifecycle allows, whether a class choice is
        // wanted. A null value is ignored, true clears the flag and opens VehicleClassFragment
        // with INSIDE_VEHICLE_ADD_FLOW set, and false closes the form as a plain success.
        mActivity.vehicleClassViewModel.getShouldShowVehicleSelectionInAddVehicleFlow()
                .observe(this, new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean shouldShowVehicleClassSelectionFlow) {
                if (shouldShowVehicleClassSelectionFlow == null) {
                    return;
                }

                if (shouldShowVehicleClassSelectionFlow) {
                    mActivity.vehicleClassViewModel
                            .clearVehicleSelectionInAddFlowFlag();
                    Bundle extras = new Bundle();
                    extras.putBoolean("INSIDE_VEHICLE_ADD_FLOW", true);
                    mActivity.showFragment("VehicleClassFragment", extras);
                } else if (!shouldShowVehicleClassSelectionFlow) {
                    onUpsertVehicleSuccess();
                }
            }
        });

    }

    /**
     * Upserts through VehicleDb. The subscription is kept in updateVehicleDisposable so onPause
     * can dispose it; each emitted Vehicles value counts as success, and an error goes to the
     * Throwable failure overload.
     */
    private void updateVehicle(Vehicle v) {
        io.reactivex.Observer<Vehicles> observer = new io.reactivex.Observer<Vehicles>() {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                setUpdateVehicleDisposable(AddVehicleFragment.this, disposable);

            }

            @Override
            public void onNext(Vehicles vehicles) {
                // Same branch as the bus subscriber: with eco score on, refresh the vehicles and
                // go to class selection; otherwise close the form.
                if (mActivity.getDwApplication().isEcoScoreFeatureEnabled()) {
                    mActivity.vehicleClassViewModel.getVehicles();
                    showVehicleClassSelectionFlowFor(AddVehicleFragment.this);
                }
                else {
                    onUpsertVehicleSuccess();
                }
            }

            @Override
            public void onError(Throwable t) {
                onUpsertVehicleFailure(t);
            }

            @Override
            public void onComplete() {
                // After completion the subscription is disposed and the field cleared, so onPause
                // finds nothing left to dispose.
                getUpdateVehicleDisposable(AddVehicleFragment.this).dispose();
                setUpdateVehicleDisposable(AddVehicleFragment.this, null);

            }
        };
        VehicleDb.get(requireContext()).putVehicle(v, observer);
    }


    /**
     * getArguments() decides the message and the log line, and an update keeps the argument
     * vehicle's id and other data, taking only the form's fields from the one passed in.
     */
    public void addOrUpdateVehicle(Vehicle v) {
        // Example: editing a vehicle whose shortVehicleId is 7 keeps 7 along with its type, tag,
        // policy and date fields, and takes registration, vin, make, model and nickname from the
        // form. A blank form field arrives as null and replaces the stored value.
        if (getArguments() != null) {
            Vehicle a = getArguments().getParcelable(ARG_VEHICLE);
            v = new Vehicle(a.shortVehicleId, a.vehicleId, v.registration, v.vin, v.make, v.model, v.nickname,
                    a.powerRatio, a.vehicleType, a.allowAllDrivers, a.primaryDriverShortUserId, a.iconId,
                    a.policyNumber, a.groupId, a.tagMacAddress, a.tagLinkDate, a.tagIsActive, a.effectiveDate,
                    a.expirationDate, a.startRecordingDate);
            CLog.i(TAG, "updating vehicle " + v);
            Snackbar.make(mFragmentView, R.string.update_vehicle, Snackbar.LENGTH_LONG).show();
        } else {
            CLog.i(TAG, "adding vehicle " + v);
            Snackbar.make(mFragmentView, R.string.add_vehicle, Snackbar.LENGTH_LONG).show();
        }

        // Both modes go through the same upsert; they differ only in whether the ids are the zero
        // and null values from getVehicle or are copied from the argument.
        updateVehicle(v);
    }

    /**
     * Inflates one row per entry of addVehicleFields into add_vehicle_container. A key other than
     * the five handled here still gets a visible row, but no AddVehicleItem, so its text is never
     * read or validated.
     */
    public void configureUI() {
        LinearLayout verticalVehicles = (LinearLayout) mFragmentView.findViewById(R.id.add_vehicle_container);
        LayoutInflater inflater = mActivity.getLayoutInflater();
        for (int i = 0; i < addVehicleFields.length; i++) {
            String addVehicleField = addVehicleFields[i];
            View view = inflater.inflate(R.layout.vehicle_add_fragment_row, verticalVehicles, false);

            switch (addVehicleField) {
                case "registration":
                    mVehicleItems.put(addVehicleField, new RegistrationAddVehicleItem(view));
                    break;
                case "vin":
                    mVehicleItems.put(addVehicleField, new VINAddVehicleItem(view));
                    break;
                case "nickname":
                    mVehicleItems.put(addVehicleField, new NicknameAddVehicleItem(view));
                    break;
                case "make":
                    mVehicleItems.put(addVehicleField, new MakeAddVehicleItem(view));
                    break;
                case "model":
                    mVehicleItems.put(addVehicleField, new ModelAddVehicleItem(view));
                    break;
            }

            // add dividers to all add_vehicle_editText boxes but the last
            if (i < addVehicleFields.length - 1) {
                view.findViewById(R.id.add_vehicle_divider).setVisibility(View.VISIBLE);
            }
            verticalVehicles.addView(view);
        }
    }

    /**
     * Add-mode vehicle: ids 0 and null, power ratio 0, type CAR, all drivers allowed, and no tag,
     * policy or date data; blank fields become null through getInputString.
     */
    public Vehicle getVehicle() {
        return new Vehicle(0L, null, getInputString("registration"), getInputString("vin"), getInputString("make"),
                getInputString("model"), getInputString("nickname"), 0.0f, VehicleType.CAR, true, 0L, 0, null, null, null, null, false, null, null, null);
    }

    /**
     * Returns the row's text, or null when the row is missing or its text is empty, so blank
     * inputs are sent as null rather than as empty text.
     */
    public String getInputString(String addVehicleType) {
        AddVehicleItem vehicleItem = mVehicleItems.get(addVehicleType);
        String finalString = (vehicleItem != null) ? vehicleItem.getValue() : null;
        if (!TextUtils.isEmpty(finalString)) {
            return finalString;
        }
        return null;
    }

    /**
     * Returns the text unchanged; RegistrationAddVehicleItem passes every value through here, so
     * overriding it changes what the registration row reports.
     */
    public String getFormattedRegistrationText(String text) {
        return text;
    }

    /**
     * Each row class passes its label, the inflated view, whether its key is listed in
     * requiredAddVehicleFields, and this fragment as listener. They must therefore be built after
     * onActivityCreated has filled requiredAddVehicleFields.
     */
    public class RegistrationAddVehicleItem extends AddVehicleItem {

        public RegistrationAddVehicleItem(View view) {
            super(mActivity, R.string.vehicle_registration, view,
                    requiredAddVehicleFields.contains("registration"), AddVehicleFragment.this);
        }

        @Override
        public String getValue() {
            return getFormattedRegistrationText(super.getValue());
        }

    }

    public class VINAddVehicleItem extends AddVehicleItem {

        public VINAddVehicleItem(View view) {
            super(mActivity, R.string.vin_desc, view, requiredAddVehicleFields.contains("vin"),
                    AddVehicleFragment.this);
        }
    }

    public class NicknameAddVehicleItem extends AddVehicleItem {

        public NicknameAddVehicleItem(View view) {
            super(mActivity, R.string.vehicle_nickname, view,
                    requiredAddVehicleFields.contains("nickname"), AddVehicleFragment.this);
        }
    }

    public class MakeAddVehicleItem extends AddVehicleItem {

        public MakeAddVehicleItem(View view) {
            super(mActivity, R.string.vehicle_make, view, requiredAddVehicleFields.contains("make"),
                    AddVehicleFragment.this);
        }
    }

    public class ModelAddVehicleItem extends AddVehicleItem {

        public ModelAddVehicleItem(View view) {
            super(mActivity, R.string.vehicle_model, view,
                    requiredAddVehicleFields.contains("model"), AddVehicleFragment.this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both arrays are read before configureUI runs, because the row constructors consult
        // requiredAddVehicleFields.
        mVehicleItems = new HashMap<>();

        addVehicleFields = mActivity.getResources().getStringArray(R.array.add_vehicle_array);
        requiredAddVehicleFields = Arrays.asList(mActivity.getResources().getStringArray(R.array.required_add_vehicle_array));

        mScrollView = (ScrollView) mFragmentView.findViewById(R.id.addVehicle_scrollView);
        mButton = (Button) mFragmentView.findViewById(R.id.button_continue);
        mButton.setEnabled(false);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Click order: ignore the tap if detached, hide the keyboard, read the form, then
                // disable the button so repeated taps start no second save while this one runs.
                if (!isAdded()) {
                    return;
                }

                hideSoftKeyboard();

                Vehicle v = getVehicle();
                mButton.setEnabled(false);
                addOrUpdateVehicle(v);
            }
        });

        configureUI();
    }

    @Override
    public boolean onBackPressed() {
        // Leaving with back clears this static flag on VehiclesFragment before the base back
        // handling runs.
        VehiclesFragment.SHOW_ADD_VEHICLE_FOR_ZERO_VEHICLES = false;
        return super.onBackPressed();
    }

    @Override
    public void setContinueButtonEnabled() {
        // Once one required row is invalid, enable stays false and later requirements are not
        // checked. Example: with required registration and vin, registration valid and vin invalid
        // gives true then false, so the button stays off.
        boolean enable = true;
        for (String requirement : requiredAddVehicleFields) {
            if (enable) {
                // required fields without an input row do not block the button
                if (mVehicleItems.containsKey(requirement)) {
                    enable = mVehicleItems.get(requirement).isValid();
                }
            }
        }
        mButton.setEnabled(enable);
    }

    /**
     * Static accessors that let the anonymous save observer read and clear this fragment's pending
     * subscription.
     */
    public static io.reactivex.disposables.Disposable getUpdateVehicleDisposable(AddVehicleFragment instance) {
        return instance.updateVehicleDisposable;
    }

    public static void setUpdateVehicleDisposable(AddVehicleFragment instance, io.reactivex.disposables.Disposable value) {
        instance.updateVehicleDisposable = value;
    }
}
