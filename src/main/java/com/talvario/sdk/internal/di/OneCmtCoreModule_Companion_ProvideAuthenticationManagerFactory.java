/*
 * Dagger Factory for AuthenticationManager: get() takes a CmtCore from cmtCoreProvider and hands
 * it to provideAuthenticationManager.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.core.api.CmtCore;
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;

import dagger.internal.Preconditions;

public final class OneCmtCoreModule_Companion_ProvideAuthenticationManagerFactory implements Factory {
   private final Provider cmtCoreProvider;

   @Override
   public AuthenticationManager get() {
      // Fetching CmtCore first means its provider, and so CmtCore's initialization, runs before
      // the manager is read from the static accessor.
      return provideAuthenticationManager((CmtCore)this.cmtCoreProvider.get());
   }

   public OneCmtCoreModule_Companion_ProvideAuthenticationManagerFactory(Provider cmtCoreProvider) {
      this.cmtCoreProvider = cmtCoreProvider;
   }

   public static OneCmtCoreModule_Companion_ProvideAuthenticationManagerFactory create(
      Provider cmtCoreProvider
   ) {
      return new OneCmtCoreModule_Companion_ProvideAuthenticationManagerFactory(cmtCoreProvider);
   }

   /**
    * A null result from the Companion is rejected by Preconditions.checkNotNull rather than passed
    * on.
    */
   public static AuthenticationManager provideAuthenticationManager(CmtCore cmtCore) {
      AuthenticationManager authenticationManager = OneCmtCoreModule.Companion.provideAuthenticationManager(cmtCore);
      Preconditions.checkNotNull(authenticationManager);
      return authenticationManager;
   }
}
