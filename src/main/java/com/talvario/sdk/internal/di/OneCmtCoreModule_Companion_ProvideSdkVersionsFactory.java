/*
 * Dagger Factory for SdkVersions: get() resolves a CoreFacade, and provideSdkVersions returns the
 * facade's SdkVersions through the module Companion after a null check.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.core.internal.CoreFacade;
import com.talvario.mobilesdk.core.internal.SdkVersions;

import dagger.internal.Preconditions;

public final class OneCmtCoreModule_Companion_ProvideSdkVersionsFactory implements Factory {
   /**
    * Stored at construction and queried on each get(); this factory keeps no result of its own.
    */
   private final Provider tmInternalApiProvider;

   @Override
   public SdkVersions get() {
      return provideSdkVersions((CoreFacade)this.tmInternalApiProvider.get());
   }

   public OneCmtCoreModule_Companion_ProvideSdkVersionsFactory(Provider tmInternalApiProvider) {
      this.tmInternalApiProvider = tmInternalApiProvider;
   }

   public static OneCmtCoreModule_Companion_ProvideSdkVersionsFactory create(
      Provider tmInternalApiProvider
   ) {
      return new OneCmtCoreModule_Companion_ProvideSdkVersionsFactory(tmInternalApiProvider);
   }

   /**
    * Static so it can be used without a factory; Preconditions.checkNotNull throws if the facade
    * returns null.
    */
   public static SdkVersions provideSdkVersions(CoreFacade tmInternalApi) {
      SdkVersions sdkVersions = OneCmtCoreModule.Companion.provideSdkVersions(tmInternalApi);
      Preconditions.checkNotNull(sdkVersions);
      return sdkVersions;
   }
}
