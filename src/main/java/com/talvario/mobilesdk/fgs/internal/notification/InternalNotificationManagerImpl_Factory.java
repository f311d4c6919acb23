/*
 * Assembles InternalNotificationManagerImpl for Dagger from seven providers: the Android Context,
 * the notification configuration factory, the notification builder factory, BuildVersion,
 * FgsTypeGetter, the system NotificationManager and the CmtFgs.Configuration. The providers are
 * stored once, through create or the constructor, and are not read until get() runs. Each get()
 * then pulls one value from every provider and passes them to newInstance in the same order that
 * the InternalNotificationManagerImpl constructor takes them.
 */
package com.talvario.mobilesdk.fgs.internal.notification;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.NotificationManager;
import android.content.Context;

import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;
import com.talvario.mobilesdk.fgs.internal.FgsTypeGetter;
import com.talvario.mobilesdk.fgs.tminternal.CmtFgs;

public final class InternalNotificationManagerImpl_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<InternalNotificationConfigurationFactory> internalNotificationConfigurationFactoryProvider;

  private final Provider<NotificationBuilderFactory> notificationBuilderFactoryProvider;

  private final Provider<BuildVersion> buildVersionProvider;

  private final Provider<FgsTypeGetter> fgsTypeGetterProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<CmtFgs.Configuration> configProvider;

  /**
   * The providers are only stored here, so building this factory does not need any dependency to
   * exist yet; a failing provider shows up only when get() is called.
   */
  public InternalNotificationManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<InternalNotificationConfigurationFactory> internalNotificationConfigurationFactoryProvider,
      Provider<NotificationBuilderFactory> notificationBuilderFactoryProvider,
      Provider<BuildVersion> buildVersionProvider, Provider<FgsTypeGetter> fgsTypeGetterProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<CmtFgs.Configuration> configProvider) {
    this.contextProvider = contextProvider;
    this.internalNotificationConfigurationFactoryProvider = internalNotificationConfigurationFactoryProvider;
    this.notificationBuilderFactoryProvider = notificationBuilderFactoryProvider;
    this.buildVersionProvider = buildVersionProvider;
    this.fgsTypeGetterProvider = fgsTypeGetterProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public InternalNotificationManagerImpl get() {
    // Each of the seven providers is queried once per call, in parameter order from Context to
    // configuration, and a new manager is built from the results; nothing is kept between calls.
    return newInstance(contextProvider.get(), internalNotificationConfigurationFactoryProvider.get(), notificationBuilderFactoryProvider.get(), buildVersionProvider.get(), fgsTypeGetterProvider.get(), notificationManagerProvider.get(), configProvider.get());
  }

  public static InternalNotificationManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<InternalNotificationConfigurationFactory> internalNotificationConfigurationFactoryProvider,
      Provider<NotificationBuilderFactory> notificationBuilderFactoryProvider,
      Provider<BuildVersion> buildVersionProvider, Provider<FgsTypeGetter> fgsTypeGetterProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<CmtFgs.Configuration> configProvider) {
    return new InternalNotificationManagerImpl_Factory(contextProvider, internalNotificationConfigurationFactoryProvider, notificationBuilderFactoryProvider, buildVersionProvider, fgsTypeGetterProvider, notificationManagerProvider, configProvider);
  }

  /**
   * Lets callers that already hold the seven dependencies build the manager directly without
   * providers; it is also the one place where get() reaches the constructor.
   */
  public static InternalNotificationManagerImpl newInstance(Context context,
      InternalNotificationConfigurationFactory internalNotificationConfigurationFactory,
      NotificationBuilderFactory notificationBuilderFactory, BuildVersion buildVersion,
      FgsTypeGetter fgsTypeGetter, NotificationManager notificationManager, CmtFgs.Configuration config) {
    return new InternalNotificationManagerImpl(context, internalNotificationConfigurationFactory, notificationBuilderFactory, buildVersion, fgsTypeGetter, notificationManager, config);
  }
}
