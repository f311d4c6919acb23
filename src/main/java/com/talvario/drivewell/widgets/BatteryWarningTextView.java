/*
 * Banner text view that warns about power-save mode or low battery. refresh() starts an AsyncTask:
 * the background step checks power save and the battery monitor, and the UI step sets the text and
 * visibility, then tells the activity the banner changed. Power save takes priority over low
 * battery. A tap opens battery settings only while power save is on. setActivity must be called
 * before refresh or a click, since both use mActivity.
 */
package com.talvario.drivewell.widgets;

import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.sdk.BatteryMonitor;
import com.talvario.sdk.CLog;
import com.talvario.sdk.SleepySamsungHelper;

public class BatteryWarningTextView extends AppCompatTextView implements View.OnClickListener {
    public static final String TAG = "BatteryWarningTextView";
    DwApp mActivity;

    public BatteryWarningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /**
     * Returns false when the model or configuration is missing, when the activity is not in the
     * foreground, or when PowerManager is unavailable.
     */
    private boolean checkPowerSaveEnabled() {
        if (mActivity.getModel() == null || mActivity.getModel().getConfiguration() == null) {
            return false;
        }
        // only checked while the activity is in the foreground
        if (!mActivity.isForeground()) {
            return false;
        }
        PowerManager powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        if (powerManager != null && powerManager.isPowerSaveMode()) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        CLog.v(TAG, "onClick");
        if (checkPowerSaveEnabled()) {
            SleepySamsungHelper.get(mActivity).displayBatterySettings(mActivity);
        }
    }

    /**
     * Runs the power-save and battery checks off the main thread and updates the banner.
     */
    public void refresh() {
        // A new task is needed each time, because an AsyncTask instance can run only once. The
        // thread-pool executor lets it run beside other tasks instead of waiting on the default
        // serial executor.
        new RefreshTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void setActivity(DwApp activity) {
        mActivity = activity;
    }

    public class RefreshTask extends AsyncTask<Void, Void, Void> {
        /**
         * Written in doInBackground and read in onPostExecute. AsyncTask makes the background
         * writes visible on the UI thread.
         */
        boolean lowBattery = false;
        boolean powerSaveEnabled = false;

        @Override
        public Void doInBackground(Void... params) {
            if (isPowerSaveEnabled(BatteryWarningTextView.this)) {
                powerSaveEnabled = true;
            }
            BatteryMonitor batteryMonitor = BatteryMonitor.get(getContext());
            if (!batteryMonitor.isBatteryOkToRecordDrive()) {
                lowBattery = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // If the activity left the foreground meanwhile, the banner keeps its previous state
            // and the activity is not notified.
            if (!mActivity.isForeground()) {
                return;
            }
            // When both conditions hold, the power-save text wins; low battery shows only without
            // power save.
            if (powerSaveEnabled) {
                setText(Html.fromHtml(mActivity.getString(R.string.warning_power_save_enabled)));
                setVisibility(View.VISIBLE);
            } else if (lowBattery) {
                setText(Html.fromHtml(mActivity.getString(R.string.alert_battery_low)));
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.GONE);
            }
            // The activity is notified even when the banner was just hidden.
            mActivity.onLegacyBannerStateChange(true);
        }
    }

    /**
     * Static entry point into the private check, called by RefreshTask on its background thread.
     */
    public static boolean isPowerSaveEnabled(BatteryWarningTextView batteryWarning) {
        return batteryWarning.checkPowerSaveEnabled();

    }
}
