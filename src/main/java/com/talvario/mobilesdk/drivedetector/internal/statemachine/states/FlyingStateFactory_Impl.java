/*
 * Implements FlyingStateFactory by passing each create call to a FlyingState_Factory. The static
 * helpers expose one implementation object through a provider whose get returns that same object
 * every time.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine.states;

import dagger.internal.InstanceFactory;


import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange;

public final class FlyingStateFactory_Impl implements FlyingStateFactory {
  private final FlyingState_Factory delegateFactory;

  public FlyingStateFactory_Impl(FlyingState_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FlyingState create(StateChange stateChange) {
    // This delegates to FlyingState_Factory.get, which builds a new FlyingState around the given
    // StateChange.
    return delegateFactory.get(stateChange);
  }

  public static Provider create(FlyingState_Factory delegateFactory) {
    return InstanceFactory.create(new FlyingStateFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider createFactoryProvider(
      FlyingState_Factory delegateFactory) {
    // Same as the create overload except for the dagger.internal.Provider return type. Each call
    // wraps a newly made implementation.
    return InstanceFactory.create(new FlyingStateFactory_Impl(delegateFactory));
  }
}
