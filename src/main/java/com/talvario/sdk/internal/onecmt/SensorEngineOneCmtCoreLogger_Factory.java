/*
 * Dagger factory for the dependency-free logger adapter, which hands out one shared factory
 * instance.
 */
package com.talvario.sdk.internal.onecmt;

import dagger.internal.Factory;

public final class SensorEngineOneCmtCoreLogger_Factory implements Factory<SensorEngineOneCmtCoreLogger> {
  @Override
  public SensorEngineOneCmtCoreLogger get() {
    // Each get still builds a new logger; only the factory itself is shared.
    return newInstance();
  }

  public static SensorEngineOneCmtCoreLogger_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static SensorEngineOneCmtCoreLogger newInstance() {
    return new SensorEngineOneCmtCoreLogger();
  }

  /**
   * The JVM initializes INSTANCE once, on first use of this holder class.
   */
  public abstract static class InstanceHolder {
    private static final SensorEngineOneCmtCoreLogger_Factory INSTANCE = new SensorEngineOneCmtCoreLogger_Factory();

    public static SensorEngineOneCmtCoreLogger_Factory getInstance() {
      return INSTANCE;
    }
  }
}
