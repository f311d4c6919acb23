/*
 * Flow collector that plays one of two roles for a GeofencePlanter2, chosen by selector. With
 * selector 0 it forwards Boolean values into the owner's replantEvents. With any other selector it
 * reacts to each String by logging a replant trigger and moving the owner's state to Planting.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.PlantingState;

import java.util.Map;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class EventForwarder implements FlowCollector {
    public final int selector;
    public final GeofencePlanter2 owner;

    public EventForwarder(GeofencePlanter2 owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.selector;

        GeofencePlanter2 owner = this.owner;
        Object result = kotlin.Unit.INSTANCE;

        switch (i) {
            case 0:
                // If emit suspends, the suspension marker is returned so the coroutine machinery
                // resumes this call later; otherwise Unit is returned.
                Object emit = owner.replantEvents.emit((Boolean) obj, continuation);
                if (emit == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return emit;
                }
                return result;
            default:
                // The string's content is not used; every emission triggers a replant the same
                // way.
                String str = (String) obj;
                GeofencePlanter2 geofencePlanter2 = this.owner;
                geofencePlanter2.getClass();

                Map emptyMap = kotlin.collections.MapsKt.emptyMap();

                LoggerFacade.instance.logInfo(GeofencePlanter2.class.getSimpleName(), "triggerReplant", emptyMap, null);

                geofencePlanter2.state.setValue(PlantingState.Planting);
                return result;
        }
    }
}
