/*
 * Dagger Factory for OkHttpClient: get() resolves a CmtCore, and provideOkHttpClient returns the
 * client from CmtCore's static accessor through the module Companion.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.core.api.CmtCore;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OneCmtCoreModule_Companion_ProvideOkHttpClientFactory implements Factory {
   private final Provider cmtCoreProvider;

   @Override
   public OkHttpClient get() {
      // Resolving CmtCore here makes its provider run before the client is read.
      return provideOkHttpClient((CmtCore)this.cmtCoreProvider.get());
   }

   public OneCmtCoreModule_Companion_ProvideOkHttpClientFactory(Provider cmtCoreProvider) {
      this.cmtCoreProvider = cmtCoreProvider;
   }

   public static OneCmtCoreModule_Companion_ProvideOkHttpClientFactory create(Provider cmtCoreProvider) {
      return new OneCmtCoreModule_Companion_ProvideOkHttpClientFactory(cmtCoreProvider);
   }

   /**
    * A null client is rejected by Preconditions.checkNotNull before it leaves this method.
    */
   public static OkHttpClient provideOkHttpClient(CmtCore cmtCore) {
      OkHttpClient okHttpClient = OneCmtCoreModule.Companion.provideOkHttpClient(cmtCore);
      Preconditions.checkNotNull(okHttpClient);
      return okHttpClient;
   }
}
