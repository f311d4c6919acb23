/*
 * Holds, as the single INSTANCE, two providers that each read a string-array resource from the
 * given context and return its entries as a List in resource order; an empty array gives an empty
 * list.
 */
package com.talvario.drivewell.features.userConsent.di;

import android.content.Context;

import java.util.List;

import kotlin.collections.ArraysKt;

import app.sensor.SensorHelpers;

public final class ConsentModule {
    public static final int $stable = 0;
    public static final ConsentModule INSTANCE = new ConsentModule();

    private ConsentModule() {
    }

    public final List<String> provideConsentMandatoryList(Context context) {
        SensorHelpers.checkParameterNotNull(context, "context");
        // Resources.getStringArray throws Resources.NotFoundException if no array exists under
        // this id.
        String[] stringArray = context.getResources().getStringArray(2130903050);
        SensorHelpers.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        return ArraysKt.toList(stringArray);
    }

    public final List<String> provideConsentTitleList(Context context) {
        SensorHelpers.checkParameterNotNull(context, "context");
        String[] stringArray = context.getResources().getStringArray(2130903049);
        SensorHelpers.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        return ArraysKt.toList(stringArray);
    }
}
