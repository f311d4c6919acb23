/*
 * Dagger Factory for SessionFlowSource: get() takes a CoreFacade from tmInternalApiProvider, and
 * provideServerSync returns the facade's session-preferences component through the module
 * Companion.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.core.internal.CoreFacade;
import com.talvario.mobilesdk.core.internal.SessionFlowSource;

import dagger.internal.Preconditions;

public final class OneCmtCoreModule_Companion_ProvideServerSyncFactory implements Factory {
   private final Provider tmInternalApiProvider;

   @Override
   public SessionFlowSource get() {
      // The raw Provider returns Object, so a value of the wrong type fails here with
      // ClassCastException.
      return provideServerSync((CoreFacade)this.tmInternalApiProvider.get());
   }

   public OneCmtCoreModule_Companion_ProvideServerSyncFactory(Provider tmInternalApiProvider) {
      this.tmInternalApiProvider = tmInternalApiProvider;
   }

   public static OneCmtCoreModule_Companion_ProvideServerSyncFactory create(
      Provider tmInternalApiProvider
   ) {
      return new OneCmtCoreModule_Companion_ProvideServerSyncFactory(tmInternalApiProvider);
   }

   /**
    * Preconditions.checkNotNull stops a null component from reaching the caller.
    */
   public static SessionFlowSource provideServerSync(CoreFacade tmInternalApi) {
      SessionFlowSource serverSync = OneCmtCoreModule.Companion.provideServerSync(tmInternalApi);
      Preconditions.checkNotNull(serverSync);
      return serverSync;
   }
}
