/*
 * Builds the tab-order setup data from two application feature flags.
 */
package com.talvario.drivewell.common.util;

import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.common.data.model.TabOrderConfigInitData;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationUtilsKt {
    public static final TabOrderConfigInitData getTabOrderConfigInitData(DwApplication dwApplication) {
        boolean isChallengesFeatureEnabled = dwApplication.isChallengesFeatureEnabled();
        // Comparing with Boolean.TRUE makes a null enabled value count as false, so only an
        // explicit true turns the crash config flag on; the config is read synchronously.
        return new TabOrderConfigInitData(isChallengesFeatureEnabled, Intrinsics.areEqual(dwApplication.crashConfigProvider.getConfigSynchronous().getEnabled(), Boolean.TRUE));
    }
}
