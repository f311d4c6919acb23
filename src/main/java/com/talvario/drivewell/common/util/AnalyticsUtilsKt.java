/*
 * Converts app analytics screen records. One check tells whether a record's category is a screen
 * or popup appear or disappear event. The other wraps the category in a CustomAnalyticsEvent.
 */
package com.talvario.drivewell.common.util;

import com.talvario.drivewell.types.CustomAnalyticsEvent;
import com.talvario.sdk.types.AppAnalyticsScreen;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class AnalyticsUtilsKt {
    public static final boolean isFirebaseScreenEvent(AppAnalyticsScreen appAnalyticsScreen) {
        // Both sets are rebuilt on every call, and any category outside these four strings,
        // including null, yields false.
        Set screenEvents = SetsKt.setOf(new String[]{"screen_appear", "screen_disappear"});
        Set popupEvents = SetsKt.setOf(new String[]{"popup_appear", "popup_dismiss"});
        return screenEvents.contains(appAnalyticsScreen.getCategory()) || popupEvents.contains(appAnalyticsScreen.getCategory());
    }

    public static final CustomAnalyticsEvent toCustomAnalyticsEventDomain(AppAnalyticsScreen appAnalyticsScreen) {
        // Only the category is carried over into the domain event.
        String category = appAnalyticsScreen.getCategory();
        return new CustomAnalyticsEvent(category);
    }
}
