/*
 * Turns user-present, screen-on and screen-off broadcasts into a running display state and shares
 * the latest state with every observer.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.ScreenStateMapper;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharingStarted;

public final class BroadcastStateHolder implements StatusFlowProvider {
    public final SharedFlow stateFlow;

    public BroadcastStateHolder(SensorEventSource broadcastFlow, CoroutineScope scope) {
        SensorHelpers.checkParameterNotNull(broadcastFlow, "broadcastFlow");
        SensorHelpers.checkParameterNotNull(scope, "scope");
        Flow observe = broadcastFlow.observe(SystemBroadcastAction.USER_PRESENT, SystemBroadcastAction.SCREEN_ON, SystemBroadcastAction.SCREEN_OFF);
        AndroidDisplayState androidDisplayState = new AndroidDisplayState(null);
        ScreenStateMapper screenStateMapper = new ScreenStateMapper();
        // scan emits the initial empty state first, then folds each Intent into the previous state
        // through the mapper, so observers always start from a defined value.
        Flow combinedFlow = FlowKt.scan(observe, androidDisplayState, (previous, event, continuation) -> screenStateMapper.invoke((AndroidDisplayState) previous, (android.content.Intent) event));
        // Eagerly starts collecting in scope at construction without waiting for subscribers, and
        // replay 1 hands each new collector the most recent state.
        this.stateFlow = FlowKt.shareIn(combinedFlow, scope, SharingStarted.Companion.getEagerly(), 1);
    }

    @Override 
    public final Flow observe() { 
        return stateFlow; 
    }
}
