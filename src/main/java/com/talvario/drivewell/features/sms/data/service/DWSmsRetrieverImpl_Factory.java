/*
 * Supplies DWSmsRetrieverImpl to Dagger from five providers: context, SMS Retriever client,
 * coroutine scope, lifecycle and dispatcher source. The constructor and create only store the
 * providers, and nothing is resolved until get. get resolves all five in that order and passes
 * them to newInstance. newInstance is the only call to the constructor in this class, so any
 * change to DWSmsRetrieverImpl's parameters must be matched in its signature, in get and in the
 * stored fields.
 */
package com.talvario.drivewell.features.sms.data.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.talvario.drivewell.common.util.DispatcherProvider;

import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

import kotlinx.coroutines.CoroutineScope;

public final class DWSmsRetrieverImpl_Factory implements Factory<DWSmsRetrieverImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<SmsRetrieverClient> smsRetrieverClientProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public DWSmsRetrieverImpl_Factory(Provider<Context> contextProvider,
      Provider<SmsRetrieverClient> smsRetrieverClientProvider,
      Provider<CoroutineScope> scopeProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.smsRetrieverClientProvider = smsRetrieverClientProvider;
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DWSmsRetrieverImpl get() {
    // Every call resolves each provider again. Whether instances share a scope or client therefore
    // depends on how those providers are bound, not on this factory.
    return newInstance(contextProvider.get(), smsRetrieverClientProvider.get(), scopeProvider.get(), lifecycleProvider.get(), dispatcherProvider.get());
  }

  public static DWSmsRetrieverImpl_Factory create(Provider<Context> contextProvider,
      Provider<SmsRetrieverClient> smsRetrieverClientProvider,
      Provider<CoroutineScope> scopeProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new DWSmsRetrieverImpl_Factory(contextProvider, smsRetrieverClientProvider, scopeProvider, lifecycleProvider, dispatcherProvider);
  }

  public static DWSmsRetrieverImpl newInstance(Context context, SmsRetrieverClient smsRetrieverClient,
      CoroutineScope scope, Lifecycle lifecycle, DispatcherProvider dispatcherProvider) {
    return new DWSmsRetrieverImpl(context, smsRetrieverClient, scope, lifecycle, dispatcherProvider);
  }
}
