/*
 * Assembles the sensor processing pipeline from twelve injected processor providers and routes
 * configuration objects to processors. The constructor checks every provider for null and builds
 * four lazy groupings of them, storing only the processing-flow grouping. dispatchConfigs is
 * static: given one processor and a set of configs, it picks the config type that processor
 * consumes, takes the first match and writes it into that processor's state flow.
 */
package app.sensor;


import com.dratetec.mobilesdk.sensorengine.internal.CollectorListProvider;
import com.dratetec.mobilesdk.sensorengine.internal.PrimaryProcessorProvider;
import com.dratetec.mobilesdk.sensorengine.internal.ProcessingFlowProvider;
import com.dratetec.mobilesdk.sensorengine.internal.SecondaryProcessorProvider;

import java.util.ArrayList;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ProcessorChain {
    /**
     * Deferred: the ProcessingFlowProvider initializer runs on first getValue, using the six
     * providers passed to it below.
     */
    public final Lazy processingFlow;

    /**
     * Every provider parameter is required, and each null check names its parameter so a failing
     * binding can be traced.
     */
    public ProcessorChain(javax.inject.Provider filterEngineHardwareSensorProcessor, javax.inject.Provider stateTimeoutProcessor, javax.inject.Provider timestampNormalizationProcessor, javax.inject.Provider pabloProcessor, javax.inject.Provider dataFinalizationProcessor, javax.inject.Provider stateExitProcessor, javax.inject.Provider filterEngineBWriterProcessor, javax.inject.Provider encodingProcessor, javax.inject.Provider databaseProcessor, javax.inject.Provider filterEngineProcessor, javax.inject.Provider sensorFlowProcessor, javax.inject.Provider collectorTrackerProcessor) {
        Intrinsics.checkNotNullParameter(filterEngineHardwareSensorProcessor, "filterEngineHardwareSensorProcessor");
        Intrinsics.checkNotNullParameter(stateTimeoutProcessor, "stateTimeoutProcessor");
        Intrinsics.checkNotNullParameter(timestampNormalizationProcessor, "timestampNormalizationProcessor");
        Intrinsics.checkNotNullParameter(pabloProcessor, "pabloProcessor");
        Intrinsics.checkNotNullParameter(dataFinalizationProcessor, "dataFinalizationProcessor");
        Intrinsics.checkNotNullParameter(stateExitProcessor, "stateExitProcessor");
        Intrinsics.checkNotNullParameter(filterEngineBWriterProcessor, "filterEngineBWriterProcessor");
        Intrinsics.checkNotNullParameter(encodingProcessor, "encodingProcessor");
        Intrinsics.checkNotNullParameter(databaseProcessor, "databaseProcessor");
        Intrinsics.checkNotNullParameter(filterEngineProcessor, "filterEngineProcessor");
        Intrinsics.checkNotNullParameter(sensorFlowProcessor, "sensorFlowProcessor");
        Intrinsics.checkNotNullParameter(collectorTrackerProcessor, "collectorTrackerProcessor");
        LazyKt.lazy(new PrimaryProcessorProvider(stateTimeoutProcessor, timestampNormalizationProcessor, pabloProcessor, dataFinalizationProcessor, stateExitProcessor, encodingProcessor, databaseProcessor));
        LazyKt.lazy(new CollectorListProvider(filterEngineHardwareSensorProcessor, stateTimeoutProcessor, timestampNormalizationProcessor, sensorFlowProcessor, collectorTrackerProcessor, pabloProcessor, dataFinalizationProcessor, stateExitProcessor, filterEngineBWriterProcessor));
        LazyKt.lazy(new SecondaryProcessorProvider(timestampNormalizationProcessor, sensorFlowProcessor, collectorTrackerProcessor, filterEngineProcessor));
        this.processingFlow = LazyKt.lazy(new ProcessingFlowProvider(filterEngineHardwareSensorProcessor, timestampNormalizationProcessor, sensorFlowProcessor, collectorTrackerProcessor, filterEngineProcessor, filterEngineBWriterProcessor));
    }

    // Hands each processor the config of its own type from the set (null entries count as matches).
    public static void dispatchConfigs(SensorEventProcessorBase processor, Set configs) {
        // The processor's type chooses the branch, and the first matching instanceof test wins, so
        // a class that fits two checks gets the earlier one.
        Intrinsics.checkNotNullParameter(processor, "processor");
        Intrinsics.checkNotNullParameter(configs, "configs");
        // Matching keeps the set's iteration order; for an ordered set, such as one built with
        // toSet, the first FilterEngineConfiguration added is the one used.
        if (processor instanceof SensorFilterProcessor) {
            ArrayList matching = new ArrayList();
            for (Object obj : configs) {
                // A null element matches every branch; if it comes before the typed config in
                // iteration order, firstOrNull returns null and the processor receives no config.
                if (obj == null || (obj instanceof FilterEngineConfiguration)) {
                    matching.add(obj);
                }
            }
            // Worked example: configs [StateTimeoutConfiguration, FilterEngineConfiguration] leave
            // one match, which is cast to FilterInput and set. With no match, null is written
            // instead.
            FilterInput filterInput = (FilterInput) kotlin.collections.CollectionsKt.firstOrNull(matching);
            ((SensorFilterProcessor) processor).stateFlow.setValue(filterInput);
            return;
        }
        // The watchdog consumes the StateTimeoutConfiguration, such as the one
        // UbiCooldownStateFactory puts at index 0 of its filter inputs.
        if (processor instanceof StateTimeoutWatchdog) {
            ArrayList matching = new ArrayList();
            for (Object obj : configs) {
                if (obj == null || (obj instanceof StateTimeoutConfiguration)) {
                    matching.add(obj);
                }
            }
            FilterInput filterInput = (FilterInput) kotlin.collections.CollectionsKt.firstOrNull(matching);
            ((StateTimeoutWatchdog) processor).stateFlow.setValue(filterInput);
            return;
        }
        // The matching type here is NullDataSource; the cast below still requires that type to be
        // a FilterInput.
        if (processor instanceof TimestampLatencyProcessor) {
            ArrayList matching = new ArrayList();
            for (Object obj : configs) {
                if (obj == null || (obj instanceof NullDataSource)) {
                    matching.add(obj);
                }
            }
            FilterInput filterInput = (FilterInput) kotlin.collections.CollectionsKt.firstOrNull(matching);
            ((TimestampLatencyProcessor) processor).stateFlow.setValue(filterInput);
            return;
        }
        // PabloDataCollector reads PabloConfiguration, whose first argument
        // UbiCooldownStateFactory sets to 9.0 or 50.0 depending on enhanced trip recording.
        if (processor instanceof PabloDataCollector) {
            ArrayList matching = new ArrayList();
            for (Object obj : configs) {
                if (obj == null || (obj instanceof PabloConfiguration)) {
                    matching.add(obj);
                }
            }
            FilterInput filterInput = (FilterInput) kotlin.collections.CollectionsKt.firstOrNull(matching);
            ((PabloDataCollector) processor).stateFlow.setValue(filterInput);
            return;
        }
        // Unlike the other branches, this one has a second effect beyond setting the state flow.
        if (processor instanceof StateReporter) {
            StateReporter stateReporter = (StateReporter) processor;
            ArrayList matching = new ArrayList();
            for (Object obj : configs) {
                if (obj == null || (obj instanceof DataFinalizationConfiguration)) {
                    matching.add(obj);
                }
            }
            // Cast straight to DataFinalizationConfiguration, because its dataCustodianEnabled
            // field is read below.
            DataFinalizationConfiguration dataFinalizationConfiguration = (DataFinalizationConfiguration) kotlin.collections.CollectionsKt.firstOrNull(matching);
            stateReporter.stateFlow.setValue(dataFinalizationConfiguration);
            // With no matching config the custodian is turned off, so leaving the config out of
            // the set also disables it.
            stateReporter.custodian.setEnabled(dataFinalizationConfiguration != null ? dataFinalizationConfiguration.dataCustodianEnabled : false);
            return;
        }
        // The config type here is NoOpInstance, the object that UbiCooldownStateFactory places at
        // index 7.
        if (processor instanceof StateChangeHandler) {
            ArrayList matching = new ArrayList();
            for (Object obj : configs) {
                if (obj == null || (obj instanceof NoOpInstance)) {
                    matching.add(obj);
                }
            }
            FilterInput filterInput = (FilterInput) kotlin.collections.CollectionsKt.firstOrNull(matching);
            ((StateChangeHandler) processor).stateFlow.setValue(filterInput);
            return;
        }
        // Matches DefaultCollectorConfig, which UbiCooldownStateFactory supplies at index 6.
        if (processor instanceof FixedFloatEncodingProcessor) {
            ArrayList matching = new ArrayList();
            for (Object obj : configs) {
                if (obj == null || (obj instanceof DefaultCollectorConfig)) {
                    matching.add(obj);
                }
            }
            FilterInput filterInput = (FilterInput) kotlin.collections.CollectionsKt.firstOrNull(matching);
            ((FixedFloatEncodingProcessor) processor).stateFlow.setValue(filterInput);
            return;
        }
        // Matches SensorDefaults; the shared instance sits at index 8 of the UBI cooldown inputs.
        if (processor instanceof DataPersister) {
            ArrayList matching = new ArrayList();
            for (Object obj : configs) {
                if (obj == null || (obj instanceof SensorDefaults)) {
                    matching.add(obj);
                }
            }
            FilterInput filterInput = (FilterInput) kotlin.collections.CollectionsKt.firstOrNull(matching);
            ((DataPersister) processor).stateFlow.setValue(filterInput);
            return;
        }
        // TupleCollector2 and TupleProcessor below take the same FilterEngineConfiguration as
        // SensorFilterProcessor, so one config entry feeds all three processors.
        if (processor instanceof TupleCollector2) {
            ArrayList matching = new ArrayList();
            for (Object obj : configs) {
                if (obj == null || (obj instanceof FilterEngineConfiguration)) {
                    matching.add(obj);
                }
            }
            FilterInput filterInput = (FilterInput) kotlin.collections.CollectionsKt.firstOrNull(matching);
            ((TupleCollector2) processor).stateFlow.setValue(filterInput);
            return;
        }
        if (processor instanceof TupleProcessor) {
            ArrayList matching = new ArrayList();
            for (Object obj : configs) {
                if (obj == null || (obj instanceof FilterEngineConfiguration)) {
                    matching.add(obj);
                }
            }
            FilterInput filterInput = (FilterInput) kotlin.collections.CollectionsKt.firstOrNull(matching);
            ((TupleProcessor) processor).stateFlow.setValue(filterInput);
            return;
        }
        // The sink stage matches DisabledCollector, which the UBI cooldown factory supplies at
        // index 3.
        if (processor instanceof SensorDataSinkStage) {
            ArrayList matching = new ArrayList();
            for (Object obj : configs) {
                if (obj == null || (obj instanceof DisabledCollector)) {
                    matching.add(obj);
                }
            }
            FilterInput filterInput = (FilterInput) kotlin.collections.CollectionsKt.firstOrNull(matching);
            ((SensorDataSinkStage) processor).stateFlow.setValue(filterInput);
            return;
        }
        // Matches DefaultInstance, which is at index 4 in the UBI cooldown inputs.
        if (processor instanceof CollectorStateUpdater) {
            ArrayList matching = new ArrayList();
            for (Object obj : configs) {
                if (obj == null || (obj instanceof DefaultInstance)) {
                    matching.add(obj);
                }
            }
            FilterInput filterInput = (FilterInput) kotlin.collections.CollectionsKt.firstOrNull(matching);
            ((CollectorStateUpdater) processor).stateFlow.setValue(filterInput);
            return;
        }
        // Any processor type not listed above throws here, so a new SensorEventProcessorBase
        // subclass needs its own branch before it is dispatched.
        throw new NoWhenBranchMatchedException();
    }
}
