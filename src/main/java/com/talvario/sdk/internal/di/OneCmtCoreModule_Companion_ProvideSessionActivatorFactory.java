/*
 * Dagger Factory for EventSender: get() resolves a CoreFacade, and provideSessionActivator returns
 * the facade's authentication component, obtained through the module Companion.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.core.internal.CoreFacade;
import com.talvario.mobilesdk.core.internal.EventSender;

import dagger.internal.Preconditions;

public final class OneCmtCoreModule_Companion_ProvideSessionActivatorFactory implements Factory {
   private final Provider tmInternalApiProvider;

   @Override
   public EventSender get() {
      // Each get() queries the provider and the facade again; no value is cached here.
      return provideSessionActivator((CoreFacade)this.tmInternalApiProvider.get());
   }

   public OneCmtCoreModule_Companion_ProvideSessionActivatorFactory(Provider tmInternalApiProvider) {
      this.tmInternalApiProvider = tmInternalApiProvider;
   }

   public static OneCmtCoreModule_Companion_ProvideSessionActivatorFactory create(
      Provider tmInternalApiProvider
   ) {
      return new OneCmtCoreModule_Companion_ProvideSessionActivatorFactory(tmInternalApiProvider);
   }

   /**
    * Static entry point usable without a factory instance; a null component makes
    * Preconditions.checkNotNull throw.
    */
   public static EventSender provideSessionActivator(CoreFacade tmInternalApi) {
      EventSender sessionActivator = OneCmtCoreModule.Companion.provideSessionActivator(tmInternalApi);
      Preconditions.checkNotNull(sessionActivator);
      return sessionActivator;
   }
}
