/*
 * The banner is visible only when a Tag is the active drive detector, both Bluetooth permissions
 * are granted and Bluetooth is off. refresh() posts the check to the activity's handler with a
 * one-second delay. The check sets visibility and notifies the activity. A tap fires the system
 * request to enable Bluetooth. setActivity must be called before refresh or a click.
 */
package com.talvario.drivewell.widgets;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.util.TagUtils;

/** Banner to warn when Bluetooth is disabled while a Tag is the active drive detector.
 */
public class BluetoothWarningTextView extends AppCompatTextView implements View.OnClickListener {
    public static final String TAG = "BTLETextView";
    DwApp mActivity;

    public BluetoothWarningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        // The text is fixed at construction; later checks change only the visibility.
        setText(Html.fromHtml(context.getString(R.string.alert_bt_disabled)));
        CLog.v(TAG, "ctor");
    }

    @TargetApi(18)
    private void checkBt() {
        // Returns before touching visibility, so the banner keeps its previous state and the
        // activity is not notified.
        if (mActivity.getModel() == null || mActivity.getModel().getConfiguration() == null) {
            return;
        }
        if (!mActivity.isForeground()) {
            return;
        }
        boolean isTagActive = mActivity.getModel().getConfiguration().getActiveDriveDetector() == DriveDetectorType.TAG;
        // Missing either permission hides the banner.
        boolean haveBtPermissions = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED;
        // Example: Tag active, both permissions granted, Bluetooth off gives VISIBLE. Turning
        // Bluetooth on gives GONE at the next check.
        boolean visible = isTagActive && haveBtPermissions && !TagUtils.isBtEnabled(mActivity);

        int visibility = visible ? VISIBLE:GONE;
        setVisibility(visibility);
        mActivity.onLegacyBannerStateChange(true);
        CLog.v(TAG, "refresh "+visible);
    }

    @Override
    public void onClick(View view) {
        CLog.v(TAG, "onClick");
        mActivity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }

    public void refresh() {
        Handler mainThread = mActivity.getHandler();
        // Each call posts its own task, so several quick refreshes each run checkBt about 1000 ms
        // later on the handler's thread.
        mainThread.postDelayed(new DisplayTask(), 1000);
    }

    public class DisplayTask implements Runnable {
        @Override
        public void run() {
            checkBt();
        }
    }

    public void setActivity(DwApp activity) {
        mActivity = activity;
    }
}
