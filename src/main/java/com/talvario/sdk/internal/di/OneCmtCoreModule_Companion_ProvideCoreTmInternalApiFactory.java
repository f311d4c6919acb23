/*
 * Dagger Factory for CoreFacade: get() takes a CmtCore from cmtCoreProvider, and
 * provideCoreTmInternalApi returns the CoreFacade singleton through the module Companion.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.core.api.CmtCore;
import com.talvario.mobilesdk.core.internal.CoreFacade;

import dagger.internal.Preconditions;

public final class OneCmtCoreModule_Companion_ProvideCoreTmInternalApiFactory implements Factory {
   private final Provider cmtCoreProvider;

   @Override
   public CoreFacade get() {
      // The CmtCore value is only null-checked downstream, but resolving it first makes CmtCore's
      // provider run before the facade is handed out.
      return provideCoreTmInternalApi((CmtCore)this.cmtCoreProvider.get());
   }

   public OneCmtCoreModule_Companion_ProvideCoreTmInternalApiFactory(Provider cmtCoreProvider) {
      this.cmtCoreProvider = cmtCoreProvider;
   }

   public static OneCmtCoreModule_Companion_ProvideCoreTmInternalApiFactory create(
      Provider cmtCoreProvider
   ) {
      return new OneCmtCoreModule_Companion_ProvideCoreTmInternalApiFactory(cmtCoreProvider);
   }

   /**
    * Rejects a null facade with Preconditions.checkNotNull.
    */
   public static CoreFacade provideCoreTmInternalApi(CmtCore cmtCore) {
      CoreFacade coreFacade = OneCmtCoreModule.Companion.provideCoreTmInternalApi(cmtCore);
      Preconditions.checkNotNull(coreFacade);
      return coreFacade;
   }
}
