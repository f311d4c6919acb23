/*
 * Dagger factory that creates an InitAwaitDailyRefresh around the CrashEventHandler its provider
 * supplies.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CrashApiProvider implements Factory<InitAwaitDailyRefresh> {
  private final Provider<CrashEventHandler> handlerProvider;

  public CrashApiProvider(Provider<CrashEventHandler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public InitAwaitDailyRefresh get() {
    // The handler is fetched when get runs, not at construction, so each get call builds a new
    // InitAwaitDailyRefresh.
    return provideCrashApi(handlerProvider.get());
  }

  public static CrashApiProvider create(Provider<CrashEventHandler> handlerProvider) {
    return new CrashApiProvider(handlerProvider);
  }

  /**
   * Static form that works without a factory instance; it passes the handler on without any null
   * check.
   */
  public static InitAwaitDailyRefresh provideCrashApi(CrashEventHandler handler) {
    return new InitAwaitDailyRefresh(handler);
  }
}
