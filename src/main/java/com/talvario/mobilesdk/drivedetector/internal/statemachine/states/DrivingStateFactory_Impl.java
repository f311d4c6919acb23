package com.talvario.mobilesdk.drivedetector.internal.statemachine.states;

import F4.d_2;
import F4.e_2;

import T4.a_2;

import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange;

/**
 * Adapts DrivingState_Factory to the DrivingStateFactory interface. The caller passes the
 * StateChange, and the delegate resolves the eleven other dependencies.
 */
public final class DrivingStateFactory_Impl implements DrivingStateFactory {
  private final DrivingState_Factory delegateFactory;

  public DrivingStateFactory_Impl(DrivingState_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DrivingState create(StateChange stateChange) {
    return delegateFactory.get(stateChange);
  }

  /**
   * Both static builders wrap a new adapter with d_2.a in the same way. They differ only in their
   * declared return type.
   */
  public static a_2 create(DrivingState_Factory delegateFactory) {
    return d_2.a(new DrivingStateFactory_Impl(delegateFactory));
  }

  public static e_2 createFactoryProvider(
      DrivingState_Factory delegateFactory) {
    return d_2.a(new DrivingStateFactory_Impl(delegateFactory));
  }
}
