/*
 * Describes a component graph with a getter for each service the sensor code hands out, and a
 * nested factory that creates the graph from a Context, an OkHttpClient and six services. Several
 * getters return the same types as the factory inputs, and buildInfo shares its type with
 * getPermissionCheckerInfo. createPermissionChecker shares its type with getPermissionChecker.
 */
package app.sensor;

import android.content.Context;

import app.events.ConfigStore;
import app.events.ErrorMapper;
import app.events.EventFlowProvider;
import app.events.ListenerRegistry;
import app.api.SensorControl;
import app.events.SensorStatusSource;
import app.events.SensorStorage;
import app.api.TokenStore;

public interface AppComponents {

    interface ComponentFactory {
        /**
         * Of the eight inputs, five types also come back out through getters: getContextProvider
         * returns ConfigStore, getBatteryMonitor DataFetcher, getSdkConfiguration
         * EventFlowProvider, getPreferences ErrorMapper and getPhoneInfo SensorStatusSource.
         */
        AppComponents create(Context context, okhttp3.OkHttpClient okHttpClient, SensorStatusSource sensorStatusSource, TokenStore tokenStore, ErrorMapper errorMapper, ConfigStore configStore, EventFlowProvider eventFlowProvider, DataFetcher dataFetcher);
    }

    BuildInfo getPermissionCheckerInfo();

    AudioMonitor getAudioMonitor();

    SensorEngineComponents getFileStore();

    SuspendableTask getAlarmScheduler();

    SuspendAction4 getCrashReporter();

    DataFetcher getBatteryMonitor();

    NativeEngine getFilterEngine();

    EventFlowProvider getSdkConfiguration();

    ConfigStore getContextProvider();

    ServiceNotificationIdProvider getCollectorRegistry();

    LazyProvider getPermissionChecker();

    SensorControl getClockSource();

    EventOptions getOptions();

    StateSource getTimerService();

    SensorStorage getRemoteConfig();

    Context getContext();

    ConfigLoader getConfigLoader();

    SuspendAction5 getDeviceInfo();

    Resettable getSchedulerService();

    CurrentConfigProvider getConfigProvider();

    okhttp3.OkHttpClient getHttpClient();

    ResultCallback getPermissionCallback();

    DashboardPositiveClickListener getUploadQueue();

    FilterEngineProvider2 getNetworkMonitor();

    SensorStatusSource getPhoneInfo();

    SdkConfigurationSource getTripRecorder();

    SensorEventPublisher getSensorBridge();

    SessionControl getStateMachine();

    SuspendMapper getHeartbeat();

    Controller getEventQueue();

    Refreshable3 getLogSink();

    NotificationConfiguration getSessionTracker();

    StatusCallback getLocationSource();

    NotificationBuilderProvider getPowerTracker();

    ErrorMapper getPreferences();

    ListenerRegistry getListenerRegistry();

    FlowSource3 getFlowSource();

    BuildInfo buildInfo();

    LazyProvider createPermissionChecker();
}
