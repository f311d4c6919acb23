/*
 * Dagger factory that builds a BtPersistentScanStateImpl from a provided InternalConfiguration,
 * either through get() or through the static newInstance with a configuration already in hand.
 */
package com.talvario.sdk.btpersistentscan;

import dagger.internal.Factory;

import javax.inject.Provider;


import com.talvario.sdk.InternalConfiguration;

import org.jetbrains.annotations.NotNull;

public final class BtPersistentScanStateImpl_Factory implements Factory<BtPersistentScanStateImpl> {
   private final Provider<InternalConfiguration> configProvider;

   @Override
   public BtPersistentScanStateImpl get() {
      // Asks the provider for a configuration on every call and wraps it in a new instance, so
      // nothing is reused between calls.
      return newInstance((InternalConfiguration)this.configProvider.get());
   }

   public BtPersistentScanStateImpl_Factory(Provider<InternalConfiguration> configProvider) {
      super();
      this.configProvider = configProvider;
   }

   @NotNull
   public static BtPersistentScanStateImpl_Factory create(@NotNull Provider<InternalConfiguration> configProvider) {
      return new BtPersistentScanStateImpl_Factory(configProvider);
   }

   @NotNull
   public static BtPersistentScanStateImpl newInstance(@NotNull InternalConfiguration configuration) {
      return new BtPersistentScanStateImpl(configuration);
   }
}
