/*
 * Dagger factory that takes a RoadsideServiceManager and a RemoteLoggerFactory and returns
 * whatever CrashServiceFactory.wrapRoadsideServiceManager makes from them. Input and output share
 * the RoadsideServiceManager type, so the result replaces the given manager as the one handed out.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.talvario.mobilesdk.crash.api.roadside.RoadsideServiceManager;
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory;

public final class RoadsideServiceManagerProvider implements Factory<RoadsideServiceManager> {
  private final Provider<RoadsideServiceManager> managerProvider;

  private final Provider<RemoteLoggerFactory> loggerFactoryProvider;

  public RoadsideServiceManagerProvider(Provider<RoadsideServiceManager> managerProvider,
      Provider<RemoteLoggerFactory> loggerFactoryProvider) {
    this.managerProvider = managerProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public RoadsideServiceManager get() {
    // Resolves the manager and the logger factory on every call and wraps them again, so each get
    // call returns the result of a fresh wrap.
    return provideRoadsideServiceManager(managerProvider.get(), loggerFactoryProvider.get());
  }

  public static RoadsideServiceManagerProvider create(
      Provider<RoadsideServiceManager> managerProvider,
      Provider<RemoteLoggerFactory> loggerFactoryProvider) {
    return new RoadsideServiceManagerProvider(managerProvider, loggerFactoryProvider);
  }

  public static RoadsideServiceManager provideRoadsideServiceManager(
      RoadsideServiceManager manager, RemoteLoggerFactory loggerFactory) {
    RoadsideServiceManager wrappedManager = CrashServiceFactory.INSTANCE.wrapRoadsideServiceManager(
        manager, loggerFactory);
    // Fails with NullPointerException if wrapping returns null, so callers never receive a null
    // manager.
    Preconditions.checkNotNull(wrappedManager);
    return wrappedManager;
  }
}
