/*
 * A Dagger factory that builds one of nine collaborators, chosen by the integer kind fixed at
 * construction. Each get() call pulls one value from each of the five providers in order, first to
 * fifth. It casts each value to the type that kind's constructor expects and passes them
 * positionally into a new instance. The providers are read only inside get(), not when the factory
 * is built, so their values are resolved on every call. The four-argument constructor is a
 * shortcut for kind 2 that supplies its own fifth provider.
 */
package app.sensor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import app.events.EventFlowProvider;
import app.events.ErrorMapper;
import app.events.SensorStatusSource;

public final class CollectorFactory implements dagger.internal.Factory {
    /**
     * The five providers are positional slots whose required types change with kind; for kind 0
     * the first must yield a SensorEventSource, while for kind 5 it must yield a Context.
     */
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;
    public final javax.inject.Provider thirdProvider;
    public final javax.inject.Provider fourthProvider;
    public final javax.inject.Provider fifthProvider;
    /**
     * Values 0 to 8 each select their own branch in get(); every other value, negative ones
     * included, selects the default branch that builds a PermissionStateStore.
     */
    public final int kind;

    /**
     * Stores the arguments without checking them, so a mismatch between kind and the provider
     * types only shows when get() runs.
     */
    public CollectorFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider, javax.inject.Provider fifthProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    /**
     * Takes only four providers; the fifth slot is filled internally rather than by the caller.
     */
    public CollectorFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider) {
        // Fixing kind to 2 means this factory always builds a HeartbeatTrigger2.
        kind = 2;
        // Its get() result is cast to EmptyHolder in the kind 2 branch, so this provider must
        // supply that type.
        ComponentFactory2 componentFactory = new ComponentFactory2(1);
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = componentFactory;
    }

    // The kind picks which dependency is built from the five providers.
    @Override
    public final Object get() {
        // Each call builds a new object; whether the dependencies are shared between calls depends
        // on what the providers themselves return.
        switch (kind) {
            case 0: {
                javax.inject.Provider provider = this.firstProvider;
                // A provider that yields another type makes this cast throw ClassCastException on
                // the first get() call, not at construction.
                SensorEventSource eventSource = (SensorEventSource) provider.get();
                javax.inject.Provider telephonyProvider = this.secondProvider;
                TelephonyManager telephonyManager = (TelephonyManager) telephonyProvider.get();
                provider = this.thirdProvider;
                BuildInfo buildInfo = (BuildInfo) provider.get();
                provider = this.fourthProvider;
                PermissionChecker permissionChecker = (PermissionChecker) provider.get();
                provider = this.fifthProvider;
                ListRemover listRemover = (ListRemover) provider.get();
                // The constructor argument order mirrors the provider order, so reordering the
                // providers reorders these arguments.
                return new PhoneStateMonitor(eventSource, telephonyManager, buildInfo, permissionChecker, listRemover);
            }
            case 1: {
                javax.inject.Provider provider = this.firstProvider;
                StateFlowController stateController = (StateFlowController) provider.get();
                provider = this.secondProvider;
                TimeProvider timingSource = (TimeProvider) provider.get();
                provider = this.thirdProvider;
                TimedValue timedValue = (TimedValue) provider.get();
                provider = this.fourthProvider;
                SharedPreferences preferences = (SharedPreferences) provider.get();
                provider = this.fifthProvider;
                return new TripStateProvider(stateController, timingSource, timedValue, preferences, (ConfigTupleSource) provider.get());
            }
            case 2: {
                javax.inject.Provider provider = this.firstProvider;
                SensorEventSource eventSource = (SensorEventSource) provider.get();
                provider = this.secondProvider;
                RecordingManager recordingManager = (RecordingManager) provider.get();
                provider = this.thirdProvider;
                FlowProviders flowProviders = (FlowProviders) provider.get();
                provider = this.fourthProvider;
                StateProvider stateProvider = (StateProvider) provider.get();
                provider = this.fifthProvider;
                // In the four-argument case this fifth value comes from the ComponentFactory2
                // built in that constructor.
                return new HeartbeatTrigger2(eventSource, recordingManager, flowProviders, stateProvider, (EmptyHolder) provider.get());
            }
            case 3: {
                javax.inject.Provider provider = this.firstProvider;
                FlowProviders flowProviders = (FlowProviders) provider.get();
                provider = this.secondProvider;
                EventFlowProvider eventFlowProvider = (EventFlowProvider) provider.get();
                provider = this.thirdProvider;
                RecordingManager recordingManager = (RecordingManager) provider.get();
                provider = this.fourthProvider;
                Context context = (Context) provider.get();
                provider = this.fifthProvider;
                return new RecordingStarter(flowProviders, eventFlowProvider, recordingManager, context, (PackageManager) provider.get());
            }
            // For kind 4 the first provider yields the SensorEventSource, the second BuildInfo,
            // the third PowerManager, the fourth TimedValue and the fifth a StickyIntentFetcher,
            // giving a DeviceStateFlowSource.
            case 4: {
                javax.inject.Provider provider = this.firstProvider;
                SensorEventSource eventSource = (SensorEventSource) provider.get();
                provider = this.secondProvider;
                BuildInfo buildInfo = (BuildInfo) provider.get();
                provider = this.thirdProvider;
                PowerManager powerManager = (PowerManager) provider.get();
                provider = this.fourthProvider;
                TimedValue timedValue = (TimedValue) provider.get();
                provider = this.fifthProvider;
                return new DeviceStateFlowSource(eventSource, buildInfo, powerManager, timedValue, (StickyIntentFetcher) provider.get());
            }
            case 5: {
                javax.inject.Provider provider = this.firstProvider;
                Context context = (Context) provider.get();
                provider = this.secondProvider;
                SdkConfigHolder configHolder = (SdkConfigHolder) provider.get();
                provider = this.thirdProvider;
                SensorDataSink flowWrapper = (SensorDataSink) provider.get();
                provider = this.fourthProvider;
                FlowProviders flowProviders = (FlowProviders) provider.get();
                provider = this.fifthProvider;
                return new ModelDownloader(context, configHolder, flowWrapper, flowProviders, (ErrorMapper) provider.get());
            }
            case 6: {
                javax.inject.Provider provider = this.firstProvider;
                CollectorStateTracker stateTracker = (CollectorStateTracker) provider.get();
                provider = this.secondProvider;
                SensorDataSink flowWrapper = (SensorDataSink) provider.get();
                provider = this.thirdProvider;
                SensorStatusSource statusSource = (SensorStatusSource) provider.get();
                provider = this.fourthProvider;
                FlowProviders flowProviders = (FlowProviders) provider.get();
                provider = this.fifthProvider;
                return new SensorTypeCollector(stateTracker, flowWrapper, statusSource, flowProviders, (SensorManager) provider.get());
            }
            case 7: {
                javax.inject.Provider provider = this.firstProvider;
                Listener brakeEventSource = (Listener) provider.get();
                provider = this.secondProvider;
                ThresholdProvider thresholdProvider = (ThresholdProvider) provider.get();
                provider = this.thirdProvider;
                SensorSource sensorSource = (SensorSource) provider.get();
                provider = this.fourthProvider;
                TimingSource timingSource = (TimingSource) provider.get();
                provider = this.fifthProvider;
                return new BrakeEventDelegate(brakeEventSource, thresholdProvider, sensorSource, timingSource, (SensorStateSource2) provider.get());
            }
            case 8: {
                javax.inject.Provider provider = this.firstProvider;
                PayloadHandler payloadHandler = (PayloadHandler) provider.get();
                provider = this.secondProvider;
                UriResolver uriResolver = (UriResolver) provider.get();
                provider = this.thirdProvider;
                FlowProviders flowProviders = (FlowProviders) provider.get();
                provider = this.fourthProvider;
                TimingSource timingSource = (TimingSource) provider.get();
                provider = this.fifthProvider;
                return new PlaybackController(payloadHandler, uriResolver, flowProviders, timingSource, (InternalEngineConfiguration) provider.get());
            }
            // Reached for kind 9 and for any value outside 0 to 8, so an unexpected kind still
            // returns an object rather than failing.
            default: {
                javax.inject.Provider provider = this.firstProvider;
                SharedPreferences preferences = (SharedPreferences) provider.get();
                provider = this.secondProvider;
                PermissionChecker permissionChecker = (PermissionChecker) provider.get();
                provider = this.thirdProvider;
                SensorProvider sensorProvider = (SensorProvider) provider.get();
                provider = this.fourthProvider;
                com.google.gson.Gson gson = (com.google.gson.Gson) provider.get();
                provider = this.fifthProvider;
                return new PermissionStateStore(preferences, permissionChecker, sensorProvider, gson, (BuildInfo) provider.get());
            }
        }
    }
}
