/*
 * Dagger Factory that serves many unrelated bindings from one class, with factoryId choosing in
 * get() what to build and how to use the three providers. Most ids resolve all three providers and
 * pass the values to a constructor. Ids 4, 15, 16, 18, 20, 21 and 25 instead return the product of
 * a single provider, chosen by playback mode in 15, 16, 18 and 20. Id 5 wraps its first provider
 * lazily, and id 10 hands the providers themselves to SwitchingSink. The constructors decide which
 * provider sits in which slot, so the slot order must match the casts in get() for that id.
 */
package app.sensor;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase;

import dagger.internal.Preconditions;
import app.events.EventFlowProvider;
import app.events.OneCmtMode;
import app.events.SensorEngineMode;
import app.events.SensorStatusSource;
import app.events.UriRouter;
import app.events.UriSink;
import dagger.internal.Factory;
import javax.inject.Provider;

import kotlin.NoWhenBranchMatchedException;

public final class ServiceFactory6 implements Factory {

    // Selects which component get() builds from the three dependencies.
    public final int factoryId;
    /**
     * Slots in the order get() reads them for the chosen id; the two-provider constructor may
     * shift or replace them depending on the id.
     */
    public final Provider dependency1, dependency2, dependency3;

    /**
     * This constructor fills the missing third slot with a fixed provider, placed by id. For id
     * 10, ComponentFactory2(22) goes in slot 1 and the given two move to slots 2 and 3. For 3, 8, 17
     * and 29, the converter provider becomes slot 2. Every other id gets fallbackProvider as slot
     * 3.
     */
    public ServiceFactory6(Provider dependency1, Provider dependency2, int factoryId) {
        this.factoryId = factoryId;
        switch (this.factoryId) {
            case 10:
                this.dependency1 = new ComponentFactory2(22);
                this.dependency2 = dependency1;
                this.dependency3 = dependency2;
                break;
            case 3:
            case 8:
            case 17:
            case 29:
                this.dependency1 = dependency1;
                // In get(), ids 3, 8 and 17 and the default branch (which serves 29) all take
                // (SensorTypeFlowFactory, SensorEventConverter, TimeProvider). So slot 2 is fixed
                // to the converter, and the caller's second provider moves to the TimeProvider
                // slot.
                this.dependency2 = new ComponentFactory2(10);
                this.dependency3 = dependency2;
                break;
            default:
                this.dependency1 = dependency1;
                this.dependency2 = dependency2;
                // The constructor reference acts as a Provider whose get() creates a new
                // PriorityJobRunner each time.
                this.dependency3 = (Provider) PriorityJobRunner::new;
                break;
        }
    }

    /**
     * Takes all three providers in the given order with no reordering, so the caller must supply
     * them exactly as get() casts them for this id.
     */
    public ServiceFactory6(Provider dependency1, Provider dependency2, Provider dependency3, int factoryId) {
        this.factoryId = factoryId;
        this.dependency1 = dependency1;
        this.dependency2 = dependency2;
        this.dependency3 = dependency3;
    }

    public ServiceFactory6(Provider dependency1) {
        // Fixed to 25, so get() takes the branch that checks the engine mode and returns a
        // filter-engine configurator.
        this.factoryId = 25;
        this.dependency1 = dependency1;
        // The two FilterConfigFactory statics (ComponentFactory2 15 and 19). The OneCmt one is variant 1,
        // the one that reads the pipeline config OneCmt's EngineConfigBuilder sets; the TrueMotion one is
        // only checked for presence.
        this.dependency2 = new ComponentFactory2(15);
        this.dependency3 = new ComponentFactory2(19);
    }

    @Override
    public Object get() {
        // Constructor cases resolve their providers on every call and return a new object each
        // time. Selection cases return whatever the chosen provider yields, so any caching depends
        // on that provider.
        switch (this.factoryId) {
            case 0:
                return new TickUploadScheduler2((SensorStatusSource)this.dependency1.get(), (RecordingLifecycle)this.dependency2.get(), (SharedPreferences)this.dependency3.get());
            case 1:
                return new TickUploadScheduler3((TickUploadTarget)this.dependency1.get(), (TickFilePurger2)this.dependency2.get(), (StateTransitionHandler)this.dependency3.get());
            case 2:
                return new DrivingStateFactory2((SensorChecker)this.dependency1.get(), (CurrentConfigProvider)this.dependency2.get(), (SdkConfigurationSource)this.dependency3.get());
            case 3:
                // Same argument types as cases 8, 17 and the default, matching the slot layout the
                // two-provider constructor sets up for these ids.
                return new MagnetometerSensorCollector((SensorTypeFlowFactory)this.dependency1.get(), (SensorEventConverter)this.dependency2.get(), (TimeProvider)this.dependency3.get());
            case 4: {
                SensorEngineMode sensorEngineMode = (SensorEngineMode)this.dependency1.get();
                SensorHelpers.checkParameterNotNull(sensorEngineMode, "sensorEngineMode");
                Provider cmtUploader = this.dependency2;
                SensorHelpers.checkParameterNotNull(cmtUploader, "cmtUploader");
                Provider truemotionUploader = this.dependency3;
                SensorHelpers.checkParameterNotNull(truemotionUploader, "truemotionUploader");
                // The first provider supplies the mode. Only OneCmtMode is handled, and any other
                // mode throws NoWhenBranchMatchedException before any uploader is resolved.
                if (!(sensorEngineMode instanceof OneCmtMode)) {
                    throw new NoWhenBranchMatchedException();
                }
                Object uploader = cmtUploader.get();
                // A null from the cmtUploader provider fails here, before the cast to
                // RecordingFileReader.
                SensorHelpers.checkNotNullValue(uploader, "get(...)");
                return (RecordingFileReader)uploader;
            }
            case 5:
                // DoubleCheck.lazy defers the first provider's get() until the value is first
                // requested and then caches it, while the other two arguments are resolved
                // immediately.
                return new JsonBatchUploader(dagger.internal.DoubleCheck.lazy(this.dependency1), (SensorStatusSource)this.dependency2.get(), (com.google.gson.Gson)this.dependency3.get());
            case 6:
                return new WifiNetworkInfo((ConnectivityManager)this.dependency1.get(), (PermissionChecker)this.dependency2.get(), (WifiManager)this.dependency3.get());
            case 7:
                return new EventDataDiagnosticsSink((EventDataMapper)this.dependency1.get(), (Converter)this.dependency2.get(), (SensorEngineDatabase)this.dependency3.get());
            case 8:
                return new MotionSensorCollector((SensorTypeFlowFactory)this.dependency1.get(), (SensorEventConverter)this.dependency2.get(), (TimeProvider)this.dependency3.get());
            case 9:
                return new GoogleActivityRecognizer((Context)this.dependency1.get(), (HandlerProvider)this.dependency2.get(), (com.google.android.gms.location.ActivityRecognitionClient)this.dependency3.get());
            case 10:
                // Passes the providers unresolved, leaving it to SwitchingSink to call them. Built
                // through the two-provider constructor, slot 1 here is ComponentFactory2(22) and
                // the caller's providers sit in slots 2 and 3.
                return new SwitchingSink(this.dependency1, this.dependency2, this.dependency3);
            case 11:
                return new WifiTupleCollector((WifiStateSource)this.dependency1.get(), (TimedValue)this.dependency2.get(), (StateHolder)this.dependency3.get());
            case 12:
                return new TickUploadTask((IdentifierProvider)this.dependency1.get(), (ConfigStore)this.dependency2.get(), (RecordingLifecycle)this.dependency3.get());
            case 13:
                return new LocationTupleCollector((TimestampValidator)this.dependency1.get(),(FlowSource)this.dependency2.get(), (TimeProvider)this.dependency3.get());
            case 14:
                return new AudioModeFlowFactory((Observable)this.dependency1.get(), (TimeProvider)this.dependency2.get(), (TimedValue)this.dependency3.get());
            case 15: {
                InternalEngineConfiguration internalEngineConfiguration = (InternalEngineConfiguration)this.dependency1.get();
                SensorHelpers.checkParameterNotNull(internalEngineConfiguration, "engineConfiguration");
                Provider playbackRunner = this.dependency2;
                SensorHelpers.checkParameterNotNull(playbackRunner, "playbackRunner");
                Provider noPlaybackRunner = this.dependency3;
                SensorHelpers.checkParameterNotNull(noPlaybackRunner, "noPlaybackRunner");
                // Only PLAYBACK swaps in the playback runner, and every other mode, RECORD
                // included, keeps noPlaybackRunner. Only the chosen provider's get() is called.
                switch(internalEngineConfiguration.playbackMode){
                    case PLAYBACK:
                        noPlaybackRunner = playbackRunner;
                        break;
                    default:
                        break;
                }
                Object runner = noPlaybackRunner.get();
                SensorHelpers.checkNotNullValue(runner, "get(...)");
                return (Preparable)runner;
            }
            case 16: {
                InternalEngineConfiguration internalEngineConfiguration = (InternalEngineConfiguration)this.dependency1.get();
                SensorHelpers.checkParameterNotNull(internalEngineConfiguration, "engineConfiguration");
                Provider noRecorderRunner = this.dependency2;
                SensorHelpers.checkParameterNotNull(noRecorderRunner, "noRecorderRunner");
                Provider sensorRecorderRunner = this.dependency3;
                SensorHelpers.checkParameterNotNull(sensorRecorderRunner, "sensorRecorderRunner");
                // Here the default is reversed: only RECORD keeps the sensor recorder runner from
                // slot 3, and any other mode, such as PLAYBACK, falls back to slot 2.
                switch(internalEngineConfiguration.playbackMode){
                    case RECORD:
                        break;
                    default:
                        sensorRecorderRunner = noRecorderRunner;
                        break;
                }
                Object runner = sensorRecorderRunner.get();
                SensorHelpers.checkNotNullValue(runner, "get(...)");
                return (Refresher)runner;
            }
            case 17:
                return new SensorEventCollector((SensorTypeFlowFactory)this.dependency1.get(), (SensorEventConverter)this.dependency2.get(), (TimeProvider)this.dependency3.get());
            case 18: {
                InternalEngineConfiguration internalEngineConfiguration = (InternalEngineConfiguration)this.dependency1.get();
                SensorHelpers.checkParameterNotNull(internalEngineConfiguration, "engineConfiguration");
                Provider noSensorPlayback = this.dependency2;
                SensorHelpers.checkParameterNotNull(noSensorPlayback, "noSensorPlayback");
                Provider sensorPlayback = this.dependency3;
                SensorHelpers.checkParameterNotNull(sensorPlayback, "sensorPlayback");
                // Same shape as case 16 but keyed on PLAYBACK, so a RECORD configuration gets the
                // value from noSensorPlayback.
                switch(internalEngineConfiguration.playbackMode){
                    case PLAYBACK:
                        break;
                    default:
                        sensorPlayback = noSensorPlayback;
                        break;
                }
                Object playback = sensorPlayback.get();
                SensorHelpers.checkNotNullValue(playback, "get(...)");
                return (UriRouter)playback;
            }
            case 19:
                return new UbiMovingStateFactory((SensorChecker)this.dependency1.get(), (CurrentConfigProvider)this.dependency2.get(), (SdkConfigurationSource)this.dependency3.get());
            case 20: {
                InternalEngineConfiguration internalEngineConfiguration = (InternalEngineConfiguration)this.dependency1.get();
                SensorHelpers.checkParameterNotNull(internalEngineConfiguration, "engineConfiguration");
                Provider noSensorRecorder = this.dependency2;
                SensorHelpers.checkParameterNotNull(noSensorRecorder, "noSensorRecorder");
                Provider sensorRecorder = this.dependency3;
                SensorHelpers.checkParameterNotNull(sensorRecorder, "sensorRecorder");
                // Keyed on RECORD like case 16, and the result is returned as a UriSink, whereas
                // case 18 returns a UriRouter chosen by PLAYBACK.
                switch(internalEngineConfiguration.playbackMode){
                    case RECORD:
                        break;
                    default:
                        sensorRecorder = noSensorRecorder;
                        break;
                }
                Object recorder = sensorRecorder.get();
                SensorHelpers.checkNotNullValue(recorder, "get(...)");
                return (UriSink)recorder;
            }
            case 21: {
                // The mode only has to be non-null and is not branched on; the result always comes
                // from the third provider.
                SensorHelpers.checkParameterNotNull((SensorEngineMode)this.dependency1.get(), "sensorEngineMode");
                Provider trueMotionShutdownActions = this.dependency2;
                SensorHelpers.checkParameterNotNull(trueMotionShutdownActions, "trueMotionShutdownActions");
                Provider oneCmtShutdownActions = this.dependency3;
                SensorHelpers.checkParameterNotNull(oneCmtShutdownActions, "oneCmtShutdownActions");
                Object shutdownActions = oneCmtShutdownActions.get();
                SensorHelpers.checkNotNull(shutdownActions);
                return (SuspendRunner)shutdownActions;
            }
            case 22:
                return new HeartbeatFeaturesProvider((CrashDetectionState)this.dependency1.get(), (Status2)this.dependency2.get(), (FlowProvider)this.dependency3.get());
            case 23:
                return new LocationFlowMapper((LocationDataBuilder)this.dependency1.get(), (FlowSource)this.dependency2.get(), (TimeProvider)this.dependency3.get());
            case 24:
                return new SessionCreator((SensorChecker)this.dependency1.get(), (CurrentConfigProvider)this.dependency2.get(), (SdkConfigurationSource)this.dependency3.get());
            case 25: {
                InternalEngineConfiguration internalEngineConfiguration = (InternalEngineConfiguration)this.dependency1.get();
                SensorHelpers.checkParameterNotNull(internalEngineConfiguration, "internalEngineConfiguration");
                Provider trueMotionFilterEngineConfigurator = this.dependency2;
                SensorHelpers.checkParameterNotNull(trueMotionFilterEngineConfigurator, "trueMotionFilterEngineConfigurator");
                Provider oneCmtFilterEngineConfigurator = this.dependency3;
                SensorHelpers.checkParameterNotNull(oneCmtFilterEngineConfigurator, "oneCmtFilterEngineConfigurator");
                // As in case 4, only OneCmtMode is accepted, here read from the configuration's
                // sensorEngineMode, and the result comes from slot 3.
                if (!(internalEngineConfiguration.sensorEngineMode instanceof OneCmtMode)) {
                    throw new NoWhenBranchMatchedException();
                }
                FilterEngineParamsFactory configurator = (FilterEngineParamsFactory)oneCmtFilterEngineConfigurator.get();
                // Dagger's provides-method check: a null configurator throws NullPointerException
                // instead of being returned.
                Preconditions.checkNotNullFromProvides(configurator);
                return configurator;
            }
            case 26:
                return new StateDataRecorder((RecordingManager)this.dependency1.get(), (CollectorManager)this.dependency2.get(), (DispatcherProvider)this.dependency3.get());
            case 27:
                return new SensorFlowSource((SensorManager)this.dependency1.get(), (HandlerProvider)this.dependency2.get(), (EventFlowProvider)this.dependency3.get());
            case 28:
                return new TickFilePurger((RequestRunner)this.dependency1.get(), (TimeProvider)this.dependency2.get(), (TimedValue)this.dependency3.get());
            // Serves id 29 and any id without a case of its own, all with the same three argument
            // types as case 3.
            default:
                return new SensorEventConverter2((SensorTypeFlowFactory)this.dependency1.get(), (SensorEventConverter)this.dependency2.get(), (TimeProvider)this.dependency3.get());
        }
    }
}
