/*
 * Dagger Factory for CmtCore, the root of the core graph: get() resolves a Context,
 * ServiceConfiguration and Configuration from three providers and passes them to provideCmtCore.
 * That method runs the Companion's initialization and returns the CmtCore singleton after a null
 * check.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.mobilesdk.core.api.CmtCore;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.ServiceConfiguration;

import dagger.internal.Preconditions;

public final class OneCmtCoreModule_Companion_ProvideCmtCoreFactory implements Factory {
   private final Provider contextProvider;
   private final Provider serviceConfigurationProvider;
   private final Provider configurationProvider;

   @Override
   public CmtCore get() {
      // Each get() call runs the whole Companion method again, including CmtCore.initialize and
      // the version registration; this factory caches nothing.
      return provideCmtCore(
         (Context)this.contextProvider.get(),
         (ServiceConfiguration)this.serviceConfigurationProvider.get(),
         (Configuration)this.configurationProvider.get()
      );
   }

   /**
    * The three providers are stored, not called; nothing is resolved until get().
    */
   public OneCmtCoreModule_Companion_ProvideCmtCoreFactory(Provider contextProvider, Provider serviceConfigurationProvider, Provider configurationProvider) {
      this.contextProvider = contextProvider;
      this.serviceConfigurationProvider = serviceConfigurationProvider;
      this.configurationProvider = configurationProvider;
   }

   public static OneCmtCoreModule_Companion_ProvideCmtCoreFactory create(Provider contextProvider, Provider serviceConfigurationProvider, Provider configurationProvider) {
      return new OneCmtCoreModule_Companion_ProvideCmtCoreFactory(contextProvider, serviceConfigurationProvider, configurationProvider);
   }

   /**
    * Rejects a null CmtCore through Preconditions.checkNotNull before returning.
    */
   public static CmtCore provideCmtCore(Context context, ServiceConfiguration serviceConfiguration, Configuration configuration) {
      CmtCore cmtCore = OneCmtCoreModule.Companion.provideCmtCore(context, serviceConfiguration, configuration);
      Preconditions.checkNotNull(cmtCore);
      return cmtCore;
   }
}
