/*
 * Dagger factory that builds a new BroadcastFlowImpl on every get call, reading the Context from
 * the supplied provider at that moment instead of at construction.
 */
package com.talvario.mobilesdk.drivedetector.util.internal.broadcastflow;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class BroadcastFlowImpl_Factory implements Factory {
  private final Provider contextProvider;

  public BroadcastFlowImpl_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BroadcastFlowImpl get() {
    return newInstance((Context) contextProvider.get());
  }

  public static BroadcastFlowImpl_Factory create(Provider contextProvider) {
    return new BroadcastFlowImpl_Factory(contextProvider);
  }

  /**
   * Skips the provider entirely, for callers that already hold a Context.
   */
  public static BroadcastFlowImpl newInstance(Context context) {
    return new BroadcastFlowImpl(context);
  }
}
