/*
 * Holds the engine's collector providers and two lazily built groups of them. recordStateChange
 * pushes a state-change record into the first ChannelCollector of the main group. The static
 * applyConfiguration gives any collector the configuration that matches its concrete type. The
 * lazy groups are only built when first read, so constructing the manager doesn't run the
 * group-building lambdas. recordStateChange follows the Kotlin suspend-function convention from
 * Java: it takes a Continuation and may return the suspension marker instead of a result.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData;
import com.dratetec.mobilesdk.sensorengine.internal.CollectorSetLambda;
import com.dratetec.mobilesdk.sensorengine.internal.ProviderListLambda;
import com.dratetec.mobilesdk.sensorengine.internal.TupleCollectorSetLambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.work.state.EngineHelpers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CollectorManager {
    /**
     * Main collector group, built on first getValue() by CollectorSetLambda from sixteen of the
     * constructor's providers; recordStateChange reads it as a Set.
     */
    public final kotlin.Lazy collectors;
    /**
     * Public lazy group; like collectors it is computed once, on first read, and the same value is
     * returned afterwards.
     */
    public final kotlin.Lazy secondaryCollectors;

    /**
     * Only stores lazy wrappers; kotlin.lazy defers each lambda until the first getValue() and
     * caches its result, so later reads return the same collection.
     */
    public CollectorManager(ServiceFactory6 accelerometerCollector, dagger.internal.Provider activityRecognitionCollector, dagger.internal.Provider androidAutoStatusCollector,
            dagger.internal.Provider audioModeCollector, dagger.internal.Provider audioStateCollector, dagger.internal.Provider batteryTupleCollector,
            dagger.internal.Provider geofenceCollector, dagger.internal.Provider gravityCollector, dagger.internal.Provider gyroscopeCollector, dagger.internal.Provider locationCollector,
            dagger.internal.Provider locationTupleCollector, dagger.internal.Provider magnetometerCollector, dagger.internal.Provider phoneCollector,
            dagger.internal.Provider pressureCollector, dagger.internal.Provider quaternionGameRotationCollector, dagger.internal.Provider quaternionRotationCollector,
            dagger.internal.Provider screenCollector, dagger.internal.Provider screenStateCollector, dagger.internal.Provider significantMotionCollector,
            dagger.internal.Provider startStopTupleCollector, dagger.internal.Provider stateChangeCollector, dagger.internal.Provider stateCollector,
            dagger.internal.Provider telephoneTupleCollector, dagger.internal.Provider userAccelerationCollector,
            dagger.internal.Provider userActivityTransitionTupleCollector, dagger.internal.Provider userActivityTupleCollector,
            dagger.internal.Provider wifiInfoTupleCollector, dagger.internal.Provider wifiScanListTupleCollector) {
        // The accelerometer argument is a ServiceFactory6 rather than a dagger Provider, and it is
        // passed into both stored groups alongside the providers.
        this.collectors = kotlin.LazyKt.lazy(new CollectorSetLambda(accelerometerCollector, activityRecognitionCollector,
                androidAutoStatusCollector, geofenceCollector, gravityCollector, gyroscopeCollector, locationCollector,
                magnetometerCollector, phoneCollector, pressureCollector, quaternionGameRotationCollector,
                quaternionRotationCollector, screenCollector, significantMotionCollector, stateCollector,
                userAccelerationCollector));
        kotlin.LazyKt.lazy(new TupleCollectorSetLambda(audioStateCollector, batteryTupleCollector, locationTupleCollector,
                screenStateCollector, startStopTupleCollector, stateChangeCollector, telephoneTupleCollector,
                userActivityTransitionTupleCollector, userActivityTupleCollector, wifiInfoTupleCollector,
                wifiScanListTupleCollector));
        // Built by ProviderListLambda from fourteen providers; the startStopTuple, batteryTuple
        // and locationTuple collectors appear here but not in the main group.
        this.secondaryCollectors = kotlin.LazyKt.lazy(new ProviderListLambda(accelerometerCollector, audioModeCollector,
                batteryTupleCollector, gravityCollector, gyroscopeCollector, magnetometerCollector, phoneCollector,
                pressureCollector, locationTupleCollector, quaternionGameRotationCollector, quaternionRotationCollector,
                screenCollector, startStopTupleCollector, userAccelerationCollector));
    }

    public final Object recordStateChange(StateTransition transition, Continuation continuation) {
        // Reading collectors here is what first builds the main group if nothing has read it yet;
        // the cast to Set fixes what CollectorSetLambda must produce.
        Iterable collectorSet = (Set) collectors.getValue();
        Collection stateCollectors = new ArrayList();
        Iterator iterator = collectorSet.iterator();

        // Keeps only ChannelCollector entries, in the set's iteration order, since only that type
        // owns the channel that state records go into.
        while (iterator.hasNext()) {
            Object candidate = iterator.next();
            if (candidate instanceof ChannelCollector) {
                stateCollectors.add(candidate);
            }
        }

        // CollectionsKt.first throws NoSuchElementException when the main group holds no
        // ChannelCollector; with several, the first in iteration order gets the record.
        ChannelCollector stateCollector = (ChannelCollector) kotlin.collections.CollectionsKt.first((List) stateCollectors);
        // The battery level and the times come from the collector, the location readings are zero;
        // the reason and the new state come from the transition.
        StateData stateData = new StateData(stateCollector.batteryInfo.getThreshold(), 0.0F, 0.0, 0.0, 0.0F, transition.transitionReason,
                transition.newState.name, stateCollector.timeProvider.now(), EngineHelpers.engineClockMillis(stateCollector.filterEngineTimeProvider), 0L);
        // Sending may suspend depending on the channel's capacity; the continuation passed in lets
        // the send resume this call later.
        Object result = stateCollector.channel.send(stateData, continuation);
        // COROUTINE_SUSPENDED must be passed straight back so the caller also suspends; returning
        // Unit instead would report completion before the record was sent.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        // Reached only when send finished without suspending.
        return kotlin.Unit.INSTANCE;
    }

    // Hands the collector the configuration of its own type, or null when there is none.
    public static void applyConfiguration(Collector collector, Set configs) {
        // Holds the same object as collector, typed as Collector so the shared tail can write its
        // state after whichever branch ran.
        Collector target;
        // Configurations that passed the branch's filter, in the iteration order of configs.
        ArrayList matching;
        // Branches are tried top to bottom and the first instanceof match wins, so a class that
        // extends one listed earlier is configured as the earlier type. Each branch pairs one
        // collector class with one configuration class, e.g. GyroscopeCollector with
        // GyroscopeConfiguration.
        if (collector instanceof SensorEventConverter2) {
            target = (SensorEventConverter2) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                // The filter skips only non-null values of the wrong class; a null element is
                // kept, so if it comes first in configs the collector receives null even when a
                // matching configuration is present.
                if (config != null && !(config instanceof AccelerometerConfiguration)) {
                    continue;
                }
                matching.add(config);
            }
        } else if (collector instanceof BatteryStateCollector) {
            target = (BatteryStateCollector) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                if (config != null && !(config instanceof ActivityRecognitionConfig)) {
                    continue;
                }
                matching.add(config);
            }
        } else if (collector instanceof BatteryBroadcastFlow) {
            target = (BatteryBroadcastFlow) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                if (config != null && !(config instanceof EmptyContextElement)) {
                    continue;
                }
                matching.add(config);
            }
        } else if (collector instanceof AudioModeFlowFactory) {
            target = (AudioModeFlowFactory) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                if (config != null && !(config instanceof AudioModeConfig)) {
                    continue;
                }
                matching.add(config);
            }
        } else if (collector instanceof DeviceStateFlowSource) {
            // DeviceStateFlowSource, which CollectorFactory builds for kind 4, takes
            // BatteryConfiguration here.
            target = (DeviceStateFlowSource) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                if (config != null && !(config instanceof BatteryConfiguration)) {
                    continue;
                }
                matching.add(config);
            }
        } else if (collector instanceof GeofenceCollector) {
            target = (GeofenceCollector) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                if (config != null && !(config instanceof GeofenceConfiguration)) {
                    continue;
                }
                matching.add(config);
            }
        } else if (collector instanceof GravitySensorConverter) {
            target = (GravitySensorConverter) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                if (config != null && !(config instanceof GravityConfiguration)) {
                    continue;
                }
                matching.add(config);
            }
        } else if (collector instanceof GyroscopeCollector) {
            target = (GyroscopeCollector) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                if (config != null && !(config instanceof GyroscopeConfiguration)) {
                    continue;
                }
                matching.add(config);
            }
        } else if (collector instanceof LocationFlowMapper) {
            target = (LocationFlowMapper) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                if (config != null && !(config instanceof LocationConfiguration)) {
                    continue;
                }
                matching.add(config);
            }
        } else if (collector instanceof MagnetometerSensorCollector) {
            target = (MagnetometerSensorCollector) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                if (config != null && !(config instanceof MagnetometerConfiguration)) {
                    continue;
                }
                matching.add(config);
            }
        } else if (collector instanceof FilterEventFlow) {
            target = (FilterEventFlow) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                if (config != null && !(config instanceof PhoneConfiguration)) {
                    continue;
                }
                matching.add(config);
            }
        } else if (collector instanceof PressureEventProcessor) {
            target = (PressureEventProcessor) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                if (config != null && !(config instanceof PressureConfiguration)) {
                    continue;
                }
                matching.add(config);
            }
        } else if (collector instanceof MotionSensorCollector) {
            target = (MotionSensorCollector) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                if (config != null && !(config instanceof QuaternionGameRotationConfiguration)) {
                    continue;
                }
                matching.add(config);
            }
        } else if (collector instanceof SensorEventCollector) {
            target = (SensorEventCollector) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                if (config != null && !(config instanceof QuaternionRotationConfig)) {
                    continue;
                }
                matching.add(config);
            }
        } else if (collector instanceof ScreenTimerFlowSource) {
            target = (ScreenTimerFlowSource) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                if (config != null && !(config instanceof ScreenConfiguration)) {
                    continue;
                }
                matching.add(config);
            }
        } else if (collector instanceof TriggerSensorCollector) {
            target = (TriggerSensorCollector) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                if (config != null && !(config instanceof DefaultFilter)) {
                    continue;
                }
                matching.add(config);
            }
        } else if (collector instanceof ChannelCollector) {
            target = (ChannelCollector) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                if (config != null && !(config instanceof DefaultSensorSource)) {
                    continue;
                }
                matching.add(config);
            }
        } else if (collector instanceof UserAccelerationCollector) {
            target = (UserAccelerationCollector) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                if (config != null && !(config instanceof UserAccelerationConfiguration)) {
                    continue;
                }
                matching.add(config);
            }
        } else if (collector instanceof TimeoutFlowProvider) {
            target = (TimeoutFlowProvider) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                if (config != null && !(config instanceof TelephoneTupleConfiguration)) {
                    continue;
                }
                matching.add(config);
            }
        } else if (collector instanceof UiTickFlowSource) {
            target = (UiTickFlowSource) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                if (config != null && !(config instanceof UiTupleConfig)) {
                    continue;
                }
                matching.add(config);
            }
        } else if (collector instanceof AudioStateMonitor) {
            target = (AudioStateMonitor) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                if (config != null && !(config instanceof AudioStateConfiguration)) {
                    continue;
                }
                matching.add(config);
            }
        } else if (collector instanceof StateChangeCollector) {
            target = (StateChangeCollector) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                if (config != null && !(config instanceof NoOpCollector)) {
                    continue;
                }
                matching.add(config);
            }
        } else if (collector instanceof TripStateProvider) {
            // TripStateProvider, built by CollectorFactory for kind 1, takes
            // StartStopTupleConfiguration.
            target = (TripStateProvider) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                if (config != null && !(config instanceof StartStopTupleConfiguration)) {
                    continue;
                }
                matching.add(config);
            }
        } else if (collector instanceof LocationTupleCollector) {
            target = (LocationTupleCollector) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                if (config != null && !(config instanceof LocationTupleConfiguration)) {
                    continue;
                }
                matching.add(config);
            }
        } else if (collector instanceof ActivityRateCollector) {
            target = (ActivityRateCollector) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                if (config != null && !(config instanceof UserActivityTupleConfiguration)) {
                    continue;
                }
                matching.add(config);
            }
        } else if (collector instanceof RecognitionActivityFlow) {
            target = (RecognitionActivityFlow) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                if (config != null && !(config instanceof UserActivityTransitionTupleConfiguration)) {
                    continue;
                }
                matching.add(config);
            }
        } else if (collector instanceof WifiTupleCollector) {
            // WifiInfoTupleConfig equals every other instance of itself, so a Set of configs holds
            // at most one of them and this branch never has two to choose between.
            target = (WifiTupleCollector) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                if (config != null && !(config instanceof WifiInfoTupleConfig)) {
                    continue;
                }
                matching.add(config);
            }
        } else {
            // WifiScanListTupleCollector is the last known type; a collector class without its own branch
            // throws here, naming its class.
            if (!(collector instanceof WifiScanListTupleCollector)) {
                throw new IllegalStateException(("Unknown collector: " + String.valueOf(collector.getClass())).toString());
            }

            target = (WifiScanListTupleCollector) collector;
            matching = new ArrayList<>();
            for (Object config : configs) {
                if (config != null && !(config instanceof WifiScanListTupleConfiguration)) {
                    continue;
                }
                matching.add(config);
            }
        }

        // firstOrNull gives null for an empty list, and the cast accepts null. Example: for a
        // GyroscopeCollector with configs {GravityConfiguration, GyroscopeConfiguration}, matching
        // is [GyroscopeConfiguration] and that is selected; with no GyroscopeConfiguration in the
        // set, null is selected.
        CollectorConfiguration selected = (CollectorConfiguration) kotlin.collections.CollectionsKt.firstOrNull((List) matching);
        // The value is written even when null, so a later call with no match replaces an earlier
        // configuration rather than leaving it in place.
        target.state.setValue(selected);
    }
}
