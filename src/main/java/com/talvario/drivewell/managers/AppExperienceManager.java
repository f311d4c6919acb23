/*
 * Shows the popup at most once per stored preferences. shouldShow requires a summary with at least
 * one trip, a profile with a registration date, and the shown flag unset. The show method adds a
 * check that the activity is not finishing, then sets the flag.
 */
package com.talvario.drivewell.managers;

import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.types.UserSummary;
import com.talvario.drivewell.widgets.AppExperienceDialog;
import com.talvario.sdk.types.Profile;

/**
 * Offers the app-experience rating popup once, to a registered user who has driven.
 */
public class AppExperienceManager {
    /**
     * Once true, shouldShow returns false until the preference is cleared.
     */
    static final String PREF_APP_EXPERIENCE_POPUP_SHOWN = "PREF_APP_EXPERIENCE_POPUP_SHOWN";

    private final DwApp mActivity;

    public AppExperienceManager(DwApp activity) {
        mActivity = activity;
    }

    public boolean shouldShow(UserSummary userSummary, Profile profile) {
        return userSummary != null && profile != null
                && profile.registrationDate != null
                && userSummary.tripMetrics != null && userSummary.tripMetrics.totalTrips > 0
                && !mActivity.getSharedPreferences().getBoolean(PREF_APP_EXPERIENCE_POPUP_SHOWN, false);
    }

    public void showAppExperiencePopupBasedOnConstraints(UserSummary userSummary, Profile profile) {
        if (shouldShow(userSummary, profile) && !mActivity.isFinishing()) {
            AppExperienceDialog.newInstance().show(mActivity.getSupportFragmentManager(), AppExperienceDialog.TAG);
            // The flag is set only after show. apply writes to disk later, but the in-memory
            // preferences hold true at once, so an immediate second call returns false.
            mActivity.getSharedPreferences().edit().putBoolean(PREF_APP_EXPERIENCE_POPUP_SHOWN, true).apply();
        }
    }
}
