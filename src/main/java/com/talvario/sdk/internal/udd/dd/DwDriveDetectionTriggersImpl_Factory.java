/*
 * Dagger factory for DwDriveDetectionTriggersImpl, which needs an Android Context and the public
 * Configuration. create stores the two providers, and get() builds a new triggers object from
 * their current values.
 */
package com.talvario.sdk.internal.udd.dd;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.sdk.types.Configuration;

public final class DwDriveDetectionTriggersImpl_Factory implements Factory {

   private final Provider contextProvider;
   private final Provider configurationProvider;

   @Override
   public DwDriveDetectionTriggersImpl get() {
      // Both are resolved on each get(); this takes com.talvario.sdk.types.Configuration, not
      // SdkConfiguration.
      return newInstance((Context)this.contextProvider.get(), (Configuration)this.configurationProvider.get());
   }

   public DwDriveDetectionTriggersImpl_Factory(Provider contextProvider, Provider configurationProvider) {


      this.contextProvider = contextProvider;
      this.configurationProvider = configurationProvider;
   }

   /**
    * The first provider must yield a Context and the second a Configuration. The generic parameter
    * names hide this, and a swap shows up only as a ClassCastException in get().
    */
   public static DwDriveDetectionTriggersImpl_Factory create(Provider provider, Provider provider1) {
      return new DwDriveDetectionTriggersImpl_Factory(provider, provider1);
   }

   public static DwDriveDetectionTriggersImpl newInstance(Context context, Configuration configuration) {
      return new DwDriveDetectionTriggersImpl(context, configuration);
   }
}
