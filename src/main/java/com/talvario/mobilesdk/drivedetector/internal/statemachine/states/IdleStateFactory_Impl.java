/*
 * Implements IdleStateFactory by delegating each create call to an IdleState_Factory. The static
 * helpers wrap one implementation in a provider that gives back that same object each time get is
 * called.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine.states;

import dagger.internal.InstanceFactory;


import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange;

public final class IdleStateFactory_Impl implements IdleStateFactory {
  private final IdleState_Factory delegateFactory;

  public IdleStateFactory_Impl(IdleState_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public IdleState create(StateChange stateChange) {
    // This hands off to IdleState_Factory.get, which builds a new IdleState from the StateChange.
    return delegateFactory.get(stateChange);
  }

  public static Provider create(IdleState_Factory delegateFactory) {
    return InstanceFactory.create(new IdleStateFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider createFactoryProvider(
      IdleState_Factory delegateFactory) {
    // Equivalent to create apart from the dagger.internal.Provider return type. Each call builds a
    // separate implementation.
    return InstanceFactory.create(new IdleStateFactory_Impl(delegateFactory));
  }
}
