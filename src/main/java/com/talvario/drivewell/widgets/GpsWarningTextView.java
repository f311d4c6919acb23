/*
 * Shows a tappable banner that warns when location permission, GPS or network location is missing,
 * and helps fix the problem on tap. refresh() starts a RefreshTask that checks permission and both
 * providers on a background thread. On the main thread the task then picks the text to show or
 * hides the view, and notifies the activity. onClick runs the Play services settings check,
 * requests permissions, or opens the app's settings screen. setActivity has to be called before
 * refresh() or a tap, since both use mActivity and nothing else sets it.
 */
package com.talvario.drivewell.widgets;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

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
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;

import java.util.ArrayList;


public class GpsWarningTextView extends AppCompatTextView implements View.OnClickListener {
    public static final String TAG = "GpsWarningTextView";

    /**
     * Request code passed to startResolutionForResult; the activity receives the result of the
     * settings dialog under this code.
     */
    final static int REQUEST_LOCATION = 199;

    DwApp mActivity;
    final LocationManager mLocationManager;

    /**
     * Each flag starts true and is cleared only when its check fails, so a flag stays true on any
     * path that skips that check. Each run needs a new instance, because an AsyncTask executes
     * only once.
     */
    public class RefreshTask extends AsyncTask<Void, Void, Void> {
        boolean gpsOK;
        boolean netlocOK;
        boolean gpsPermissionOK;
        final boolean isAndroid11;

        public RefreshTask() {
            gpsOK = true;
            netlocOK = true;
            gpsPermissionOK = true;
            isAndroid11 = Utils.useAndroid11();
        }

        @Override
        public Void doInBackground(Void... params) {

            // On this path the permission check is skipped and gpsPermissionOK stays true, so only
            // the provider states decide the banner.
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
            // When the activity isn't in the foreground nothing is updated, and
            // onLegacyBannerStateChange is not called either.
            if (!mActivity.isForeground()) {
                return;
            }

            // Only one warning shows at a time, in priority order: missing permission, then GPS
            // off, then network location off.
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

            // Reached for every shown or hidden outcome once the foreground check has passed.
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

        // With full permission already granted, a tap runs the Play services location settings
        // check. Otherwise permission is requested when either the activity or Utils allows it; if
        // neither does, the app's details page in system settings is opened.
        if (PermissionUtils.hasFullLocationPermissions(mActivity)) {
            getLocationPermissionInApp();
        } else {
            if (mActivity.shouldRequestLocationPermissions() || Utils.canRequestFullLocationPermissions(mActivity)) {
                Utils.requestFullLocationPermissions(mActivity);
            } else {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Builds a package URI for this app so the settings screen opens on its own
                // details page.
                Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
                intent.setData(uri);
                mActivity.startActivity(intent);
            }
        }
    }

    private void getLocationPermissionInApp() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(100);

        ArrayList<LocationRequest> requests = new ArrayList<>();
        requests.add(locationRequest);

        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addAllLocationRequests(requests)
                .setAlwaysShow(true)
                .build();

        // Build and run the location settings check
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(mActivity).checkLocationSettings(settingsRequest);

        FragmentActivity hostActivity = mActivity;
        // Only failure is handled: on success the device settings already satisfy the request and
        // nothing further happens. A ResolvableApiException starts the Play services resolution
        // dialog. If its intent can't be sent, the system location settings screen opens instead.
        // Any other failure is only logged.
        OnFailureListener failureListener = new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                CLog.e(TAG, "getLocationPermissionInApp task exception " + e.getLocalizedMessage());
                if (e instanceof ResolvableApiException) {
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        resolvable.startResolutionForResult(mActivity, REQUEST_LOCATION);
                    } catch (IntentSender.SendIntentException sendEx) {
                        sendEx.printStackTrace();
                        mActivity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                }
            }

        };
        // The failure listener is delivered on the main thread and tied to the activity's
        // lifecycle: it is dropped when the activity stops.
        task.addOnFailureListener(hostActivity, failureListener);
    }


    public void refresh() {
        // Runs on the shared thread pool, so overlapping calls can run in parallel, and each
        // applies its result when it finishes.
        new RefreshTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void setActivity(DwApp activity) {
        mActivity = activity;
    }

}
