/*
 * Builds the crash-assist DataStore from an application Context and a DispatcherProvider, both
 * read from providers at each get() and forwarded to
 * CrashModule.INSTANCE.provideCrashAssistPreferences. The result is checked for null before it is
 * returned. This class keeps no instance, so whether repeated get() calls share one DataStore
 * rests on the module method or on the scope around this factory.
 */
package com.talvario.drivewell.features.crashAssist.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.talvario.drivewell.common.util.DispatcherProvider;

import dagger.internal.Preconditions;

public final class CrashModule_ProvideCrashAssistPreferencesFactory implements Factory<DataStore> {
  private final Provider<Context> appContextProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public CrashModule_ProvideCrashAssistPreferencesFactory(Provider<Context> appContextProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.appContextProvider = appContextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DataStore get() {
    // Both providers are read in argument order, the context first and then the dispatcher.
    return provideCrashAssistPreferences(appContextProvider.get(), dispatcherProvider.get());
  }

  public static CrashModule_ProvideCrashAssistPreferencesFactory create(
      Provider<Context> appContextProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new CrashModule_ProvideCrashAssistPreferencesFactory(appContextProvider, dispatcherProvider);
  }

  public static DataStore provideCrashAssistPreferences(Context appContext,
      DispatcherProvider dispatcherProvider) {
    DataStore dataStore = CrashModule.INSTANCE.provideCrashAssistPreferences(appContext, dispatcherProvider);
    Preconditions.checkNotNull(dataStore);
    return dataStore;
  }
}
