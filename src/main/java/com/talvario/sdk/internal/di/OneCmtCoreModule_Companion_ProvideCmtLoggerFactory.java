/*
 * Dagger Factory for DiagnosticLogger: get() resolves a CoreFacade, and provideCmtLogger returns
 * the facade's logger component through the module Companion.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.core.internal.CoreFacade;
import com.talvario.mobilesdk.internalcoreapi.internal.DiagnosticLogger;

import dagger.internal.Preconditions;

public final class OneCmtCoreModule_Companion_ProvideCmtLoggerFactory implements Factory {
   /**
    * Called once per get(); whether the same facade comes back each time is up to the provider.
    */
   private final Provider tmInternalApiProvider;

   @Override
   public DiagnosticLogger get() {
      return provideCmtLogger((CoreFacade)this.tmInternalApiProvider.get());
   }

   public OneCmtCoreModule_Companion_ProvideCmtLoggerFactory(Provider tmInternalApiProvider) {
      this.tmInternalApiProvider = tmInternalApiProvider;
   }

   public static OneCmtCoreModule_Companion_ProvideCmtLoggerFactory create(
      Provider tmInternalApiProvider
   ) {
      return new OneCmtCoreModule_Companion_ProvideCmtLoggerFactory(tmInternalApiProvider);
   }

   /**
    * Static entry point that works without a factory instance; a null from the facade is rejected
    * by Preconditions.checkNotNull.
    */
   public static DiagnosticLogger provideCmtLogger(CoreFacade tmInternalApi) {
      DiagnosticLogger logger = OneCmtCoreModule.Companion.provideCmtLogger(tmInternalApi);
      Preconditions.checkNotNull(logger);
      return logger;
   }
}
