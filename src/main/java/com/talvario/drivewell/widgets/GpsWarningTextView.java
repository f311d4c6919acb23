package com.talvario.drivewell.widgets;

import util.CursorColumns;

import tasks.MainThreadExecutor;
import tasks.OnFailureListener;
import tasks.StopCallbackHandler;
import com.google.android.gms.tasks.Task;
import tasks.TaskListener;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.util.PermissionUtils;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.b;
import com.google.android.gms.internal.location.j_2;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.k_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

import common.BooleanParser;
import common.LifecycleFragment;
import common.RequestBuilder;

/**
 * A banner that shows at most one location warning and handles taps on it. setActivity must be
 * called before refresh() or a tap, because mActivity is used without a null check.
 */
public class GpsWarningTextView extends AppCompatTextView implements View.OnClickListener {
    public static final String TAG = "GpsWarningTextView";

    final static int REQUEST_LOCATION = 199;

    DwApp mActivity;
    final LocationManager mLocationManager;

    /**
     * The provider checks run on a background thread. The result is applied to the view in
     * onPostExecute on the main thread.
     */
    public class RefreshTask extends AsyncTask<Void, Void, Void> {
        boolean gpsOK;
        boolean netlocOK;
        boolean gpsPermissionOK;
        final boolean isAndroid11;

        /**
         * Every flag starts as true, and doInBackground only ever clears flags, so any check that
         * is not run counts as OK.
         */
        public RefreshTask() {
            gpsOK = true;
            netlocOK = true;
            gpsPermissionOK = true;
            isAndroid11 = Utils.useAndroid11();
        }

        @Override
        public Void doInBackground(Void... params) {

            if (isAndroid11) {

            } else {
                boolean hasFullLocationPermissions = PermissionUtils.hasFullLocationPermissions(mActivity);
                if (!hasFullLocationPermissions) {
                    gpsPermissionOK = false;
                }
            }
            boolean netlocEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (!netlocEnabled) {
                netlocOK = false;
            }
            boolean gpsEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!gpsEnabled) {
                gpsOK = false;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // When the activity is in the background, neither the banner nor the legacy banner
            // state is updated.
            if (!mActivity.isForeground()) {
                return;
            }

            // The order of these checks sets the priority: permission, then GPS, then network
            // location. Only the first failing one is shown.
            if (!gpsPermissionOK) {
                setText(Html.fromHtml(mActivity.getString(R.string.location_permission)));
                GpsWarningTextView.this.setVisibility(View.VISIBLE);
            } else if (!gpsOK) {
                setText(Html.fromHtml(mActivity.getString(R.string.location_settings)));
                GpsWarningTextView.this.setVisibility(View.VISIBLE);
            } else if (!netlocOK) {
                setText(Html.fromHtml(mActivity.getString(R.string.wifi_settings)));
                GpsWarningTextView.this.setVisibility(View.VISIBLE);
            } else {
                GpsWarningTextView.this.setVisibility(View.GONE);
            }

            // This runs after every foreground refresh, including one that hides the banner.
            mActivity.onLegacyBannerStateChange(true);
        }
    }


    public GpsWarningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void onClick(View view) {
        CLog.v(TAG, "onClick");

        // With full permission, a tap checks the device location settings instead. Without it, the
        // tap either requests permission or falls back to the app's system details screen.
        if (PermissionUtils.hasFullLocationPermissions(mActivity)) {
            getLocationPermissionInApp();
        } else {
            if (mActivity.shouldRequestLocationPermissions() || Utils.canRequestFullLocationPermissions(mActivity)) {
                Utils.requestFullLocationPermissions(mActivity);
            } else {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
                intent.setData(uri);
                mActivity.startActivity(intent);
            }
        }
    }

    /**
     * Runs a Play services location settings check for a single request. Only failures are
     * handled. A resolvable failure starts the system dialog from the activity.
     */
    private void getLocationPermissionInApp() {
        LocationRequest locationRequest = LocationRequest.a();
        // The priority value 100 is validated before it is assigned to the request.
        CursorColumns.validatePriority(100);
        locationRequest.a = 100;

        ArrayList requests = new ArrayList();
        requests.add(locationRequest);

        DwApp activity = mActivity;
        int locationServicesField = k_2.a;
        GoogleApi settingsClient = new j_2(activity, activity, com.google.android.gms.internal.location.f_2.i, b.a,
                com.google.android.gms.common.api.f_2.b);

        LocationSettingsRequest settingsRequest = new LocationSettingsRequest(requests, true, false);

        // Build and run the location settings check
        RequestBuilder requestBuilder = RequestBuilder.create();
        requestBuilder.runner = new com.google.android.gms.internal.location.k_2(0, settingsRequest);
        requestBuilder.methodKey = 2426;
        Task task = settingsClient.c(0, requestBuilder.build());

        FragmentActivity hostActivity = mActivity;
        OnFailureListener failureListener = new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                CLog.e(TAG, "getLocationPermissionInApp task exception " + e.getLocalizedMessage());
                // Non-resolvable failures are only logged. If the resolution intent cannot be
                // sent, the system location settings screen is opened instead.
                if (e instanceof ResolvableApiException) {
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        resolvable.b(mActivity);
                    } catch (IntentSender.SendIntentException sendEx) {
                        sendEx.printStackTrace();
                        mActivity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                }
            }

        };
        // The failure listener is delivered on the main thread.
        TaskListener taskListener = new TaskListener(MainThreadExecutor.INSTANCE, failureListener);
        task.listenerQueue.add(taskListener);

        // Tie the listener to the activity's lifecycle through a headless fragment
        BooleanParser.checkNotNull(hostActivity, "Activity must not be null");
        // Each activity reuses one headless fragment. The weak map is checked first, then the
        // fragment manager by tag. A fragment is created if it is missing or being removed.
        WeakHashMap fragmentsByActivity = LifecycleFragment.fragmentsByActivity;
        Reference reference = (WeakReference) fragmentsByActivity.get(hostActivity);
        LifecycleFragment lifecycleFragment;
        if (reference == null || (lifecycleFragment = (LifecycleFragment) reference.get()) == null) {
            try {
                lifecycleFragment = (LifecycleFragment) hostActivity.getSupportFragmentManager().findFragmentByTag("SupportLifecycleFragmentImpl");
            } catch (ClassCastException castEx) {
                throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl",
                        castEx);
            }
            if (lifecycleFragment == null || lifecycleFragment.isRemoving()) {
                lifecycleFragment = new LifecycleFragment();
                // commitAllowingStateLoss lets the fragment be added even after the activity has
                // saved its state.
                hostActivity.getSupportFragmentManager().beginTransaction().add(lifecycleFragment, "SupportLifecycleFragmentImpl")
                        .commitAllowingStateLoss();
            }
            fragmentsByActivity.put(hostActivity, new WeakReference<>(lifecycleFragment));
        }
        StopCallbackHandler stopCallback;
        // Locking on the fragment makes the lookup and creation of the callback atomic.
        synchronized (lifecycleFragment) {
            stopCallback = (StopCallbackHandler) lifecycleFragment.getCallbackOrNull(StopCallbackHandler.class, "TaskOnStopCallback");
            if (stopCallback == null) {
                stopCallback = new StopCallbackHandler(lifecycleFragment);
            }
        }
        synchronized (stopCallback.listeners) {
            // The stop callback holds the listener weakly, so it does not keep the listener or the
            // activity alive.
            stopCallback.listeners.add(new WeakReference(taskListener));
        }
        // If the task finished before the listener was attached, its result is delivered now
        // rather than lost.
        task.notifyListenersIfComplete();
    }


    /**
     * The thread pool executor lets overlapping refreshes run in parallel instead of queuing them.
     */
    public void refresh() {
        new RefreshTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void setActivity(DwApp activity) {
        mActivity = activity;
    }

}
