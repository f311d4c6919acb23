/*
 * Dagger Factory for IdProvider: get() takes a CoreFacade from tmInternalApiProvider, and
 * provideCmtIdProvider returns the facade's app-events component obtained through the module
 * Companion.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.core.internal.CoreFacade;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;

import dagger.internal.Preconditions;

public final class OneCmtCoreModule_Companion_ProvideCmtIdProviderFactory implements Factory {
   private final Provider tmInternalApiProvider;

   @Override
   public IdProvider get() {
      // The raw Provider yields Object, so the CoreFacade cast is only checked when it runs.
      return provideCmtIdProvider((CoreFacade)this.tmInternalApiProvider.get());
   }

   public OneCmtCoreModule_Companion_ProvideCmtIdProviderFactory(Provider tmInternalApiProvider) {
      this.tmInternalApiProvider = tmInternalApiProvider;
   }

   public static OneCmtCoreModule_Companion_ProvideCmtIdProviderFactory create(
      Provider tmInternalApiProvider
   ) {
      return new OneCmtCoreModule_Companion_ProvideCmtIdProviderFactory(tmInternalApiProvider);
   }

   /**
    * Throws through Preconditions.checkNotNull if the facade gives no app-events component.
    */
   public static IdProvider provideCmtIdProvider(CoreFacade tmInternalApi) {
      IdProvider idProvider = OneCmtCoreModule.Companion.provideCmtIdProvider(tmInternalApi);
      Preconditions.checkNotNull(idProvider);
      return idProvider;
   }
}
