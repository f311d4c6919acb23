package com.talvario.drivewell.app.configuration;

import com.google.gson.annotations.SerializedName;

/**
 * The first-drive reward popup, read from client configuration: where its button leads ("trip"
 * or "rewards") and for how many minutes after the first drive the popup may still show.
 */
public class FirstDriveRewardConfig {
    @SerializedName("dialog_action")
    public String dialogAction;

    @SerializedName("retry_expiration_minutes")
    public int retryExpirationMinutes;
}
