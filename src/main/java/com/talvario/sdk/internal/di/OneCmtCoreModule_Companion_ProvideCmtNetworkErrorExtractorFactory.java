/*
 * Dagger Factory for InstallDto: get() pulls a CoreFacade from tmInternalApiProvider, and
 * provideCmtNetworkErrorExtractor returns what the module Companion reads from the facade's
 * device-info getter.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.core.internal.CoreFacade;
import com.talvario.mobilesdk.internalcoreapi.internal.InstallDto;

import dagger.internal.Preconditions;

public final class OneCmtCoreModule_Companion_ProvideCmtNetworkErrorExtractorFactory implements Factory {
   private final Provider tmInternalApiProvider;

   @Override
   public InstallDto get() {
      // A fresh lookup on each call: the provider is queried and the facade getter read every time
      // get() runs.
      return provideCmtNetworkErrorExtractor((CoreFacade)this.tmInternalApiProvider.get());
   }

   public OneCmtCoreModule_Companion_ProvideCmtNetworkErrorExtractorFactory(
      Provider tmInternalApiProvider
   ) {
      this.tmInternalApiProvider = tmInternalApiProvider;
   }

   public static OneCmtCoreModule_Companion_ProvideCmtNetworkErrorExtractorFactory create(
      Provider tmInternalApiProvider
   ) {
      return new OneCmtCoreModule_Companion_ProvideCmtNetworkErrorExtractorFactory(tmInternalApiProvider);
   }

   /**
    * The local is checked by Preconditions.checkNotNull, which throws on null, before it is
    * returned.
    */
   public static InstallDto provideCmtNetworkErrorExtractor(CoreFacade tmInternalApi) {
      InstallDto errorExtractor = OneCmtCoreModule.Companion.provideCmtNetworkErrorExtractor(tmInternalApi);
      Preconditions.checkNotNull(errorExtractor);
      return errorExtractor;
   }
}
