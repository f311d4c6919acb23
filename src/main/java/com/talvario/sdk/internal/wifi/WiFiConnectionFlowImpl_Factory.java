/*
 * Dagger factory whose get builds a new WiFiConnectionFlowImpl on every call, while create always
 * returns one shared factory object kept in a nested holder class.
 */
package com.talvario.sdk.internal.wifi;

import dagger.internal.Factory;

public final class WiFiConnectionFlowImpl_Factory implements Factory {
  @Override
  public WiFiConnectionFlowImpl get() {
    return newInstance();
  }

  public static WiFiConnectionFlowImpl_Factory create() {
    return SingletonHolder.getInstance();
  }

  public static WiFiConnectionFlowImpl newInstance() {
    return new WiFiConnectionFlowImpl();
  }

  public static abstract class SingletonHolder {

    /**
     * Built once when the holder class is first loaded.
     */
    private static final WiFiConnectionFlowImpl_Factory instance = new WiFiConnectionFlowImpl_Factory();

    public static WiFiConnectionFlowImpl_Factory getInstance() {
      return instance;
    }
  }
}
