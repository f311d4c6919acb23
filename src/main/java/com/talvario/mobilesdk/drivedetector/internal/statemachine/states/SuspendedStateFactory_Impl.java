package com.talvario.mobilesdk.drivedetector.internal.statemachine.states;

import F4.d_2;
import F4.e_2;

import T4.a_2;

import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange;

/**
 * Adapts SuspendedState_Factory to the SuspendedStateFactory interface. The caller supplies the
 * StateChange, and the delegate supplies the rest.
 */
public final class SuspendedStateFactory_Impl implements SuspendedStateFactory {
  private final SuspendedState_Factory delegateFactory;

  public SuspendedStateFactory_Impl(SuspendedState_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SuspendedState create(StateChange stateChange) {
    return delegateFactory.get(stateChange);
  }

  /**
   * Both static builders wrap a new adapter with d_2.a in the same way. They differ only in their
   * declared return type.
   */
  public static a_2 create(SuspendedState_Factory delegateFactory) {
    return d_2.a(new SuspendedStateFactory_Impl(delegateFactory));
  }

  public static e_2 createFactoryProvider(
      SuspendedState_Factory delegateFactory) {
    return d_2.a(new SuspendedStateFactory_Impl(delegateFactory));
  }
}
