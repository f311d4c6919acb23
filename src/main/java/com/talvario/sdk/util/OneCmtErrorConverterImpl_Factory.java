/*
 * Dagger factory for the error converter. create returns one shared factory, held in a nested
 * class so it is built on first use, and get builds a new converter on every call.
 */
package com.talvario.sdk.util;

import dagger.internal.Factory;

public final class OneCmtErrorConverterImpl_Factory implements Factory<OneCmtErrorConverterImpl> {
  @Override
  public OneCmtErrorConverterImpl get() {
    return newInstance();
  }

  public static OneCmtErrorConverterImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OneCmtErrorConverterImpl newInstance() {
    return new OneCmtErrorConverterImpl();
  }

  public static final class InstanceHolder {
    private static final OneCmtErrorConverterImpl_Factory INSTANCE = new OneCmtErrorConverterImpl_Factory();

    private InstanceHolder() {
    }
  }
}
