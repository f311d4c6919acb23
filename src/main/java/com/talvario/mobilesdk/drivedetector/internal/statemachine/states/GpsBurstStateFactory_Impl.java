/*
 * Implements GpsBurstStateFactory by forwarding each create call to a GpsBurstState_Factory. The
 * static helpers place a single implementation object in a provider that returns it unchanged on
 * every get.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine.states;

import dagger.internal.InstanceFactory;


import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange;

public final class GpsBurstStateFactory_Impl implements GpsBurstStateFactory {
  private final GpsBurstState_Factory delegateFactory;

  public GpsBurstStateFactory_Impl(GpsBurstState_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GpsBurstState create(StateChange stateChange) {
    // Each call reaches GpsBurstState_Factory.get, which constructs a new GpsBurstState for this
    // StateChange.
    return delegateFactory.get(stateChange);
  }

  public static Provider create(GpsBurstState_Factory delegateFactory) {
    return InstanceFactory.create(new GpsBurstStateFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider createFactoryProvider(
      GpsBurstState_Factory delegateFactory) {
    // Produces the same wrapper as create, typed as dagger.internal.Provider. Each call of either
    // helper creates a new implementation object.
    return InstanceFactory.create(new GpsBurstStateFactory_Impl(delegateFactory));
  }
}
