/*
 * Adapts UaBurstState_Factory to the UaBurstStateFactory interface, so callers pass only a
 * StateChange and the delegate supplies the remaining dependencies.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine.states;


import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange;

public final class UaBurstStateFactory_Impl implements UaBurstStateFactory {
  private final UaBurstState_Factory delegateFactory;

  public UaBurstStateFactory_Impl(UaBurstState_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UaBurstState create(StateChange stateChange) {
    return delegateFactory.get(stateChange);
  }

  /**
   * Wraps one adapter in an InstanceFactory, so every get on the returned Provider yields that
   * same adapter.
   */
  public static Provider<UaBurstStateFactory> create(UaBurstState_Factory delegateFactory) {
    return InstanceFactory.create(new UaBurstStateFactory_Impl(delegateFactory));
  }

  /**
   * Same as create, but typed as Dagger's own Provider interface.
   */
  public static dagger.internal.Provider<UaBurstStateFactory> createFactoryProvider(
      UaBurstState_Factory delegateFactory) {
    return InstanceFactory.create(new UaBurstStateFactory_Impl(delegateFactory));
  }
}
