/*
 * Activity subclass, named by MgoNotificationHelper as its main activity class, that maps fragment
 * tags to this package's fragments and supplies MgoNotificationHelper for notifications. Tags it
 * does not know fall back to the superclass.
 */
package com.talvario.enterprise.mercurygo;

import android.content.Context;

import com.talvario.drivewell.app.DwFragment;
import com.talvario.sdk.NotificationHelper;

import app.sensor.SensorHelpers;

public final class DwApp extends com.talvario.drivewell.app.DwApp {

    @Override // com.talvario.drivewell.app.DwApp
    public DwFragment getNewOverrideFragment(String tag) {
        SensorHelpers.checkParameterNotNull(tag, "tag");

        // Matching is exact and case-sensitive, and any tag not listed here goes to the
        // superclass's lookup.
        switch (tag) {
            case "DashboardFragment":
                return DashboardFragment.Companion.newInstance();
            case "WelcomeFragment":
                return WelcomeFragment.Companion.newInstance();
            case "DiscountInformationFragment":
                return DiscountInformationFragment.Companion.newInstance();
            default:
                return super.getNewOverrideFragment(tag);
        }
    }

    @Override // com.talvario.drivewell.app.DwApp
    public NotificationHelper getNotificationHelper(Context context) {
        SensorHelpers.checkParameterNotNull(context, "context");
        // A new helper is built on every call.
        return new MgoNotificationHelper(context);
    }
}
