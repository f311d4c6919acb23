/*
 * Decorates another ActivityRecognitionSource so that each of its three flows gets retries and
 * error handling. Every method takes the delegate's flow, passes it through retryWhen with the
 * backoff held by counter, and then through FlowInterop.catchFlow with a RetryFailureLogger
 * carrying a label.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.ExponentialBackoffRetry;
import com.dratetec.mobilesdk.sensorengine.internal.RetryFailureLogger;

import kotlinx.coroutines.flow.Flow;

public final class ActivityUpdateSource implements ActivityRecognitionSource {
    public final ActivityRecognitionSource delegate;
    /**
     * Its backoff field must hold an ExponentialBackoffRetry: each observe method casts it, and
     * the one object is shared by all three wrapped flows.
     */
    public final BoundedCounter counter;

    public ActivityUpdateSource(ActivityRecognitionSource activityRecognitionSource, BoundedCounter boundedCounter) {
        this.delegate = activityRecognitionSource;
        this.counter = boundedCounter;
    }

    @Override // app.sensor.ActivityRecognitionSource
    public final Flow observeInterval(long j) {
        // A new chain is built per call. Errors that the backoff predicate stops retrying go on to
        // catchFlow.
        return FlowInterop.catchFlow(kotlinx.coroutines.flow.FlowKt.retryWhen(this.delegate.observeInterval(j), (ExponentialBackoffRetry) this.counter.backoff), new RetryFailureLogger("observeActivityUpdates", null));
    }

    @Override // app.sensor.ActivityRecognitionSource
    public final Flow observeEnabled(boolean z) {
        // Failures here are logged under the label observeActivityTransitionUpdatesForTuple.
        return FlowInterop.catchFlow(kotlinx.coroutines.flow.FlowKt.retryWhen(this.delegate.observeEnabled(z), (ExponentialBackoffRetry) this.counter.backoff), new RetryFailureLogger("observeActivityTransitionUpdatesForTuple", null));
    }

    @Override // app.sensor.ActivityRecognitionSource
    public final Flow observeDelay(long j) {
        return FlowInterop.catchFlow(kotlinx.coroutines.flow.FlowKt.retryWhen(this.delegate.observeDelay(j), (ExponentialBackoffRetry) this.counter.backoff), new RetryFailureLogger("observeActivityUpdatesForTuple", null));
    }
}
