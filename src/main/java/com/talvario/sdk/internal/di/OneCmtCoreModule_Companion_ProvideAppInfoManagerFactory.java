/*
 * Dagger Factory for AppInfoManager: get() obtains a CmtCore from cmtCoreProvider and passes it to
 * the static provideAppInfoManager, which delegates to the module Companion and rejects a null
 * result.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.core.api.CmtCore;
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;

import dagger.internal.Preconditions;

public final class OneCmtCoreModule_Companion_ProvideAppInfoManagerFactory implements Factory {
   private final Provider cmtCoreProvider;

   @Override
   public AppInfoManager get() {
      // The raw Provider returns Object, hence the cast; a value that is not a CmtCore fails here
      // with ClassCastException.
      return provideAppInfoManager((CmtCore)this.cmtCoreProvider.get());
   }

   public OneCmtCoreModule_Companion_ProvideAppInfoManagerFactory(Provider cmtCoreProvider) {
      this.cmtCoreProvider = cmtCoreProvider;
   }

   public static OneCmtCoreModule_Companion_ProvideAppInfoManagerFactory create(Provider cmtCoreProvider) {
      return new OneCmtCoreModule_Companion_ProvideAppInfoManagerFactory(cmtCoreProvider);
   }

   public static AppInfoManager provideAppInfoManager(CmtCore cmtCore) {
      AppInfoManager appInfoManager = OneCmtCoreModule.Companion.provideAppInfoManager(cmtCore);
      Preconditions.checkNotNull(appInfoManager);
      return appInfoManager;
   }
}
