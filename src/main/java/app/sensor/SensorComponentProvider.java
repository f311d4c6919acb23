/*
 * Dagger Factory whose get() switches on a fixed index to produce one component from four injected
 * providers. For most indices it calls get() on all four providers, casts the results to the
 * expected types and passes them to a constructor, so each call builds a new object. Index 1
 * instead returns a ServiceLocator taken from one of three providers, chosen by the engine's
 * playback mode. Index 4 always throws. Any index outside 0 to 16, negative ones included, builds
 * a GeofenceManager2.
 */
package app.sensor;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.media.AudioManager;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.events.ConfigStore;
import app.events.ErrorMapper;
import app.events.EventFlowProvider;
import kotlin.NoWhenBranchMatchedException;

// Builds the component selected by index from up to four providers.
public final class SensorComponentProvider implements Factory {
    public final int index;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;

    /**
     * Providers are stored without checks. Only index 1 null-checks them, and the other indices
     * fail when get() dereferences a null provider.
     */
    public SensorComponentProvider(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, int index) {
        this.index = index;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object get() {
        int index = this.index;
        Provider fourth = this.fourthProvider;
        Provider third = this.thirdProvider;
        Provider second = this.secondProvider;
        Provider first = this.firstProvider;
        switch (index) {
            case 0: {
                // Provider roles are positional. For index 0 both the first and second providers
                // yield FileStorage, uploads directory first and filter-engine directory second,
                // and swapping them still casts without error.
                FileStorage uploadsDirectory = (FileStorage) first.get();
                FileStorage filterEngineDirectory = (FileStorage) second.get();
                FileUploader2 fileUploader = (FileUploader2) third.get();
                FileListProcessor fileListProcessor = (FileListProcessor) fourth.get();
                return new TickFileUploader2(uploadsDirectory, filterEngineDirectory, fileUploader, fileListProcessor);
            }
            case 1: {
                InternalEngineConfiguration engineConfiguration = (InternalEngineConfiguration) first.get();
                SensorHelpers.parameterNotNull(engineConfiguration, "engineConfiguration");
                SensorHelpers.parameterNotNull(second, "realDataSources");
                SensorHelpers.parameterNotNull(third, "playbackDataSources");
                SensorHelpers.parameterNotNull(fourth, "recordingDataSources");
                // RECORD keeps the fourth provider, NONE switches to the second (real sources) and
                // PLAYBACK to the third. With PLAYBACK, for example, the third provider's
                // ServiceLocator is returned and the second and fourth providers are never
                // invoked.
                Provider recordingDataSources = fourth;
                switch (engineConfiguration.playbackMode) {
                    case NONE:
                        recordingDataSources = second;
                        break;
                    case RECORD:
                        break;
                    case PLAYBACK:
                        recordingDataSources = third;
                        break;
                    // Reached only for a playback mode that is not listed above.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                Object source = recordingDataSources.get();
                // A null from the chosen provider throws here instead of being handed back to
                // Dagger.
                SensorHelpers.checkNotNullValue(source, "get(...)");
                return (ServiceLocator) source;
            }
            case 2:
                return new DrivingContext((FlowProviders) first.get(), (StateHolder) second.get(), (TimedValue) third.get(), (Identifier) fourth.get());
            case 3:
                return new ImpactPayloadBuilder((StringFetcher) first.get(), (TimingSource) second.get(), (EventFlowProvider) third.get(), (ConfigStore) fourth.get());
            // 4 is only the TrueMotion shutdown actions of ServiceFactory6 case 21, which null-checks
            // its provider and never calls get(); no class of the tree is that SuspendRunner.
            case 4:
                throw new UnsupportedOperationException("SensorComponentProvider case 4");
            case 5:
                return new PabloDataCollector((EventFlowProvider) first.get(), (PabloRecorderFactory) second.get(), (ChannelTransformer) third.get(), (kotlinx.coroutines.CoroutineScope) fourth.get());
            case 6:
                return new SensorRecorder2((RecordingOpener2) first.get(), (FlowProviders) second.get(), (TimingSource) third.get(), (InternalEngineConfiguration) fourth.get());
            // Indices 7, 8, 12 and 16 all take BuildInfo, but at different provider positions, so
            // check the position when changing the provider order.
            case 7:
                return new AudioDeviceFlows((AudioManager) first.get(), (BluetoothAdapter) second.get(), (PermissionChecker) third.get(), (BuildInfo) fourth.get());
            case 8:
                return new LocationAuthorizationProvider((PermissionChecker) first.get(), (LocationManager) second.get(), (LocationSensorConfig) third.get(), (BuildInfo) fourth.get());
            case 9:
                return new TriggerSensorCollector((ThresholdProvider) first.get(), (FlowFactory) second.get(), (TimingSource) third.get(), (TimedValue) fourth.get());
            case 10:
                return new SensorFlowRunner((EventFlowProvider) first.get(), (SensorDataSink) second.get(), (FlowProviders) third.get(), (GsonHolder) fourth.get());
            case 11:
                return new LocationDataSource((FusedLocationClientProvider2) first.get(), (LocationManager) second.get(), (HandlerProvider) third.get(), (ListRemover) fourth.get());
            case 12:
                return new ActivityTransitionController((Context) first.get(), (BuildInfo) second.get(), (PermissionChecker) third.get(), (com.google.android.gms.location.ActivityRecognitionClient) fourth.get());
            case 13:
                return new UploadOrchestrator((SuspendAction5) first.get(), (SuspendAction) second.get(), (SensorSessionHandler) third.get(), (RecordingLifecycle) fourth.get());
            case 14:
                return new TickFilesUploader((DispatcherProvider) first.get(), (RequestRunner) second.get(), (RecordingFileReader) third.get(), (ErrorMapper) fourth.get());
            case 15:
                return new HeartbeatUploader2((FlowProviders) first.get(), (HeartbeatStore) second.get(), (HeartbeatUploader) third.get(), (ErrorMapper) fourth.get());
            case 16:
                return new AudioRouteResolver((BooleanCheck) first.get(), (Readiness) second.get(), (BuildInfo) third.get(), (PermissionChecker) fourth.get());
            default:
                return new GeofenceManager2((Context) first.get(), (PermissionChecker) second.get(), (FusedLocationClientProvider2) third.get(), (com.google.android.gms.location.GeofencingClient) fourth.get());
        }
    }
}
