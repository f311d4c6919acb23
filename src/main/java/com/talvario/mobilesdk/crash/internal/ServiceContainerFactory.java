package com.talvario.mobilesdk.crash.internal;

/**
 * Builds a new InitAwaitCrashTriageManager around the event handler on every get() call.
 */
public final class ServiceContainerFactory implements F4.c_2 {

  private final T4.a_2 eventHandlerProvider;

  public ServiceContainerFactory(T4.a_2 eventHandlerProvider) {
    this.eventHandlerProvider = eventHandlerProvider;
  }

  public static ServiceContainerFactory create(T4.a_2 eventHandlerProvider) {
    return new ServiceContainerFactory(eventHandlerProvider);
  }

  /**
   * Static path for callers that already hold the handler.
   */
  public static InitAwaitCrashTriageManager newInstance(CrashEventHandler crashEventHandler) {
    return new InitAwaitCrashTriageManager(crashEventHandler);
  }

  @Override
  public InitAwaitCrashTriageManager get() {
    return newInstance((CrashEventHandler) this.eventHandlerProvider.get());
  }
}
