package app.sensor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import app.config.ConfigValues;
import app.events.EventHub;
import app.events.IntentStreamer;
import app.events.OneCmtMode;
import app.events.SensorEngineMode;
import app.events.Source;
import app.compose.support.CommonUtils;

import com.talvario.FilterEngine.FilterEngineLogger;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.CoroutineScope;

/**
 * One provider class serves many products: factoryId picks the case in get, and each call resolves
 * the providers again and builds a new instance.
 */
public final class DependencyFactory implements dagger.internal.Factory {
    public final dagger.internal.Provider firstProvider;
    public final dagger.internal.Provider secondProvider;
    public final dagger.internal.Provider thirdProvider;
    public final int factoryId;

    /**
     * Only id 5 gets the vehicle activity monitor as its second provider; every other id gets the
     * wifi scan adapter. Use this constructor only for ids whose case expects that type: 0, 7, 22
     * and unlisted ids take the adapter, and 5 takes the monitor.
     */
    public DependencyFactory(dagger.internal.Provider firstProvider, dagger.internal.Provider thirdProvider, int factoryId) {
        this.factoryId = factoryId;
        switch (factoryId) {
            case 5:
                this.firstProvider = firstProvider;
                this.secondProvider = CoroutineUtils.vehicleActivityMonitorProvider;
                this.thirdProvider = thirdProvider;
                return;
            case 7:
                this.firstProvider = firstProvider;
                this.secondProvider = SensorSupport.INSTANCE.wifiScanAdapterProvider;
                this.thirdProvider = thirdProvider;
                return;
            case 22:
                this.firstProvider = firstProvider;
                this.secondProvider = SensorSupport.INSTANCE.wifiScanAdapterProvider;
                this.thirdProvider = thirdProvider;
                return;
            case 27:
                this.firstProvider = firstProvider;
                this.secondProvider = SensorSupport.INSTANCE.wifiScanAdapterProvider;
                this.thirdProvider = thirdProvider;
                return;
            default:
                this.firstProvider = firstProvider;
                this.secondProvider = SensorSupport.INSTANCE.wifiScanAdapterProvider;
                this.thirdProvider = thirdProvider;
                return;
        }
    }

    /**
     * The caller picks all three providers, so a mismatch with factoryId shows up only in get, as
     * a ClassCastException.
     */
    public DependencyFactory(dagger.internal.Provider firstProvider, dagger.internal.Provider secondProvider, dagger.internal.Provider thirdProvider, int factoryId) {
        this.factoryId = factoryId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    /**
     * Fixes id 3, whose case casts third to Configuration2.
     */
    public DependencyFactory(dagger.internal.InstanceFactory firstProvider, dagger.internal.Provider secondProvider) {
        this.factoryId = 3;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = ConfigValues.configurationProvider;
    }

    /**
     * Fixes id 25, whose case casts third to ProcessStateConfig.
     */
    public DependencyFactory(dagger.internal.InstanceFactory firstProvider, ActivityManagerProvider secondProvider) {
        this.factoryId = 25;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = ConfigValues.processStateConfigProvider;
    }

    @Override
    public final Object get() {
        int id = factoryId;
        javax.inject.Provider third = thirdProvider;
        javax.inject.Provider second = secondProvider;
        dagger.internal.Provider first = firstProvider;
        // These casts are the only type check, and they run on every call, not at construction.
        switch (id) {
            case 0:
                return new ProcessorFactory3(
                        (SensorFlowFactory2) first.get(),
                        (WifiScanAdapter4) second.get(),
                        (StatePersister2) third.get()
                );
            case 1:
                return new IntentResolver(
                        (Source) first.get(),
                        (IntentStreamer) second.get(),
                        (ServerConfig) third.get()
                );
            case 2:
                return new VehicleIgnitionDetection(
                        (Context) first.get(),
                        (com.google.android.gms.location.GeofencingClient) second.get(),
                        (TimingSource2) third.get()
                );
            case 3:
                return new TripDispatcher(
                        (EventHub) first.get(),
                        (FlowProviders) second.get(),
                        (Configuration2) third.get()
                );
            case 4:
                return new StateChangeHandler(
                        (CoroutineScope) first.get(),
                        (StateHolder) second.get(),
                        (FlowSource2) third.get()
                );
            case 5:
                return new Container(
                        (Context) first.get(),
                        (VehicleActivityMonitor3) second.get(),
                        (FilterEngineLogger) third.get()
                );
            case 6:
                return new AtomicSnapshotCache(
                        (SensorFlowProvider3) first.get(),
                        (StatePersister2) second.get(),
                        (TimedValue) third.get()
                );
            case 7:
                return new EventHandlerChain(
                        (SensorFlowFactory2) first.get(),
                        (WifiScanAdapter4) second.get(),
                        (StatePersister2) third.get()
                );
            case 8: {
                okhttp3.OkHttpClient okHttpClient = (okhttp3.OkHttpClient) first.get();
                ServerConfig config = (ServerConfig) second.get();
                H5.a_2 gsonConverterFactory = (H5.a_2) third.get();
                com.google.firebase.messaging.t_2 builder = new com.google.firebase.messaging.t_2();
                builder.c = okHttpClient;
                // Example: "api/v1" becomes "api/v1/", "api/v1/" is kept as is, and an empty URL
                // becomes "/".
                String baseUrl = config.hiveBaseUrl;
                // Make sure the base URL ends with a slash
                builder.a(baseUrl.length() <= 0 || !CommonUtils.charEquals(baseUrl.charAt(kotlin.text.m_2.j0(baseUrl)), '/', false)
                        ? baseUrl.concat("/")
                        : baseUrl);
                ((List) builder.e).add(gsonConverterFactory);
                return builder.b();
            }
            case 9: {
                ConfigProvider2 currentConfigProvider = (ConfigProvider2) first.get();
                SensorChecker sensorChecker = (SensorChecker) second.get();
                EventSource2 sdkConfiguration = (EventSource2) third.get();
                // DrivingStateConfigurator takes the sensor checker first, unlike the provider
                // order; cases 11 and 20 pass their providers straight through.
                return new DrivingStateConfigurator(sensorChecker, currentConfigProvider, sdkConfiguration);
            }
            case 10:
                return new ResponseHandlerFactory(
                        (Context) first.get(),
                        (PackageManager) second.get(),
                        (Metrics) third.get()
                );
            case 11:
                return new IntentConfig(
                        (SensorChecker) first.get(),
                        (ConfigProvider2) second.get(),
                        (EventSource2) third.get()
                );
            case 12: {
                SensorEngineMode sensorEngineMode = (SensorEngineMode) first.get();
                // Only OneCmtMode is handled; any other mode throws NoWhenBranchMatchedException,
                // and second is never resolved in this case.
                if (!(sensorEngineMode instanceof OneCmtMode)) {
                    throw new NoWhenBranchMatchedException();
                }
                Object engine = third.get();
                return (SensorEngine) engine;
            }
            case 13:
                return new TripEvent(
                        (StatePersister2) first.get(),
                        (TimedValue) second.get(),
                        (DiagnosticMonitor2) third.get()
                );
            case 14:
                return new IsoAdaptiveStrategy(
                        (FlowProviders) first.get(),
                        (ExceptionHandlerFactory) second.get(),
                        (ServiceFactory5) third.get()
                );
            case 15:
                return new BitrateStrategy(
                        (DiagnosticExporter) first.get(),
                        (RefreshTokenInterceptor) second.get(),
                        (JsonAdapterFactory) third.get()
                );
            // first is not resolved here; it goes in through F4.b.a.
            case 16:
                return new CleanupStrategy(
                        dagger.internal.DoubleCheck.lazy(first),
                        (Scheduler) second.get(),
                        (PermissionRequester) third.get()
                );
            case 17:
                return new BackoffStrategy(
                        (LocationManager) first.get(),
                        (Configuration3) second.get(),
                        (Metrics) third.get()
                );
            case 18:
                return new FirebaseInstanceIdWrapper(
                        (DeviceStateSource) first.get(),
                        (Metrics) second.get(),
                        (Structure6) third.get()
                );
            case 19:
                return new VehicleChecker(
                        (VehicleDataSource) first.get(),
                        (StatePersister2) second.get(),
                        (TimedValue) third.get()
                );
            case 20:
                return new TripManager(
                        (SensorChecker) first.get(),
                        (ConfigProvider2) second.get(),
                        (EventSource2) third.get()
                );
            // Passes the provider first itself, not its value, so IdStateHandler3 decides when to
            // resolve it.
            case 21:
                return new IdStateHandler3(
                        first,
                        (StatePersister2) second.get(),
                        (StateChecker3) third.get()
                );
            case 22:
                return new ReadinessController(
                        (SensorFlowFactory2) first.get(),
                        (WifiScanAdapter4) second.get(),
                        (StatePersister2) third.get()
                );
            case 23:
                return new ActivityLifecycleObserver2(
                        (StateFlowController) first.get(),
                        (TimedValue) second.get(),
                        (Cleaner3) third.get()
                );
            case 24:
                return new ActivityReference(
                        (BatteryInfoProvider2) first.get(),
                        (FlowSource2) second.get(),
                        (StateManager5) third.get()
                );
            case 25:
                return new ProcessStateMonitor(
                        (Context) first.get(),
                        (ActivityManager) second.get(),
                        (ProcessStateConfig) third.get()
                );
            case 26:
                return new DataModel(
                        (ExceptionHandlerFactory) first.get(),
                        (ConfigProvider2) second.get(),
                        (CoroutineScope) third.get()
                );
            // Any unlisted id, 27 included, builds BundleConfig.
            default:
                return new BundleConfig(
                        (SensorFlowFactory2) first.get(),
                        (WifiScanAdapter4) second.get(),
                        (StatePersister2) third.get()
                );
        }
    }
}
