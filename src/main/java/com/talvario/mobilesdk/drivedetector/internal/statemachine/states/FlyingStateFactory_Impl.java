package com.talvario.mobilesdk.drivedetector.internal.statemachine.states;

import F4.d_2;
import F4.e_2;

import T4.a_2;

import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange;

/**
 * Adapts FlyingState_Factory to the FlyingStateFactory interface. The caller passes the
 * StateChange, and the delegate resolves the rest.
 */
public final class FlyingStateFactory_Impl implements FlyingStateFactory {
  private final FlyingState_Factory delegateFactory;

  public FlyingStateFactory_Impl(FlyingState_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FlyingState create(StateChange stateChange) {
    return delegateFactory.get(stateChange);
  }

  /**
   * Both static builders wrap a new adapter with d_2.a in the same way. They differ only in their
   * declared return type.
   */
  public static a_2 create(FlyingState_Factory delegateFactory) {
    return d_2.a(new FlyingStateFactory_Impl(delegateFactory));
  }

  public static e_2 createFactoryProvider(
      FlyingState_Factory delegateFactory) {
    return d_2.a(new FlyingStateFactory_Impl(delegateFactory));
  }
}
