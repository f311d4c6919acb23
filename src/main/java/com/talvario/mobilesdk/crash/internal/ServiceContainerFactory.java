/*
 * Dagger factory that builds an InitAwaitCrashTriageManager around the CrashEventHandler resolved
 * from its provider.
 */
package com.talvario.mobilesdk.crash.internal;

public final class ServiceContainerFactory implements dagger.internal.Factory {

  private final javax.inject.Provider eventHandlerProvider;

  public ServiceContainerFactory(javax.inject.Provider eventHandlerProvider) {
    this.eventHandlerProvider = eventHandlerProvider;
  }

  public static ServiceContainerFactory create(javax.inject.Provider eventHandlerProvider) {
    return new ServiceContainerFactory(eventHandlerProvider);
  }

  public static InitAwaitCrashTriageManager newInstance(CrashEventHandler crashEventHandler) {
    return new InitAwaitCrashTriageManager(crashEventHandler);
  }

  @Override
  public InitAwaitCrashTriageManager get() {
    // Every call fetches the handler again and returns a new manager, with no null check.
    return newInstance((CrashEventHandler) this.eventHandlerProvider.get());
  }
}
