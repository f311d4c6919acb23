/*
 * Dagger Factory for EventFlowSource: get() pulls a CoreFacade from tmInternalApiProvider and
 * passes it to provideAuthUserProfileManager, which asks the Companion for the facade's app-info
 * component and rejects null.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.core.internal.CoreFacade;
import com.talvario.mobilesdk.core.internal.EventFlowSource;

import dagger.internal.Preconditions;

public final class OneCmtCoreModule_Companion_ProvideAuthUserProfileManagerFactory implements Factory {
   /**
    * Queried anew on each get(); this factory caches nothing, so any reuse depends on the provider
    * passed in.
    */
   private final Provider tmInternalApiProvider;

   @Override
   public EventFlowSource get() {
      return provideAuthUserProfileManager((CoreFacade)this.tmInternalApiProvider.get());
   }

   public OneCmtCoreModule_Companion_ProvideAuthUserProfileManagerFactory(Provider tmInternalApiProvider) {
      this.tmInternalApiProvider = tmInternalApiProvider;
   }

   public static OneCmtCoreModule_Companion_ProvideAuthUserProfileManagerFactory create(
      Provider tmInternalApiProvider
   ) {
      return new OneCmtCoreModule_Companion_ProvideAuthUserProfileManagerFactory(tmInternalApiProvider);
   }

   /**
    * Static so callers can use it without building a factory; Preconditions.checkNotNull throws if
    * the facade returned null.
    */
   public static EventFlowSource provideAuthUserProfileManager(CoreFacade tmInternalApi) {
      EventFlowSource eventFlowSource = OneCmtCoreModule.Companion.provideAuthUserProfileManager(tmInternalApi);
      Preconditions.checkNotNull(eventFlowSource);
      return eventFlowSource;
   }
}
