/*
 * Gson model of a feedback prompt's settings: a content key, an enabled flag and an optional
 * display cap. It also holds a mobile config key that is not mapped to JSON and is set afterwards
 * through its setter.
 */
package com.talvario.drivewell.types;

import com.google.gson.annotations.SerializedName;

public final class FeedbackConfig {
    public static final int $stable = 8;

    @SerializedName("content_key")
    private final String contentKey;

    private String mobileConfigKey;

    @SerializedName("enabled")
    private boolean enabled;

    /**
     * Boxed, so an absent max_times_to_show leaves null rather than 0. By contrast, enabled is a
     * primitive and stays false when absent.
     */
    @SerializedName("max_times_to_show")
    private Integer maxTimesToShow;

    public FeedbackConfig() {
        // assigned here rather than inline so the getter reads the deserialized value
        contentKey = "";
    }

    public final String getContentKey() {
        return this.contentKey;
    }

    public final String getMobileConfigKey() {
        return this.mobileConfigKey;
    }

    public final void setMobileConfigKey(String mobileConfigKey) {
        this.mobileConfigKey = mobileConfigKey;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final Integer getMaxTimesToShow() {
        return this.maxTimesToShow;
    }
}
