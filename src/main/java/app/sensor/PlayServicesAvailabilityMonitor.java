/*
 * Publishes Play services availability as a flow built from a producer lambda that receives this
 * monitor. Consecutive equal values are dropped, so collectors see only changes.
 */
package app.sensor;

import android.content.Context;

import com.dratetec.mobilesdk.sensorengine.internal.PlayServicesAvailabilityWrapper;

import kotlin.time.DurationUnit;

import kotlinx.coroutines.flow.Flow;
import kotlin.time.DurationKt;
import kotlinx.coroutines.flow.FlowKt;

public final class PlayServicesAvailabilityMonitor implements SensorFlowSource2 {

    public static final long POLL_INTERVAL;
    public final com.google.android.gms.common.GoogleApiAvailabilityLight googleApiAvailability;
    public final Context context;
    public final Flow availabilityFlow;

    static {
        // Holds one minute as a Kotlin Duration, which is stored in its raw long encoding; read it
        // through Duration, not as plain milliseconds.
        POLL_INTERVAL = DurationKt.toDuration(1, DurationUnit.MINUTES);
    }

    public PlayServicesAvailabilityMonitor(com.google.android.gms.common.GoogleApiAvailabilityLight googleApiAvailability, Context context) {
        SensorHelpers.checkParameterNotNull(googleApiAvailability, "googleApiAvailability");
        SensorHelpers.checkParameterNotNull(context, "context");
        this.googleApiAvailability = googleApiAvailability;
        this.context = context;
        PlayServicesAvailabilityWrapper availabilityProducer = new PlayServicesAvailabilityWrapper(this, null);
        // The flow builder is cold, so each collector runs its own copy of the producer.
        this.availabilityFlow = FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.flow(availabilityProducer));
    }

    @Override
    public Flow getFlow() {
        return this.availabilityFlow;
    }
}
