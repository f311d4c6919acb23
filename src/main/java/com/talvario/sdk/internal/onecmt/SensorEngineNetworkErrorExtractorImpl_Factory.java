/*
 * Dagger factory for the stateless error mapper, where one shared factory instance serves every
 * create call.
 */
package com.talvario.sdk.internal.onecmt;

import dagger.internal.Factory;

public final class SensorEngineNetworkErrorExtractorImpl_Factory implements Factory<SensorEngineNetworkErrorExtractorImpl> {
  @Override
  public SensorEngineNetworkErrorExtractorImpl get() {
    return newInstance();
  }

  public static SensorEngineNetworkErrorExtractorImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static SensorEngineNetworkErrorExtractorImpl newInstance() {
    return new SensorEngineNetworkErrorExtractorImpl();
  }

  /**
   * INSTANCE is set once, when this holder class is first initialized, which happens on the first
   * create call.
   */
  public abstract static class InstanceHolder {
    private static final SensorEngineNetworkErrorExtractorImpl_Factory INSTANCE = new SensorEngineNetworkErrorExtractorImpl_Factory();

    public static SensorEngineNetworkErrorExtractorImpl_Factory getInstance() {
      return INSTANCE;
    }
  }
}
