/*
 * Builds CmtNotificationManagerImpl objects for Dagger from two providers, one for the
 * InternalNotificationManager and one for Dispatchers. create only stores the providers. Each
 * later get() call reads both providers and passes their values to newInstance, which calls the
 * constructor.
 */
package com.talvario.mobilesdk.fgs.internal.notification;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.util.tminternal.dispatchers.Dispatchers;

public final class CmtNotificationManagerImpl_Factory implements Factory {
  private final Provider<InternalNotificationManager> internalNotificationManagerProvider;

  private final Provider<Dispatchers> dispatchersProvider;

  public CmtNotificationManagerImpl_Factory(
      Provider<InternalNotificationManager> internalNotificationManagerProvider,
      Provider<Dispatchers> dispatchersProvider) {
    this.internalNotificationManagerProvider = internalNotificationManagerProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public CmtNotificationManagerImpl get() {
    // Both providers are asked again on every call, so a new CmtNotificationManagerImpl is made
    // each time rather than one being kept here.
    return newInstance(internalNotificationManagerProvider.get(), dispatchersProvider.get());
  }

  public static CmtNotificationManagerImpl_Factory create(
      Provider<InternalNotificationManager> internalNotificationManagerProvider,
      Provider<Dispatchers> dispatchersProvider) {
    return new CmtNotificationManagerImpl_Factory(internalNotificationManagerProvider, dispatchersProvider);
  }

  public static CmtNotificationManagerImpl newInstance(
      InternalNotificationManager internalNotificationManager, Dispatchers dispatchers) {
    return new CmtNotificationManagerImpl(internalNotificationManager, dispatchers);
  }
}
