/*
 * Builds PNCVerificationSuccessDialogViewModel instances for Dagger by taking one value from each
 * of four stored providers and passing them to the view model's constructor. The providers are
 * fixed when the factory is built and are queried again on every get(), so each view model gets
 * whatever those providers hand out at that moment. newInstance skips the providers for callers
 * that already hold all four dependencies.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.verification.success;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper;
import com.talvario.drivewell.common.navigation.Navigator;

public final class PNCVerificationSuccessDialogViewModel_Factory implements Factory {
    /**
     * Raw Provider fields, so nothing checks the element types until get() casts them.
     */
    private final Provider savedStateHandleProvider;
    private final Provider navigatorProvider;
    private final Provider marketingMaterialsManagerProvider;
    private final Provider analyticsLoggerComposeHelperProvider;

    public PNCVerificationSuccessDialogViewModel_Factory(Provider savedStateHandleProvider, Provider navigatorProvider, Provider marketingMaterialsManagerProvider, Provider analyticsLoggerComposeHelperProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.navigatorProvider = navigatorProvider;
        this.marketingMaterialsManagerProvider = marketingMaterialsManagerProvider;
        this.analyticsLoggerComposeHelperProvider = analyticsLoggerComposeHelperProvider;
    }

    @Override
    public PNCVerificationSuccessDialogViewModel get() {
        // Calls the four providers in constructor order and casts each raw result; a provider
        // bound to the wrong type fails here with a ClassCastException, not when the factory is
        // created.
        return newInstance((SavedStateHandle) savedStateHandleProvider.get(), (Navigator) navigatorProvider.get(), (MarketingMaterialsManager) marketingMaterialsManagerProvider.get(), (AnalyticsLoggerComposeHelper) analyticsLoggerComposeHelperProvider.get());
    }

    /**
     * Static twin of the constructor; it caches nothing, so each call returns a new factory.
     */
    public static PNCVerificationSuccessDialogViewModel_Factory create(Provider savedStateHandleProvider, Provider navigatorProvider, Provider marketingMaterialsManagerProvider, Provider analyticsLoggerComposeHelperProvider) {
        return new PNCVerificationSuccessDialogViewModel_Factory(savedStateHandleProvider, navigatorProvider, marketingMaterialsManagerProvider, analyticsLoggerComposeHelperProvider);
    }

    public static PNCVerificationSuccessDialogViewModel newInstance(SavedStateHandle savedStateHandle, Navigator navigator, MarketingMaterialsManager marketingMaterialsManager, AnalyticsLoggerComposeHelper analyticsLoggerComposeHelper) {
        return new PNCVerificationSuccessDialogViewModel(savedStateHandle, navigator, marketingMaterialsManager, analyticsLoggerComposeHelper);
    }
}
