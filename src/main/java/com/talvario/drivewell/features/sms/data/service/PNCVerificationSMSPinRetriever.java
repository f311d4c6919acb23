/*
 * Sets up the base SMS PIN retriever with a regex text resolved from the marketing materials
 * manager, passing both a lookup key and a string resource.
 */
package com.talvario.drivewell.features.sms.data.service;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.common.util.MarketingMaterialUtilKt;

import app.sensor.SensorHelpers;

public final class PNCVerificationSMSPinRetriever extends BaseDWSMSPinRetriever {
    public static final int $stable = 0;

    public PNCVerificationSMSPinRetriever(MarketingMaterialsManager marketingMaterialsManager) {
        super(MarketingMaterialUtilKt.resolveText(
                marketingMaterialsManager, "mobile_number_verification_sms_pin_regex", R.string.marketing_mobile_number_verification_sms_pin_regex
        ));
        // The null check runs after super has already used the manager, because the super call
        // must come first.
        SensorHelpers.checkParameterNotNull(marketingMaterialsManager, "marketingMaterialsManager");
    }
}
