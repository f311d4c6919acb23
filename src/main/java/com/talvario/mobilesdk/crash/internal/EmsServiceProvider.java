/*
 * Dagger factory that wraps the CrashEventHandler from its provider in a new InitAwaitEmsService
 * on each get call.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EmsServiceProvider implements Factory<InitAwaitEmsService> {
  private final Provider<CrashEventHandler> handlerProvider;

  public EmsServiceProvider(Provider<CrashEventHandler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public InitAwaitEmsService get() {
    return provideEmsService(handlerProvider.get());
  }

  public static EmsServiceProvider create(Provider<CrashEventHandler> handlerProvider) {
    return new EmsServiceProvider(handlerProvider);
  }

  /**
   * Same handler-only construction that CrashApiProvider uses for InitAwaitDailyRefresh; no null
   * check is made.
   */
  public static InitAwaitEmsService provideEmsService(CrashEventHandler handler) {
    return new InitAwaitEmsService(handler);
  }
}
