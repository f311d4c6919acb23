/*
 * Implements DrivingStateFactory by forwarding each create call to a DrivingState_Factory. The
 * static helpers put one instance of this class inside a provider that gives back that exact
 * object whenever it is asked.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine.states;

import dagger.internal.InstanceFactory;


import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange;

public final class DrivingStateFactory_Impl implements DrivingStateFactory {
  private final DrivingState_Factory delegateFactory;

  public DrivingStateFactory_Impl(DrivingState_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DrivingState create(StateChange stateChange) {
    // Each call reaches DrivingState_Factory.get, which constructs a new DrivingState from this
    // StateChange.
    return delegateFactory.get(stateChange);
  }

  public static Provider create(DrivingState_Factory delegateFactory) {
    return InstanceFactory.create(new DrivingStateFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider createFactoryProvider(
      DrivingState_Factory delegateFactory) {
    // Same wrapper as create, with dagger.internal.Provider as the return type. A new
    // implementation object is made per call.
    return InstanceFactory.create(new DrivingStateFactory_Impl(delegateFactory));
  }
}
