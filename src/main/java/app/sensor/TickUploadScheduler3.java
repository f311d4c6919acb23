/*
 * Adapts recording lifecycle events into tick file work. Each of start, stop and flush builds a
 * suspending lambda bound to this scheduler and hands it to the prioritizer: start and stop go
 * through onEnter, flush through onExit. The lambdas receive this instance, which gives them the
 * uploader and purger fields.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.TickFileFlushLambda;
import com.dratetec.mobilesdk.sensorengine.internal.TickFilePurgeLambda;
import com.dratetec.mobilesdk.sensorengine.internal.TickStartLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TickUploadScheduler3 implements RecordingLifecycle {
    public final TickFilePurger2 tickFilePurger;
    public final TickUploadTarget allTickFilesUploader;
    public final StateTransitionHandler prioritizer;

    public TickUploadScheduler3(TickUploadTarget allTickFilesUploader, TickFilePurger2 tickFilePurger, StateTransitionHandler prioritizer) {
        SensorHelpers.checkParameterNotNull(allTickFilesUploader, "allTickFilesUploader");
        SensorHelpers.checkParameterNotNull(tickFilePurger, "tickFilePurger");
        SensorHelpers.checkParameterNotNull(prioritizer, "prioritizer");
        this.allTickFilesUploader = allTickFilesUploader;
        this.tickFilePurger = tickFilePurger;
        this.prioritizer = prioritizer;
    }

    @Override 
    public Object start(Continuation continuation) {
        TickStartLambda function2 = new TickStartLambda(this, null);
        // By Kotlin's suspend convention, COROUTINE_SUSPENDED must be passed straight back so the
        // caller suspends and is resumed later. Any other value means the handler finished at
        // once.
        Object result = this.prioritizer.onEnter(function2, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        // The handler's own result is discarded, and callers see Unit whenever no suspension
        // happened.
        return Unit.INSTANCE;
    }

    @Override 
    public Object stop(Continuation continuation) {
        TickFilePurgeLambda function2 = new TickFilePurgeLambda(this, null);
        Object result = this.prioritizer.onEnter(function2, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override 
    public Object flush(Continuation continuation) {
        TickFileFlushLambda function2 = new TickFileFlushLambda(this, null);
        // Unlike start and stop, flush goes through onExit.
        Object result = this.prioritizer.onExit(function2, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
