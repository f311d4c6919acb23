/*
 * Builds InstantUatImpl from one InstantUatRequester provider, which is resolved only inside get()
 * and passed to newInstance, the direct constructor call.
 */
package com.talvario.mobilesdk.fgs.internal.instanttriggers.instantuat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstantUatImpl_Factory implements Factory<InstantUatImpl> {
  private final Provider<InstantUatRequester> instantUatRequesterProvider;

  public InstantUatImpl_Factory(Provider<InstantUatRequester> instantUatRequesterProvider) {
    this.instantUatRequesterProvider = instantUatRequesterProvider;
  }

  @Override
  public InstantUatImpl get() {
    // Each call yields a new InstantUatImpl, and the requester is shared only if its provider
    // returns the same object.
    return newInstance(instantUatRequesterProvider.get());
  }

  public static InstantUatImpl_Factory create(
      Provider<InstantUatRequester> instantUatRequesterProvider) {
    return new InstantUatImpl_Factory(instantUatRequesterProvider);
  }

  public static InstantUatImpl newInstance(InstantUatRequester instantUatRequester) {
    return new InstantUatImpl(instantUatRequester);
  }
}
