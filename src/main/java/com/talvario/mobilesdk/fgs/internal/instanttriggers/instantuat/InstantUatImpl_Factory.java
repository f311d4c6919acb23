package com.talvario.mobilesdk.fgs.internal.instanttriggers.instantuat;

import F4.c_2;

import T4.a_2;

/**
 * Wraps one requester provider. Every get() call builds a new InstantUatImpl around the requester
 * that provider returns then.
 */
public final class InstantUatImpl_Factory implements c_2<InstantUatImpl> {
  private final a_2<InstantUatRequester> instantUatRequesterProvider;

  public InstantUatImpl_Factory(a_2<InstantUatRequester> instantUatRequesterProvider) {
    this.instantUatRequesterProvider = instantUatRequesterProvider;
  }

  @Override
  public InstantUatImpl get() {
    return newInstance(instantUatRequesterProvider.get());
  }

  public static InstantUatImpl_Factory create(
      a_2<InstantUatRequester> instantUatRequesterProvider) {
    return new InstantUatImpl_Factory(instantUatRequesterProvider);
  }

  public static InstantUatImpl newInstance(InstantUatRequester instantUatRequester) {
    return new InstantUatImpl(instantUatRequester);
  }
}
