/*
 * Supplies a DeviceIdDataStoreImpl for injection, built around the DataStore that the wrapped
 * provider returns.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

import androidx.datastore.core.DataStore;

public final class SessionDataStoreProvider implements Factory {
   private final javax.inject.Provider contextProvider;

   public SessionDataStoreProvider(javax.inject.Provider contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static SessionDataStoreProvider create(javax.inject.Provider contextProvider) {
      return new SessionDataStoreProvider(contextProvider);
   }

   @Override
   public final DeviceIdDataStoreImpl get() {
      // The field is named contextProvider, but its value is cast to DataStore; every get builds a
      // new wrapper.
      return wrapDataStore((DataStore)this.contextProvider.get());
   }

   public static DeviceIdDataStoreImpl wrapDataStore(DataStore dataStore) {
      return new DeviceIdDataStoreImpl(dataStore);
   }
}
