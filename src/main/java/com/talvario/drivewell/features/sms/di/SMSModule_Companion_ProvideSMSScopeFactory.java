/*
 * Supplies the SMS feature's CoroutineScope to Dagger. It delegates to
 * SMSModule.Companion.provideSMSScope with a dispatcher source pulled from its provider.
 */
package com.talvario.drivewell.features.sms.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.common.util.DispatcherProvider;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Preconditions;

public final class SMSModule_Companion_ProvideSMSScopeFactory implements Factory<CoroutineScope> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  public SMSModule_Companion_ProvideSMSScopeFactory(
      Provider<DispatcherProvider> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // Each call resolves the dispatcher source and asks the module for a scope again, because this
    // class keeps no cached scope.
    return provideSMSScope(dispatcherProvider.get());
  }

  public static SMSModule_Companion_ProvideSMSScopeFactory create(
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SMSModule_Companion_ProvideSMSScopeFactory(dispatcherProvider);
  }

  public static CoroutineScope provideSMSScope(DispatcherProvider dispatcherProvider) {
    CoroutineScope scope = SMSModule.Companion.provideSMSScope(dispatcherProvider);
    // If the module method returns a null scope, this throws NullPointerException here rather than
    // injecting the null into dependants.
    Preconditions.checkNotNullFromProvides(scope);
    return scope;
  }
}
