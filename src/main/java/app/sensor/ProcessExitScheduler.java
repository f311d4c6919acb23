/*
 * Keeps at most one scheduled process exit task referenced at a time.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.ProcessExitTask;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ProcessExitScheduler implements IntervalScheduler {
    /**
     * Holds the most recently launched job, or null. getAndSet lets concurrent start and stop
     * calls each cancel exactly the job they displaced.
     */
    public final AtomicReference pendingJob;
    public final StatusListener processExitExecutor;
    public final CoroutineScope scope;

    public ProcessExitScheduler(StatusListener statusListener, CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(statusListener, "processExitExecutor");
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.processExitExecutor = statusListener;
        this.scope = scope;
        this.pendingJob = new AtomicReference(null);
    }

    @Override
    public final void start(long j, int i) {
        // The new job is launched before the old one is swapped out and cancelled, so for a moment
        // both can run. Calling start twice leaves only the second job referenced.
        Job andSet = (Job) this.pendingJob.getAndSet(BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProcessExitTask(j, this, i, null)));
        if (andSet != null) {
            andSet.cancel(null);
        }
    }

    @Override
    public final void stop() {
        // Stopping with nothing pending is a no-op.
        Job andSet = (Job) this.pendingJob.getAndSet(null);
        if (andSet != null) {
            andSet.cancel(null);
        }
    }
}
