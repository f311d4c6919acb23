/*
 * Serves as one Flow type whose transformation is picked by caseIndex: collect wraps the
 * downstream collector in the stage class for that index, built from argument, and collects
 * upstream into that wrapper. Each branch casts argument to a different class, so the argument's
 * runtime type must match the index. Every branch returns the suspension marker from upstream
 * unchanged, or Unit once collection finishes, which is how Java code implements a Kotlin
 * suspending call. All three fields are set once in the constructor.
 */
package app.sensor;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CaseFlow implements Flow {

    /**
     * Chooses the stage in collect and is fixed for the object's life, so one CaseFlow always
     * applies the same transformation.
     */
    public final int caseIndex;
    /**
     * upstream.collect is called once per call to collect, with the stage wrapper as its
     * collector.
     */
    public final Flow upstream;
    /**
     * Input handed to the stage's constructor. Its required class depends on caseIndex, such as a
     * List for 4 or a Function1 for 17. A mismatch throws ClassCastException only when collect
     * runs, not at construction.
     */
    public final Object argument;

    /**
     * Takes the index last, although it is the first field assigned, so callers must pass
     * upstream, argument and index in that order.
     */
    public CaseFlow(Flow upstream, Object argument, int caseIndex) {
        this.caseIndex = caseIndex;
        this.upstream = upstream;
        this.argument = argument;
    }

    /**
     * Builds a new wrapper around flowCollector on each call, so no wrapper is shared between two
     * collections.
     */
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Returned when the upstream collection completes without pausing.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int index = this.caseIndex;
        Flow upstream = this.upstream;
        Object argument = this.argument;
        Object result;
        // All branches share one shape: build the wrapper, collect upstream into it, then
        // translate the result.
        switch (index) {
            case 0 -> {
                // Example: index 0 with a LocationTupleCollector argument wraps flowCollector in a
                // LocationTupleEmitter, so upstream items reach the emitter before anything
                // reaches flowCollector.
                LocationTupleEmitter emitter = new LocationTupleEmitter(flowCollector, (LocationTupleCollector) argument);
                result = upstream.collect(emitter, continuation);
                // COROUTINE_SUSPENDED is handed back unchanged so the caller's coroutine parks and
                // later resumes through continuation. Any other result, including a value upstream
                // returned, is replaced by Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 1 -> {
                AudioModeInfractionMapper mapper = new AudioModeInfractionMapper(flowCollector, (AudioModeFlowFactory) argument);
                result = upstream.collect(mapper, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            // Case 2 (ForegroundServiceController's failure flow) stands as plain code in that class.
            case 3 -> {
                LocationDataCollector dataCollector = new LocationDataCollector(flowCollector, (LocationFlowMapper) argument);
                result = upstream.collect(dataCollector, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 4 -> {
                // The raw List cast checks only that argument is a List, not the types of its
                // elements.
                AllowedKeyFilter filter = new AllowedKeyFilter(flowCollector, (List) argument);
                result = upstream.collect(filter, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 5 -> {
                DeviceIdleEmitter idleEmitter = new DeviceIdleEmitter(flowCollector, (BroadcastPowerStateFlow) argument);
                result = upstream.collect(idleEmitter, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 6 -> {
                ProcessingCollector processing = new ProcessingCollector(flowCollector, (SensorEventProcessorBase) argument);
                result = upstream.collect(processing, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 7 -> {
                ImpactDataMapper impactMapper = new ImpactDataMapper(flowCollector, (SensorSession2) argument);
                result = upstream.collect(impactMapper, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 8 -> {
                AudioTupleMapper audioMapper = new AudioTupleMapper(flowCollector, (AudioStateMonitor) argument);
                result = upstream.collect(audioMapper, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 9 -> {
                AndroidAutoConnectedMapper autoMapper = new AndroidAutoConnectedMapper(flowCollector, (BatteryBroadcastFlow) argument);
                result = upstream.collect(autoMapper, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 10 -> {
                SignificantMotionEmitter motionEmitter = new SignificantMotionEmitter(flowCollector, (TriggerSensorCollector) argument);
                result = upstream.collect(motionEmitter, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            // Case 11 (RecognitionActivityFlow's map) stands as plain code in that class.
            case 12 -> {
                LabeledEventPairer pairer = new LabeledEventPairer(flowCollector, (ConfiguredMode) argument);
                result = upstream.collect(pairer, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 13 -> {
                BatteryIntentFilter intentFilter = new BatteryIntentFilter(flowCollector, (DeviceStateFlowSource) argument);
                result = upstream.collect(intentFilter, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 14 -> {
                InfractionSource source = new InfractionSource(flowCollector, (FilterEventFlow) argument);
                result = upstream.collect(source, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 15 -> {
                SensorTypeMapper typeMapper = new SensorTypeMapper(flowCollector, (SensorTypeCollector) argument);
                result = upstream.collect(typeMapper, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 16 -> {
                ActivityRecognitionMapper recogMapper = new ActivityRecognitionMapper(flowCollector, (ActivityRateCollector) argument);
                result = upstream.collect(recogMapper, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 17 -> {
                // Here argument may be any Kotlin Function1; no class check is made beyond
                // Function1 itself.
                SensorEventMapper2 eventMapper = new SensorEventMapper2(flowCollector, (kotlin.jvm.functions.Function1) argument);
                result = upstream.collect(eventMapper, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 18 -> {
                CallStateMapper callMapper = new CallStateMapper(flowCollector, (PhoneStateMonitor) argument);
                result = upstream.collect(callMapper, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 19 -> {
                ActivityDataMapper activityMapper = new ActivityDataMapper(flowCollector, (BatteryStateCollector) argument);
                result = upstream.collect(activityMapper, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 20 -> {
                WifiInfoSource wifiSource = new WifiInfoSource(flowCollector, (WifiTupleCollector) argument);
                result = upstream.collect(wifiSource, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            // Every index other than 0 through 20 (but 2 and 11), negatives included, falls through to
            // TripCountEmitter. A wrong index therefore produces trip counting rather than an
            // error. A new case needs an index not already used.
            default -> {
                // Even on this path argument must be a TripStateProvider; otherwise the cast
                // throws instead of counting trips.
                TripCountEmitter tripEmitter = new TripCountEmitter(flowCollector, (TripStateProvider) argument);
                result = upstream.collect(tripEmitter, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
        }
    }
}
