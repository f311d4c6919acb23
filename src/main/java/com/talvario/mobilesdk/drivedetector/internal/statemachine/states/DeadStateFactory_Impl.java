package com.talvario.mobilesdk.drivedetector.internal.statemachine.states;

import F4.d_2;
import F4.e_2;

import T4.a_2;

import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange;

/**
 * Adapts DeadState_Factory to the DeadStateFactory interface. The caller supplies only the
 * StateChange, and the delegate fetches every other dependency.
 */
public final class DeadStateFactory_Impl implements DeadStateFactory {
  private final DeadState_Factory delegateFactory;

  public DeadStateFactory_Impl(DeadState_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeadState create(StateChange stateChange) {
    return delegateFactory.get(stateChange);
  }

  /**
   * Both static builders wrap a new adapter with d_2.a in the same way. They differ only in their
   * declared return type.
   */
  public static a_2 create(DeadState_Factory delegateFactory) {
    return d_2.a(new DeadStateFactory_Impl(delegateFactory));
  }

  public static e_2 createFactoryProvider(
      DeadState_Factory delegateFactory) {
    return d_2.a(new DeadStateFactory_Impl(delegateFactory));
  }
}
