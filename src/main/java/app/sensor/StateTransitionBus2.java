/*
 * Broadcasts state transitions to observers through a shared flow that replays the latest
 * transition to new collectors.
 */
package app.sensor;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;

public final class StateTransitionBus2 implements FlowSource2 {
   public final kotlinx.coroutines.flow.MutableSharedFlow stateTransitions = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
   public final kotlinx.coroutines.flow.Flow stateFlow;

   @Override
   public final kotlinx.coroutines.flow.Flow observe() {
      return this.stateFlow;
   }

   @Override
   public final void subscribe(StateTransition stateTransition) {
      // With one replay slot and DROP_OLDEST, tryEmit never fails; a slow collector may skip ahead
      // to the newest transition.
      this.stateTransitions.tryEmit(stateTransition);
   }

   public StateTransitionBus2() {
      this.stateFlow = FlowKt.asSharedFlow(this.stateTransitions);
   }
}
