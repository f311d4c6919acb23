/*
 * Describes a component graph that hands out the sensor engine's collaborators, each getter
 * returning one object of its declared interface type, plus a CoroutineScope for their coroutine
 * work. The nested Creator builds the graph. It takes an Android Context, an OkHttp client and the
 * engine's status, configuration, error, config-store, event, log, session, storage and
 * native-engine collaborators, and returns a populated instance. Code that needs a component reads
 * it from an instance that Creator.create produced.
 */
package app.sensor;

import android.content.Context;

import app.events.ErrorMapper;
import app.events.ListenerRegistry;
import app.events.SensorEngineConfiguration;
import app.events.SensorStatusSource;
import app.events.SensorStorage;
import app.events.ConfigStore;
import app.events.EventFlowProvider;

public interface ComponentFactory4 {
    /**
     * Getter names and return types do not line up here: getFlowFactory yields a SessionBuffer,
     * getStorage a RecordingLifecycle and getClock a DataProvider. Rely on the type when wiring.
     */
    SessionBuffer getFlowFactory();

    BatchCollector getBatchCollector();

    RecordingLifecycle getStorage();

    SensorEngineComponents getChannels();

    SuspendAction getLocationSource();

    SuspendAction5 getKeyValueStore();

    StatusCallback getUploader();

    ConfigLoader getSensorRegistry();

    SuspendMapper getEventLog();

    StateSnapshot getTimeSource();

    IntProvider2 getBatteryMonitor();

    StringEventStore getConnectivity();

    SensorStateProvider2 getLifecycle();

    ReadyCheck2 getScheduler();

    DataProvider getClock();

    kotlinx.coroutines.CoroutineScope getCoroutineScope();

    /**
     * Several parameter names differ from their types: analyticsClient is an ErrorMapper,
     * errorReporter a ListenerRegistry and logManager a FlowSource3. Pass arguments by type and
     * position, not by name.
     */
    interface Creator {
        ComponentFactory4 create(Context context,
                                                    okhttp3.OkHttpClient okHttpClient,
                                                    SensorStatusSource sensorStatusSource,
                                                    SensorEngineConfiguration sensorEngineConfiguration,
                                                    ErrorMapper analyticsClient,
                                                    ConfigStore configStore,
                                                    EventFlowProvider eventFlowProvider,
                                                    ListenerRegistry errorReporter,
                                                    FlowSource3 logManager,
                                                    SessionControl sensorManager,
                                                    StateSource serviceLogEventLogger,
                                                    SdkConfigurationSource serviceLogPeriodicWriter,
                                                    CurrentConfigProvider recordingConfigProvider,
                                                    ResultCallback serviceLogUploadResponseProvider,
                                                    SensorStorage recordingInfoProvider,
                                                    FilterEngineProvider2 filterEngineTimeProvider,
                                                    NativeEngine nativeEngine);
    }
}
