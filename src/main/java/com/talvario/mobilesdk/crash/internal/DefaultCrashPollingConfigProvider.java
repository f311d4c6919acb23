/*
 * Stateless Dagger factory for DefaultCrashPollingConfig; create returns one shared factory held
 * by InstanceHolder, while get builds a new config on each call.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;

public final class DefaultCrashPollingConfigProvider implements Factory<DefaultCrashPollingConfig> {
  @Override
  public DefaultCrashPollingConfig get() {
    return newDefaultConfig();
  }

  public static DefaultCrashPollingConfigProvider create() {
    return InstanceHolder.getInstance();
  }

  public static DefaultCrashPollingConfig newDefaultConfig() {
    return new DefaultCrashPollingConfig();
  }

  /**
   * The JVM initialises this holder only on first access to getInstance, so the shared factory is
   * created lazily and exactly once.
   */
  public static final class InstanceHolder {
    private static final DefaultCrashPollingConfigProvider INSTANCE = new DefaultCrashPollingConfigProvider();

    private InstanceHolder() {}

    public static DefaultCrashPollingConfigProvider getInstance() {
      return INSTANCE;
    }
  }
}
