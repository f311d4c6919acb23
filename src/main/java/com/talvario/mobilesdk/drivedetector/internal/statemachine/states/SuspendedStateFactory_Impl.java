/*
 * Implements SuspendedStateFactory by forwarding each create call to a SuspendedState_Factory and
 * returning its result. The static helpers wrap one implementation in a provider that returns that
 * same object every time.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine.states;

import dagger.internal.InstanceFactory;


import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange;

public final class SuspendedStateFactory_Impl implements SuspendedStateFactory {
  private final SuspendedState_Factory delegateFactory;

  public SuspendedStateFactory_Impl(SuspendedState_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SuspendedState create(StateChange stateChange) {
    // Returns whatever SuspendedState_Factory.get produces for this StateChange. Nothing is added
    // or checked here.
    return delegateFactory.get(stateChange);
  }

  public static Provider create(SuspendedState_Factory delegateFactory) {
    return InstanceFactory.create(new SuspendedStateFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider createFactoryProvider(
      SuspendedState_Factory delegateFactory) {
    // Builds the same kind of wrapper as create, typed as dagger.internal.Provider. Each call
    // makes a new implementation object around the given delegate.
    return InstanceFactory.create(new SuspendedStateFactory_Impl(delegateFactory));
  }
}
