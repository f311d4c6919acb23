/*
 * Starts the filter engine as a suspend task. execute switches to the SDK dispatcher from the
 * dispatcher provider and runs a CombineFlowsLambda there. The lambda is handed this instance, so
 * the block works with the eight injected collaborators. The constructor checks each of the eight
 * before storing it.
 */
package app.sensor;

import app.events.EventFlowProvider;
import kotlin.Unit;

import com.dratetec.mobilesdk.sensorengine.internal.CombineFlowsLambda;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;

public final class FilterEngineStarter implements SuspendableTask2 {

    public final NativeEngine filterEngine;

    public final InternalEngineConfiguration initConfiguration;

    public final EventFlowProvider sdkConfiguration;

    public final FilterEngineParamsFactory filterEngineConfigurator;

    public final FlowProviders dispatcherProvider;

    public final SensorDataSink sensorFlowWrapper;

    public final FlowSource4 filterEngineRawModeSelection;

    public final ReadyCheck2 highSamplingRateAvailabilityChecker;

    @Override
    public final Object execute(Continuation continuation) {
        Object wtfNeeded = BuildersKt.withContext(dispatcherProvider.getSdkDispatcher(), new CombineFlowsLambda(this, null), continuation);
        // The COROUTINE_SUSPENDED marker must pass through untouched so the coroutine machinery
        // resumes the caller later. Any finished result is reported as Unit.
        return wtfNeeded == CoroutineSingletons.COROUTINE_SUSPENDED ? wtfNeeded : Unit.INSTANCE;
    }

    public FilterEngineStarter(NativeEngine nativeEngine, InternalEngineConfiguration internalEngineConfiguration, EventFlowProvider eventFlowProvider, FilterEngineParamsFactory filterEngineParamsFactory, FlowProviders sensorRecordingStarterDispatcherProvider, SensorDataSink sensorFlowWrapper, FlowSource4 filterEngineRawModeSelection, ReadyCheck2 highSamplingRateAvailabilityChecker) {
        // The checks run in parameter order before any field is set.
        SensorHelpers.checkParameterNotNull(nativeEngine, "filterEngine");
        SensorHelpers.checkParameterNotNull(internalEngineConfiguration, "initConfiguration");
        SensorHelpers.checkParameterNotNull(eventFlowProvider, "sdkConfiguration");
        SensorHelpers.checkParameterNotNull(filterEngineParamsFactory, "filterEngineConfigurator");
        SensorHelpers.checkParameterNotNull(sensorRecordingStarterDispatcherProvider, "dispatcherProvider");
        SensorHelpers.checkParameterNotNull(sensorFlowWrapper, "sensorFlowWrapper");
        SensorHelpers.checkParameterNotNull(filterEngineRawModeSelection, "filterEngineRawModeSelection");
        SensorHelpers.checkParameterNotNull(highSamplingRateAvailabilityChecker, "highSamplingRateAvailabilityChecker");
        this.filterEngine = nativeEngine;
        this.initConfiguration = internalEngineConfiguration;
        this.sdkConfiguration = eventFlowProvider;
        this.filterEngineConfigurator = filterEngineParamsFactory;
        this.dispatcherProvider = sensorRecordingStarterDispatcherProvider;
        this.sensorFlowWrapper = sensorFlowWrapper;
        this.filterEngineRawModeSelection = filterEngineRawModeSelection;
        this.highSamplingRateAvailabilityChecker = highSamplingRateAvailabilityChecker;
    }
}
