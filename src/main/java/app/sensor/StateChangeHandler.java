/*
 * Processes sensor-engine data as a pass-through step: each item is returned unchanged, but
 * state-affecting items may trigger a state transition. It asks the current ConfiguredState's
 * nextState function for a transition, publishes any result through the FlowSource2, and logs when
 * none applies.
 */
package app.sensor;

import kotlin.coroutines.Continuation;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PersistsState;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateAffecting;

import java.util.Map;

import kotlin.Pair;
import kotlinx.coroutines.CoroutineScope;

public final class StateChangeHandler extends app.sensor.SensorEventProcessorBase {
   public final StateHolder recordingManager;
   public final FlowSource2 stateChanger;

   public StateChangeHandler(CoroutineScope coroutineScope, StateHolder recordingManager, FlowSource2 stateChanger) {
      super(coroutineScope);
      this.recordingManager = recordingManager;
      this.stateChanger = stateChanger;
   }

   @Override
   public final Object process(FilterInput filterInput, BaseData data, Continuation dataEmitContinuation) {
      NoOpInstance input = (NoOpInstance)filterInput;
      if (data instanceof StateAffecting) {
         if (data instanceof PersistsState) {
            // Data bound to a state only applies while that state is active
            String stateName = ((PersistsState)data).getStateName();
            ConfiguredState current = this.recordingManager.getState();
            // With no current state, only a null state name matches; data naming state A while B
            // is active returns here without a transition.
            if (!SensorHelpers.equalsNullable(stateName, current != null ? current.name : null)) {
               return data;
            }
         }

         // The state is read again; if none is set, state-affecting data causes nothing.
         ConfiguredState state = this.recordingManager.getState();
         if (state != null) {
            // A null transition means the state stays as it is, which is only logged.
            StateTransition transition = (StateTransition)state.nextState.invoke(data);
            if (transition != null) {
               this.stateChanger.subscribe(transition);
            } else {
               Pair[] debugPairs = new Pair[]{new Pair<>("stateName", state.name), new Pair<>("data", data.toString())};
               Map debugInformation = kotlin.collections.MapsKt.mapOf(debugPairs);
               LoggerFacade.instance.logInfo(StateChangeHandler.class.getSimpleName(), "No change in state.", debugInformation, null);
            }
         }
      }

      return data;
   }
}
