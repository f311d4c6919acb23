/*
 * Builds the AppInfoManager handed out by injection. get takes the undecorated manager and the
 * logger factory from their providers and passes them to the static wrap. The static wrap
 * delegates to ApiLoggingDecorators, so callers receive the logging wrapper and not the raw
 * manager.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;

import dagger.internal.Preconditions;

public final class AppInfoManagerProvider implements Factory {
   private final javax.inject.Provider apiLoggerProvider;
   private final javax.inject.Provider delegateProvider;

   /**
    * The order is delegate first, then the logger factory, and create keeps the same order;
    * swapping them would cast the wrong provider value in get.
    */
   public AppInfoManagerProvider(javax.inject.Provider delegateProvider, javax.inject.Provider apiLoggerProvider) {
      this.delegateProvider = delegateProvider;
      this.apiLoggerProvider = apiLoggerProvider;
   }

   public static AppInfoManagerProvider create(javax.inject.Provider delegateProvider, javax.inject.Provider apiLoggerProvider) {
      return new AppInfoManagerProvider(delegateProvider, apiLoggerProvider);
   }

   @Override
   public final AppInfoManager get() {
      return wrapAppInfoManager((AppInfoManager)this.delegateProvider.get(), (ApiLoggerFactory)this.apiLoggerProvider.get());
   }

   public static AppInfoManager wrapAppInfoManager(AppInfoManager delegate, ApiLoggerFactory apiLogger) {
      AppInfoManager manager = ApiLoggingDecorators.instance.wrapAppInfoManager(delegate, apiLogger);
      // Fails at once if the decorator returned null, instead of injecting a null manager.
      Preconditions.checkNotNullFromProvides(manager);
      return manager;
   }
}
