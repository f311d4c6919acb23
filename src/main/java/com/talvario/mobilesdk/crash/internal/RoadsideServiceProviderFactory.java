package com.talvario.mobilesdk.crash.internal;

/**
 * Builds a new InitAwaitCrashSettingsManager around the event handler on every get() call.
 */
public final class RoadsideServiceProviderFactory implements F4.c_2 {

  private final T4.a_2 eventHandlerProvider;

  public RoadsideServiceProviderFactory(T4.a_2 eventHandlerProvider) {
    this.eventHandlerProvider = eventHandlerProvider;
  }

  public static RoadsideServiceProviderFactory create(T4.a_2 eventHandlerProvider) {
    return new RoadsideServiceProviderFactory(eventHandlerProvider);
  }

  /**
   * Static path for callers that already hold the handler.
   */
  public static InitAwaitCrashSettingsManager newInstance(CrashEventHandler crashEventHandler) {
    return new InitAwaitCrashSettingsManager(crashEventHandler);
  }

  @Override
  public InitAwaitCrashSettingsManager get() {
    return newInstance((CrashEventHandler) this.eventHandlerProvider.get());
  }
}
