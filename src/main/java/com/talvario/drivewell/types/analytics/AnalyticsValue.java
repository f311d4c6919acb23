package com.talvario.drivewell.types.analytics;

/**
 * A value logged with a custom analytics event, as text and as a number.
 */
public interface AnalyticsValue {
    String getStringValue();

    Integer getIntValue();
}
