/*
 * Implements DeadStateFactory by handing each create call to a DeadState_Factory, which joins the
 * caller's StateChange with injected dependencies. The two static helpers wrap one such
 * implementation in a provider that returns that same object on every get.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine.states;

import dagger.internal.InstanceFactory;


import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange;

public final class DeadStateFactory_Impl implements DeadStateFactory {
  private final DeadState_Factory delegateFactory;

  public DeadStateFactory_Impl(DeadState_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeadState create(StateChange stateChange) {
    // This forwards to DeadState_Factory.get, which builds a new DeadState on each call.
    return delegateFactory.get(stateChange);
  }

  public static Provider create(DeadState_Factory delegateFactory) {
    return InstanceFactory.create(new DeadStateFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider createFactoryProvider(
      DeadState_Factory delegateFactory) {
    // Gives the same result as the create overload but typed as dagger.internal.Provider. Each
    // call of either helper makes a new wrapper.
    return InstanceFactory.create(new DeadStateFactory_Impl(delegateFactory));
  }
}
