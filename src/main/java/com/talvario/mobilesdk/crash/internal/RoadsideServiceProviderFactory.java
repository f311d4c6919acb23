/*
 * Dagger factory that builds an InitAwaitCrashSettingsManager around the CrashEventHandler
 * resolved from its provider.
 */
package com.talvario.mobilesdk.crash.internal;

public final class RoadsideServiceProviderFactory implements dagger.internal.Factory {

  private final javax.inject.Provider eventHandlerProvider;

  public RoadsideServiceProviderFactory(javax.inject.Provider eventHandlerProvider) {
    this.eventHandlerProvider = eventHandlerProvider;
  }

  public static RoadsideServiceProviderFactory create(javax.inject.Provider eventHandlerProvider) {
    return new RoadsideServiceProviderFactory(eventHandlerProvider);
  }

  /**
   * Constructs the manager directly, so each get() produces a new instance with the handler
   * fetched again.
   */
  public static InitAwaitCrashSettingsManager newInstance(CrashEventHandler crashEventHandler) {
    return new InitAwaitCrashSettingsManager(crashEventHandler);
  }

  @Override
  public InitAwaitCrashSettingsManager get() {
    return newInstance((CrashEventHandler) this.eventHandlerProvider.get());
  }
}
