/*
 * Gives each built-in screen a fixed category string, set once by the constructor and returned by
 * getCategory; every category here begins with cmt_.
 */
package com.talvario.sdk.types;

/**
 * The screens that the SDK knows by default; the app adds its own (AppAnalyticsScreenDw).
 */
public enum AppAnalyticsScreenDefault implements AppAnalyticsScreen {
    /**
     * The category is not always the lower-cased constant name: TRIPLIST sends cmt_trip_list.
     */
    OVERVIEW("cmt_overview"),
    TRIPLIST("cmt_trip_list"),
    TRIP_DETAILS("cmt_trip_details"),
    REWARDS("cmt_rewards"),
    SETTINGS("cmt_settings"),
    HELP("cmt_help"),
    FAMILY("cmt_family"),
    TRENDS("cmt_trends"),
    STREAKS("cmt_streaks"),
    DISCOUNT("cmt_discount"),
    REGISTRATION("cmt_registration"),
    LOCATION_PERMISSION("cmt_location_permission");

    private final String category;

    AppAnalyticsScreenDefault(String category) {
        this.category = category;
    }

    @Override
    public String getCategory() {
        return category;
    }
}
