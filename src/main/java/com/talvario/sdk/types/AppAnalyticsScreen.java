package com.talvario.sdk.types;

/**
 * A screen or event of the app that is reported to the analytics back end; the category is the
 * name sent.
 */
public interface AppAnalyticsScreen {
    String getCategory();
}
