/*
 * Dagger factory that builds a ConfigurationWrapperImpl from a provided SdkConfiguration; each
 * get() asks the provider again and constructs a fresh wrapper.
 */
package com.talvario.sdk.internal.udd;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.sdk.internal.config.SdkConfiguration;

public final class ConfigurationWrapperImpl_Factory implements Factory {

   private final Provider provider;

   @Override
   public ConfigurationWrapperImpl get() {
      // The raw Provider result is cast, so a binding that yields anything but an SdkConfiguration
      // fails here with a ClassCastException.
      return newInstance((SdkConfiguration)this.provider.get());
   }

   public ConfigurationWrapperImpl_Factory(Provider provider) {
      this.provider = provider;
   }

   public static ConfigurationWrapperImpl_Factory create(Provider provider) {
      return new ConfigurationWrapperImpl_Factory(provider);
   }

   public static ConfigurationWrapperImpl newInstance(SdkConfiguration sdkConfiguration) {
      return new ConfigurationWrapperImpl(sdkConfiguration);
   }
}
