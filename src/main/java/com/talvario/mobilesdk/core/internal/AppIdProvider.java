/*
 * Supplies the application id for injection by reading the package name from the Context that the
 * wrapped provider returns.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

import android.content.Context;

import dagger.internal.Preconditions;

public final class AppIdProvider implements Factory {
   private final javax.inject.Provider contextProvider;

   public AppIdProvider(javax.inject.Provider contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static AppIdProvider create(javax.inject.Provider contextProvider) {
      return new AppIdProvider(contextProvider);
   }

   @Override
   public final String get() {
      // The raw provider is untyped, so its value is cast to Context before use.
      return getAppId((Context)this.contextProvider.get());
   }

   public static String getAppId(Context context) {
      String appId = ContextHelper.INSTANCE.getPackageName(context);
      // Throws if the package name comes back null, so a null id is never injected.
      Preconditions.checkNotNullFromProvides(appId);
      return appId;
   }
}
