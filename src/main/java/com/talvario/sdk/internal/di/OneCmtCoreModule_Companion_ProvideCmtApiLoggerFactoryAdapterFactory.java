/*
 * Dagger Factory for RemoteLoggerFactory: get() resolves a CoreFacade from tmInternalApiProvider,
 * and the static provideCmtApiLoggerFactoryAdapter asks the module Companion for the facade's API
 * logger factory, refusing null.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.core.internal.CoreFacade;
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory;

import dagger.internal.Preconditions;

public final class OneCmtCoreModule_Companion_ProvideCmtApiLoggerFactoryAdapterFactory implements Factory {
   /**
    * Holds the facade provider; create() and the constructor only store it, and it is not called
    * until get().
    */
   private final Provider tmInternalApiProvider;

   @Override
   public RemoteLoggerFactory get() {
      return provideCmtApiLoggerFactoryAdapter((CoreFacade)this.tmInternalApiProvider.get());
   }

   public OneCmtCoreModule_Companion_ProvideCmtApiLoggerFactoryAdapterFactory(Provider tmInternalApiProvider) {
      this.tmInternalApiProvider = tmInternalApiProvider;
   }

   public static OneCmtCoreModule_Companion_ProvideCmtApiLoggerFactoryAdapterFactory create(
      Provider tmInternalApiProvider
   ) {
      return new OneCmtCoreModule_Companion_ProvideCmtApiLoggerFactoryAdapterFactory(tmInternalApiProvider);
   }

   /**
    * Preconditions.checkNotNull throws on a null logger factory, so callers never receive null
    * from here.
    */
   public static RemoteLoggerFactory provideCmtApiLoggerFactoryAdapter(CoreFacade tmInternalApi) {
      RemoteLoggerFactory loggerFactory = OneCmtCoreModule.Companion.provideCmtApiLoggerFactoryAdapter(tmInternalApi);
      Preconditions.checkNotNull(loggerFactory);
      return loggerFactory;
   }
}
