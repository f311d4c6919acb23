/*
 * Supplies an SmsRetrieverClient to Dagger by passing a Context from its provider to
 * SMSModule.Companion.provideSmsRetrieverClient.
 */
package com.talvario.drivewell.features.sms.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

import dagger.internal.Preconditions;

public final class SMSModule_Companion_ProvideSmsRetrieverClientFactory implements Factory<SmsRetrieverClient> {
  private final Provider<Context> contextProvider;

  public SMSModule_Companion_ProvideSmsRetrieverClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SmsRetrieverClient get() {
    // The Context is resolved on every call and no client is cached here, so each call makes a
    // fresh call to the module.
    return provideSmsRetrieverClient(contextProvider.get());
  }

  public static SMSModule_Companion_ProvideSmsRetrieverClientFactory create(
      Provider<Context> contextProvider) {
    return new SMSModule_Companion_ProvideSmsRetrieverClientFactory(contextProvider);
  }

  public static SmsRetrieverClient provideSmsRetrieverClient(Context context) {
    SmsRetrieverClient client = SMSModule.Companion.provideSmsRetrieverClient(context);
    // If the module method returns a null client, this throws NullPointerException here instead of
    // passing the null to the classes that inject it.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
