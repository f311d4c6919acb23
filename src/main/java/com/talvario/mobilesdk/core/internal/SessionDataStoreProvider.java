package com.talvario.mobilesdk.core.internal;

import F4.c_2;

import androidx.datastore.core.g_2;

public final class SessionDataStoreProvider implements c_2 {
   private final T4.a_2 contextProvider;

   public SessionDataStoreProvider(T4.a_2 contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static SessionDataStoreProvider create(T4.a_2 contextProvider) {
      return new SessionDataStoreProvider(contextProvider);
   }

   /**
    * Despite its name, contextProvider must yield a g_2 instance; each call wraps it in a new
    * DeviceIdDataStoreImpl.
    */
   @Override
   public final DeviceIdDataStoreImpl get() {
      return wrapDataStore((g_2)this.contextProvider.get());
   }

   public static DeviceIdDataStoreImpl wrapDataStore(g_2 dataStore) {
      return new DeviceIdDataStoreImpl(dataStore);
   }
}
