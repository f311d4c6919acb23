/*
 * Shows a warning banner when the activity-recognition permission is missing, and on a tap either
 * asks for that permission or opens the app's system settings page. Both paths use the host
 * activity passed in through setActivity, so it must be set before refresh or any tap. refresh
 * checks the permission on a pool thread, then on the main thread shows or hides the banner and
 * reports back to the activity.
 */
package com.talvario.drivewell.widgets;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.sdk.CLog;
import com.talvario.sdk.util.PermissionUtils;

public class PhysicalActivityWarningTextView extends  AppCompatTextView implements View.OnClickListener {
    public static final String TAG = "PhysicalActivityWarningTextView";
    /**
     * Host activity; it is null until setActivity runs, and no method here checks for null.
     */
    DwApp mActivity;


    public PhysicalActivityWarningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        CLog.v(TAG, "onClick");

        if(!PermissionUtils.hasUserActivityPermissions(mActivity)){
            // ACTIVITY_RECOGNITION is a runtime permission only from Android 10 (Q), so on older
            // versions a tap does nothing.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if(PermissionUtils.canRequestUserActivityPermissions(mActivity)
                        || mActivity.shouldRequestUserActivityPermissions()){
                    String[] perms = {Manifest.permission.ACTIVITY_RECOGNITION};
                    // The result arrives in the activity's permission callback under request code
                    // 204.
                    ActivityCompat.requestPermissions(mActivity, perms, 204);

                } else { // go to settings
                    // When asking again is not allowed, the only route left is the app's details
                    // page in system settings, addressed by a package: URI.
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    final Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
                    intent.setData(uri);
                    mActivity.startActivity(intent);
                }
            }
        }
    }

    /**
     * Starts from true and is cleared in the background step only when the permission is missing,
     * so the main-thread step sees the result of that check.
     */
    private class RefreshTask extends AsyncTask<Void, Void, Void> {
        boolean physicalActivityOK = true;

        @Override
        protected Void doInBackground(Void... voidList) {
            if(!PermissionUtils.hasUserActivityPermissions(mActivity)) {
                physicalActivityOK = false;
            }
            return null;
        }



        @Override
        protected void onPostExecute(Void v) {
            // Runs on the main thread. If the activity has left the foreground, the banner is not
            // touched and the activity is not notified.
            if(!mActivity.isForeground()) {
                return;
            }
            if(!physicalActivityOK) {
                setText(Html.fromHtml(mActivity.getString(R.string.dashboard_activity_permission)));
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.GONE);
            }
            mActivity.onLegacyBannerStateChange(true);
        }
    }

    public void refresh() {
        RefreshTask task = new RefreshTask();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void setActivity(DwApp activity) {
        mActivity = activity;

    }
}
