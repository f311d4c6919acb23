/*
 * Builds BroadcastSenderImpl for Dagger's Factory interface. get() resolves a Context from the
 * stored provider on each call and passes it to newInstance, which callers can also use directly.
 */
package com.talvario.sdk.internal.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class BroadcastSenderImpl_Factory implements Factory<BroadcastSenderImpl> {
  private final Provider<Context> contextProvider;

  public BroadcastSenderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BroadcastSenderImpl get() {
    // A new sender is built on every call, and nothing is cached here.
    return newInstance(contextProvider.get());
  }

  public static BroadcastSenderImpl_Factory create(Provider<Context> contextProvider) {
    return new BroadcastSenderImpl_Factory(contextProvider);
  }

  public static BroadcastSenderImpl newInstance(Context context) {
    return new BroadcastSenderImpl(context);
  }
}
