/*
 * Creates OneCmtAuthStateChangeNotifierImpl from an AuthenticationManager and a BroadcastSender.
 * The providers are stored at construction and resolved only when get() is called. Each get()
 * therefore returns a fresh notifier built from whatever the providers supply at that moment.
 */
package com.talvario.sdk.internal.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;

public final class OneCmtAuthStateChangeNotifierImpl_Factory implements Factory<OneCmtAuthStateChangeNotifierImpl> {
  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<BroadcastSender> broadcastSenderProvider;

  public OneCmtAuthStateChangeNotifierImpl_Factory(
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<BroadcastSender> broadcastSenderProvider) {
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.broadcastSenderProvider = broadcastSenderProvider;
  }

  @Override
  public OneCmtAuthStateChangeNotifierImpl get() {
    // The argument order matches the constructor: the authentication manager first, then the
    // broadcast sender.
    return newInstance(authenticationManagerProvider.get(), broadcastSenderProvider.get());
  }

  public static OneCmtAuthStateChangeNotifierImpl_Factory create(
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<BroadcastSender> broadcastSenderProvider) {
    // create() only wraps the providers and resolves neither of them.
    return new OneCmtAuthStateChangeNotifierImpl_Factory(authenticationManagerProvider, broadcastSenderProvider);
  }

  public static OneCmtAuthStateChangeNotifierImpl newInstance(
      AuthenticationManager authenticationManager, BroadcastSender broadcastSender) {
    return new OneCmtAuthStateChangeNotifierImpl(authenticationManager, broadcastSender);
  }
}
