package com.talvario.mobilesdk.drivedetector.util.internal.broadcastflow;

import F4.c_2;

import T4.a_2;

import android.content.Context;

public final class BroadcastFlowImpl_Factory implements c_2 {
  private final a_2 contextProvider;

  public BroadcastFlowImpl_Factory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BroadcastFlowImpl get() {
    // Asks contextProvider for a value on every call and builds a new BroadcastFlowImpl; the cast
    // throws ClassCastException if the value isn't a Context.
    return newInstance((Context) contextProvider.get());
  }

  public static BroadcastFlowImpl_Factory create(a_2 contextProvider) {
    return new BroadcastFlowImpl_Factory(contextProvider);
  }

  public static BroadcastFlowImpl newInstance(Context context) {
    return new BroadcastFlowImpl(context);
  }
}
