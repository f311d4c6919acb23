/*
 * Shows the user's vehicle list, loading it from the network when available and from the local
 * cache otherwise, and navigates to the add, detail, tag-link and diagnostics screens.
 * onActivityCreated resolves feature flags, binds views and builds the adapter. onResume registers
 * the bus subscriber and starts a load whose observer renders through displayVehicleList; onPause
 * unregisters and disposes any pending load. Bus Vehicles events take a parallel path through
 * vehiclesChanged, which applies the same layout rules but drops failed uncached events and does
 * not notify the activity. Three Disposable fields hold the latest subscription of each load so it
 * can be cancelled.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvario.drivewell.adapters.VehiclesAdapter;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.FeedbackSource;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.OnNextObserver;
import com.talvario.sdk.VehicleDb;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AppAnalyticsScreen;
import com.talvario.sdk.types.TagStateChange;
import com.talvario.sdk.types.Vehicle;
import com.talvario.sdk.types.Vehicles;

import java.util.List;

import com.squareup.otto.Subscribe;

public class VehiclesFragment extends DwFragment {

    public static final String TAG = "VehiclesFragment";
    protected TextView mTitle;
    protected TextView mBody;
    protected TextView mHelp;
    protected ListView mListView;
    protected TextView mListHeader;
    protected TextView mListEmpty;
    protected Button mAddVehicleButton;
    protected ProgressBar mLoading;
    protected VehiclesAdapter mAdapter;
    /**
     * Overwritten from ConfigUtils in onActivityCreated, so the true default only holds before
     * then; it controls the add button and the empty-list wording.
     */
    protected boolean IS_ADD_VEHICLE_ENABLED = true;
    /**
     * Read from resources in onActivityCreated before setAdapter runs, and passed into every
     * adapter that getAdapter builds.
     */
    protected boolean IS_REGISTRATION_EDITABLE;
    /**
     * Copied from the fragment arguments and used to decide whether the skip link shows;
     * onBackPressed rereads the argument instead of this field.
     */
    protected boolean IS_LAUNCHED_FROM_DASHBOARD = false;
    /**
     * Registered with the event bus in onResume and unregistered in onPause, so bus events reach
     * the fragment only while it is resumed.
     */
    Subscriber mSubscriber = new Subscriber();
    private AppAnalyticsScreen SCREEN = AppAnalyticsScreenDw.VEHICLES_LIST;
    // When false, the next check for an empty vehicle list is skipped once.
    public static boolean SHOW_ADD_VEHICLE_FOR_ZERO_VEHICLES = true;
    /**
     * Bundle key written by newInstance and read in onActivityCreated and onBackPressed; both call
     * getArguments() directly, so a fragment created without arguments would throw there.
     */
    public static final String ARG_IS_LAUNCHED_FROM_DASHBOARD = "is_launched_from_dashboard";
    /**
     * Each of the three disposables below is set in its observer's onSubscribe, disposed and
     * nulled in onComplete, and disposed and nulled again in onPause if still present.
     */
    private io.reactivex.disposables.Disposable fetchVehicleDisposable = null;
    private io.reactivex.disposables.Disposable cachedVehicleDisposable = null;
    private io.reactivex.disposables.Disposable updateVehicleDisposable = null;

    public VehiclesFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the layout and title resource ids in fields inherited from DwFragment.
        mLayoutResId = R.layout.fragment_vehicles;
        mTitleResId = R.string.label_vehicles;
    }

    /**
     * Factory that records the dashboard-launch flag in a fresh arguments bundle, which the
     * lifecycle methods below require.
     */
    public static VehiclesFragment newInstance(boolean isLaunchedFromDashboard) {
        VehiclesFragment fragment = new VehiclesFragment();
        CLog.v(TAG, "VehiclesFragment newInstance");
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_IS_LAUNCHED_FROM_DASHBOARD, isLaunchedFromDashboard);
        fragment.setArguments(bundle);
        return fragment;
    }


    public class Subscriber {

        @Subscribe
        public void onVehiclesChanged(Vehicles vehicles) {
            // Delegates to vehiclesChanged, which drops events that are neither successful nor
            // cached.
            vehiclesChanged(vehicles);
        }

        @Subscribe
        public void onTagStateChanged(TagStateChange event) {
            CLog.v(TAG, "onTagStateChanged " + event);
            // Only redraws the existing rows; the list is not reloaded. mAdapter is set in
            // onActivityCreated, before onResume registers this subscriber.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a fresh adapter that receives three separate VehiclesListenerAdapter instances
     * wrapping this fragment, plus the registration-editable flag resolved in onActivityCreated.
     */
    public VehiclesAdapter getAdapter() {
        return new VehiclesAdapter(mActivity,
                new VehiclesListenerAdapter(this),
                new VehiclesListenerAdapter(this),
                new VehiclesListenerAdapter(this),
                IS_REGISTRATION_EDITABLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Flags are resolved before any view is bound, because the redirect check, setAdapter and
        // the add-button setup below all read them.
        IS_ADD_VEHICLE_ENABLED = ConfigUtils.isAddVehicleEnabled(mActivity);
        IS_LAUNCHED_FROM_DASHBOARD = getArguments().getBoolean(ARG_IS_LAUNCHED_FROM_DASHBOARD);
        IS_REGISTRATION_EDITABLE = getResources().getBoolean(R.bool.enable_edit_registration);
        // When eco-score mode is on, the automatic redirect to the add-vehicle screen is not
        // attempted.
        final boolean ECO_SCORE_FEATURE_ENABLED = mActivity.getDwApplication().isEcoScoreFeatureEnabled();

        if(IS_ADD_VEHICLE_ENABLED && !ECO_SCORE_FEATURE_ENABLED){
            //used to show add vehicles fragment when there are no vehicles
            if(SHOW_ADD_VEHICLE_FOR_ZERO_VEHICLES){
            // Queries the cache once; a list of size 0 opens AddVehicleFragment. When the static
            // flag is false, this query is skipped and the else branch sets the flag back to true.
            VehicleDb.get(mActivity).getCachedVehicles(new OnNextObserver<List<Vehicle>>() {
                        @Override
                        public void onNext(List<Vehicle> vehicleList) {
                            if (vehicleList.size() == 0) {
                                mActivity.showFragment("AddVehicleFragment");
                            }
                        }

                        @Override
                        public void onError(Throwable exception) {
                            // On a cache error, falls back to the activity's in-memory list and
                            // redirects only if that list exists and is empty; a null activity or
                            // null list never redirects.
                            if (mActivity != null && mActivity.getVehicles() != null && mActivity.getVehicles().size() == 0)
                                mActivity.showFragment("AddVehicleFragment");
                        }
                    });
            }
            else
                SHOW_ADD_VEHICLE_FOR_ZERO_VEHICLES = true;
        }



        mTitle = (TextView) mFragmentView.findViewById(R.id.head);
        mBody = (TextView) mFragmentView.findViewById(R.id.body);
        mHelp = (TextView) mFragmentView.findViewById(R.id.help);

        // Runs after mHelp is bound just above. It hides the link unless the regional_cm_us
        // resource is true.
        handleHelpTextClick();

        TextView skipEnablingTags = (TextView) mFragmentView.findViewById(R.id.skip_enabling_tag);
        // The skip link shows only when the fragment was opened from the dashboard and enable_skip
        // is true. A tap sets the global skip flag, opens TabFragment and logs VEHICLES_SKIPPED.
        if (IS_LAUNCHED_FROM_DASHBOARD && getResources().getBoolean(R.bool.enable_skip)) {
            skipEnablingTags.setVisibility(View.VISIBLE);
            skipEnablingTags.setText(Html.fromHtml(mActivity.getString(R.string.skip_enabling_tags)));
            skipEnablingTags.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DwApp.SKIP_ENABLE_TAG_PROMPT = true;
                    mActivity.showFragment("TabFragment");
                    analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.VEHICLES_SKIPPED);
                }
            });
        } else {
            skipEnablingTags.setVisibility(View.GONE);
        }


        mListHeader = (TextView) mFragmentView.findViewById(R.id.header);
        mListEmpty = (TextView) mFragmentView.findViewById(R.id.empty);
        // mListView has to be bound before setAdapter attaches the adapter to it.
        mListView = (ListView) mFragmentView.findViewById(R.id.list);

        // setup the list adapter
        setAdapter();

        mAddVehicleButton = (Button) mFragmentView.findViewById(R.id.add_vehicles);
        // The button shows only when adding vehicles is enabled; the list renderers may later
        // change its label.
        if (IS_ADD_VEHICLE_ENABLED) {
            mAddVehicleButton.setVisibility(View.VISIBLE);
            mAddVehicleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.showFragment("AddVehicleFragment");
                }

            });
        } else {
            mAddVehicleButton.setVisibility(View.GONE);
        }

        // Bound last; onResume and the renderers depend on it and run after this method.
        mLoading = mFragmentView.findViewById(R.id.loading);

    }

    /**
     * Hides the help link when there is no activity or regional_cm_us is false. Otherwise it
     * renders the HTML link text and, on tap, opens the email contact screen tagged with the
     * TAG_INSTALL feedback source.
     */
    private void handleHelpTextClick(){
        if (mActivity == null || !(mActivity.getResources().getBoolean(R.bool.regional_cm_us))) {
            mHelp.setVisibility(View.GONE);
            return;
        }

        mHelp.setText(Html.fromHtml(mActivity.getString(R.string.vehicles_fragment_help_link)));
        mHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.showFragment("ContactUsByEmailFragment",
                        ContactUsByEmailFragment.newInstance(FeedbackSource.TAG_INSTALL));
            }
        });
    }

    /**
     * Consumes back only when the fragment was launched from the dashboard. With a context, it
     * sets the skip flag if enable_skip is true and returns to TabFragment; without one, it
     * finishes the activity. Returning false leaves back handling to the caller.
     */
    @Override
    public boolean onBackPressed() {
        CLog.v(TAG, "onBackPressed");
        if (getArguments().getBoolean(ARG_IS_LAUNCHED_FROM_DASHBOARD)) {
            if (getContext() != null) {
                if (getResources().getBoolean(R.bool.enable_skip)) {
                    DwApp.SKIP_ENABLE_TAG_PROMPT = true;
                }
                mActivity.showFragment("TabFragment");
                return true;
            } else {
                mActivity.finish();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        // Unregisters first so bus events stop updating views while paused. Each pending load is
        // then disposed and its field nulled, so its observer stops receiving results.
        BusProvider.getInstance().unregister(mSubscriber);
        super.onPause();
        logScreenAnalytics(false);
        if (fetchVehicleDisposable != null) {
            fetchVehicleDisposable.dispose();
            fetchVehicleDisposable = null;
        }
        if (cachedVehicleDisposable != null) {
            cachedVehicleDisposable.dispose();
            cachedVehicleDisposable = null;
        }
        if (updateVehicleDisposable != null) {
            updateVehicleDisposable.dispose();
            updateVehicleDisposable = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        BusProvider.getInstance().register(mSubscriber);

        // The spinner stays visible until a renderer hides it. When no network is available, the
        // cache is read instead of fetching. The load observers' onError only logs, so the spinner
        // is not hidden there.
        mLoading.setVisibility(View.VISIBLE);
        if (mModel.isNetworkAvailable()) {
            fetchVehicles();
        } else {
            getCachedVehicles();
        }
        logScreenAnalytics(true);
    }

    // setup the list adapter. workaround for tests
    public void setAdapter() {
        // Replaces any previous adapter and needs mListView to be bound already.
        mAdapter = getAdapter();
        mListView.setAdapter(mAdapter);
    }

    /**
     * Writes the vehicle through VehicleDb.putVehicle and renders each emitted Vehicles result.
     * The subscription is stored on subscribe so onPause can cancel it, and it is disposed and
     * cleared on completion. Errors are only logged, which leaves the field set until onPause.
     */
    public void updateVehicle(Vehicle vehicle) {
        io.reactivex.Observer<Vehicles> rxObserver = new io.reactivex.Observer<Vehicles>() {
            @Override public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                setUpdateVehicleDisposable(VehiclesFragment.this, disposable);
            }
            @Override public void onNext(Vehicles vehicles) {
                displayVehicleList(vehicles);
            }
            @Override public void onComplete() {
                getUpdateVehicleDisposable(VehiclesFragment.this).dispose();
                setUpdateVehicleDisposable(VehiclesFragment.this, null);
            }
            @Override public void onError(Throwable cause) {
                CLog.e(TAG, "PutVehicleError " + cause.toString());
            }
        };
        // requireContext throws IllegalStateException if the fragment is not attached.
        VehicleDb.get(requireContext()).putVehicle(vehicle, rxObserver);
    }

    /**
     * Follows the same observer pattern as updateVehicle, using the fetch field and
     * VehicleDb.getVehicles. onResume calls it only when the network is available.
     */
    private void fetchVehicles() {
        io.reactivex.Observer<Vehicles> rxObserver = new io.reactivex.Observer<Vehicles>() {
            @Override public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                setFetchVehicleDisposable(VehiclesFragment.this, disposable);
            }
            @Override public void onNext(Vehicles vehicles) {
                displayVehicleList(vehicles);
            }
            @Override public void onComplete() {
                getFetchVehicleDisposable(VehiclesFragment.this).dispose();
                setFetchVehicleDisposable(VehiclesFragment.this, null);
            }
            @Override public void onError(Throwable cause) {
                CLog.e(TAG, "GetVehicleError " + cause.toString());
            }
        };
        VehicleDb.get(requireContext()).getVehicles(rxObserver);
    }

    /**
     * Reads the local cache and wraps the plain list in a Vehicles object so it goes through the
     * same renderer as network results.
     */
    private void getCachedVehicles(){
        io.reactivex.Observer<List<Vehicle>> rxObserver = new io.reactivex.Observer<List<Vehicle>>() {
            @Override public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                setCachedVehicleDisposable(VehiclesFragment.this, disposable);
            }
            @Override public void onNext(List<Vehicle> vehicles) {
                Vehicles vv = new Vehicles(vehicles);
                displayVehicleList(vv);
            }
            @Override public void onComplete() {
                getCachedVehicleDisposable(VehiclesFragment.this).dispose();
                setCachedVehicleDisposable(VehiclesFragment.this, null);
            }
            @Override public void onError(Throwable cause) {
                CLog.e(TAG, "GetCachedVehicleError " + cause.toString());
            }
        };
        VehicleDb.get(requireContext()).getCachedVehicles(rxObserver);
    }

    /**
     * Renders a load result, then reports it to the activity. hasHead starts from the
     * enable_vehicles_head resource and is forced true except for an empty list with adding
     * disabled. hasList is true only when at least one vehicle exists. hasHelp is true only for an
     * empty list with adding disabled and regional_cm_us set.
     */
    private void displayVehicleList(Vehicles vehicles) {
        CLog.v(TAG, "onVehiclesChanged " + vehicles);
        mLoading.setVisibility(View.GONE);
        boolean hasHead = getResources().getBoolean(R.bool.enable_vehicles_head);
        final boolean hasList;
        final boolean hasHelp;
        // The header is shown by default and made INVISIBLE, not GONE, for an empty list, so it
        // still takes up its space.
        mListHeader.setVisibility(View.VISIBLE);
        if (vehicles.vehicles == null || vehicles.vehicles.size() == 0) {
            mListHeader.setVisibility(View.INVISIBLE);
            // no vehicles
            if (IS_ADD_VEHICLE_ENABLED) {
                mTitle.setText(R.string.vehicles_empty);
                // The add-button label is inserted as the format argument of the tap-on template.
                mBody.setText(Html.fromHtml(String.format(
                        getString(R.string.vehicles_empty_tap_on), getString(R.string.button_add_cap))));
                hasHead = true;
                hasList = false;
                hasHelp = false;
            } else {
                hasList = false;
                hasHelp = mActivity != null && mActivity.getResources().getBoolean(R.bool.regional_cm_us);
                mTitle.setText(R.string.vehicles_greeting);
                mBody.setText(Html.fromHtml(mActivity.getString(R.string.vehicles_greeting_body)));
            }
        } else {
            // list of vehicles
            mTitle.setText(R.string.vehicles_greeting);
            mBody.setText(Html.fromHtml(mActivity.getString(R.string.vehicles_greeting_body)));
            hasHead = true;
            hasList = true;
            hasHelp = false;
            // When adding is enabled and the demo-detector config is true, the add button switches
            // to the waiting-registration label. No branch here sets it back, so the label stays
            // on later renders.
            if (IS_ADD_VEHICLE_ENABLED
                    && (Boolean) DwApplication.resolveLocalConfig(null, R.bool.enable_demo_detector, Boolean.class)
                    && vehicles.vehicles.size() >= 1){
                mAddVehicleButton.setText(R.string.vehicle_register_waiting_title);
            }
        }

        // The adapter contents are replaced only for a non-empty list; an empty result leaves the
        // old rows in the adapter, hidden because the scroll view is set to GONE.
        if (vehicles.vehicles != null &&  vehicles.vehicles.size() > 0) {
            mAdapter.clear();
            mAdapter.addAll(vehicles.vehicles);
            mAdapter.notifyDataSetChanged();
        }

        // Example with 2 vehicles: title and body visible, scroll view visible, empty label GONE,
        // help GONE.
        mTitle.setVisibility(hasHead ? View.VISIBLE : View.GONE);
        mBody.setVisibility(hasHead ? View.VISIBLE : View.GONE);
        mFragmentView.findViewById(R.id.scroll_view).setVisibility(hasList ? View.VISIBLE : View.GONE);
        mListEmpty.setVisibility(hasList ? View.GONE : View.VISIBLE);
        mHelp.setVisibility(hasHelp ? View.VISIBLE : View.GONE);
        // The activity receives every result, including empty ones.
        mActivity.onVehicleResponse(vehicles);
    }

    /**
     * Bus path for Vehicles events. It always hides the spinner first, then applies the same
     * layout rules as displayVehicleList, but it never calls onVehicleResponse.
     */
    @SuppressLint("StringFormatInvalid")
    public void vehiclesChanged(Vehicles event) {
        CLog.v(TAG, "onVehiclesChanged " + event);
        mLoading.setVisibility(View.GONE);
        // Only an event that is both unsuccessful and uncached returns here, leaving the previous
        // list on screen; an unsuccessful but cached event still renders.
        if (!event.isSuccess && !event.isCached()) {
            return;
        }
        boolean hasHead = getResources().getBoolean(R.bool.enable_vehicles_head);
        final boolean hasList;
        boolean hasHelp;
        mListHeader.setVisibility(View.VISIBLE);
        if (event.vehicles == null || event.vehicles.size() == 0) {
            mListHeader.setVisibility(View.INVISIBLE);
            // no vehicles
            if (IS_ADD_VEHICLE_ENABLED) {
                mTitle.setText(R.string.vehicles_empty);
                mBody.setText(Html.fromHtml(String.format(
                        getString(R.string.vehicles_empty_tap_on), getString(R.string.button_add_cap))));
                hasHead = true;
                hasList = false;
                hasHelp = false;
            } else {
                hasList = false;
                hasHelp = mActivity != null && mActivity.getResources().getBoolean(R.bool.regional_cm_us);
                mTitle.setText(R.string.vehicles_greeting);
                mBody.setText(Html.fromHtml(mActivity.getString(R.string.vehicles_greeting_body)));
            }
        } else {
            // list of vehicles
            mTitle.setText(R.string.vehicles_greeting);
            mBody.setText(Html.fromHtml(mActivity.getString(R.string.vehicles_greeting_body)));
            hasHead = true;
            hasList = true;
            hasHelp = false;
            if (IS_ADD_VEHICLE_ENABLED
                    && (Boolean) DwApplication.resolveLocalConfig(null, R.bool.enable_demo_detector, Boolean.class)
                    && event.vehicles.size() >= 1){
                mAddVehicleButton.setText(R.string.vehicle_register_waiting_title);
            }
        }

        if (event.vehicles != null && event.vehicles.size() > 0) {
            mAdapter.clear();
            mAdapter.addAll(event.vehicles);
            mAdapter.notifyDataSetChanged();
        }

        mTitle.setVisibility(hasHead ? View.VISIBLE : View.GONE);
        mBody.setVisibility(hasHead ? View.VISIBLE : View.GONE);
        mFragmentView.findViewById(R.id.scroll_view).setVisibility(hasList ? View.VISIBLE : View.GONE);
        mListEmpty.setVisibility(hasList ? View.GONE : View.VISIBLE);
        mHelp.setVisibility(hasHelp ? View.VISIBLE : View.GONE);
    }


    /**
     * The diagnostics menu is inflated only when enable_tag_diagnostics is true, so the item
     * handled in onOptionsItemSelected exists only then.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        CLog.v(TAG, "onCreateOptionsMenu");
        if (mActivity.getResources().getBoolean(R.bool.enable_tag_diagnostics)) {
            inflater.inflate(R.menu.menu_vehicles, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item falls through to the superclass.
        if (item.getItemId() == R.id.menu_vehicles_tag_diagnostics_logs) {
            mActivity.showFragment(TagDiagnosticsFragment.TAG);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Passes the vehicle as a Parcelable under the key "vehicle" to VehicleDetailFragment.
     */
    private void showVehicleDetail(Vehicle car) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("vehicle", car);
        mActivity.showFragment("VehicleDetailFragment", bundle);
    }

    /**
     * Opens the scan screen for the given tag id through LinkTagScanFragment.newInstance.
     */
    private void showLinkTagScan(long tagId) {
        mActivity.showFragment("LinkTagScanFragment", LinkTagScanFragment.newInstance(tagId));
    }
    /**
     * Logs enter from onResume and exit from onPause, and skips both when the activity reports
     * this TAG as a tab fragment.
     */
    private void logScreenAnalytics(boolean enter) {
        // This fragment being used as dashboard tab and main screen as well.
        if (!mActivity.isTabFragment(TAG))
            analyticsLogger.logAnalytics(SCREEN, enter);
    }

    /**
     * Static accessors expose private state to other classes in the package; the load observers
     * above use the disposable getters and setters.
     */
    public static AppAnalyticsScreen getScreen(VehiclesFragment vehiclesFragment) {
        return vehiclesFragment.SCREEN;
    }

    public static io.reactivex.disposables.Disposable getCachedVehicleDisposable(VehiclesFragment vehiclesFragment) {
        return vehiclesFragment.cachedVehicleDisposable;
    }

    public static io.reactivex.disposables.Disposable getFetchVehicleDisposable(VehiclesFragment vehiclesFragment) {
        return vehiclesFragment.fetchVehicleDisposable;
    }

    public static io.reactivex.disposables.Disposable getUpdateVehicleDisposable(VehiclesFragment vehiclesFragment) {
        return vehiclesFragment.updateVehicleDisposable;
    }

    public static void setCachedVehicleDisposable(VehiclesFragment vehiclesFragment, io.reactivex.disposables.Disposable cachedVehicleDisposable) {
        vehiclesFragment.cachedVehicleDisposable = cachedVehicleDisposable;
    }

    public static void setFetchVehicleDisposable(VehiclesFragment vehiclesFragment, io.reactivex.disposables.Disposable fetchVehicleDisposable) {
        vehiclesFragment.fetchVehicleDisposable = fetchVehicleDisposable;
    }

    public static void setUpdateVehicleDisposable(VehiclesFragment vehiclesFragment, io.reactivex.disposables.Disposable updateVehicleDisposable) {
        vehiclesFragment.updateVehicleDisposable = updateVehicleDisposable;
    }

    /**
     * Static entry points forward to the private navigation and rendering methods, so callers
     * holding only a fragment reference can trigger them.
     */
    public static void openVehicleDetail(VehiclesFragment vehiclesFragment, Vehicle car) {
        vehiclesFragment.showVehicleDetail(car);
    }

    public static void openLinkTagScan(VehiclesFragment vehiclesFragment, long tagId) {
        vehiclesFragment.showLinkTagScan(tagId);
    }

    /**
     * Exposes the private renderer, including its onVehicleResponse call to the activity.
     */
    public static void displayVehicleList2(VehiclesFragment vehiclesFragment, Vehicles vehicles) {
        vehiclesFragment.displayVehicleList(vehicles);
    }
}
