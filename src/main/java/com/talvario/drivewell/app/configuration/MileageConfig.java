package com.talvario.drivewell.app.configuration;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.sdk.CLog;

import org.json.JSONObject;

/**
 * The mileage programme settings from client configuration (a JSON object under the
 * mileage_config key): credit or verification mode, whether the mileage history shows, and the
 * trial mileage in km. One instance is shared; refreshConfig reads the configuration again.
 */
public class MileageConfig {
    private static final String TAG = "MileageConfig";
    private static final String MODE_CREDIT = "credit";
    private static final String MODE_VERIFICATION = "verification";

    private static MileageConfig sInstance;

    @SerializedName("mode")
    public String mode;

    @SerializedName("enable_history")
    public boolean enableHistory;

    @SerializedName("trial_mileage_kms")
    public double trialMileageKms;

    public static synchronized MileageConfig getMileageConfig(Context context) {
        if (sInstance == null) {
            sInstance = new MileageConfig();
            sInstance.refreshConfig(context);
        }
        return sInstance;
    }

    /** Reads the configuration again; an absent or unreadable one turns every mode off. */
    public void refreshConfig(Context context) {
        MileageConfig read = null;
        if (context != null && DwApplication.mClientConfigManager != null) {
            JSONObject json = DwApplication.mClientConfigManager.getJSON(context.getString(R.string.mileage_config_key));
            if (json != null) {
                try {
                    read = new Gson().fromJson(json.toString(), MileageConfig.class);
                } catch (RuntimeException e) {
                    CLog.e(TAG, "mileage config unreadable: " + json, e);
                }
            }
        }
        mode = read != null ? read.mode : null;
        enableHistory = read != null && read.enableHistory;
        trialMileageKms = read != null ? read.trialMileageKms : 0.0;
    }

    public boolean isCreditMode() {
        return MODE_CREDIT.equalsIgnoreCase(mode);
    }

    public boolean isVerificationMode() {
        return MODE_VERIFICATION.equalsIgnoreCase(mode);
    }

    public double getTrialMileageKms() {
        return trialMileageKms;
    }
}
