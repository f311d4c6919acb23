/*
 * One Dagger factory class that stands in for many bindings. The id chosen at construction
 * decides, inside get(), what type is taken from the wrapped provider and what is returned. Most
 * ids either wrap the provided value in a new object or return it after a null check. Others read
 * a system service from a Context, or build a Gson or a coroutine scope. get() caches nothing, so
 * for wrapping ids each call builds a new instance. The int constructor also picks a default
 * provider for its id.
 */
package app.sensor;

import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.LocationTuple;
import com.dratetec.mobilesdk.sensorengine.internal.processors.filterengine.LocationTupleSerializer;

import java.util.HashMap;

import kotlin.Pair;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ServiceProvider implements dagger.internal.Factory {
    /**
     * Source of this binding's dependency; get() casts whatever it yields to the type that its id
     * expects.
     */
    public final javax.inject.Provider provider;
    /**
     * Selects the branch in get() and, with the int constructor, also selects the provider.
     */
    public final int id;

    /**
     * The provider is chosen from id alone. 14, 23 and 25 each have their own static provider (14:
     * the RecordedPhoneConverter of ServiceFactory3(9); 23: a new StateTransitionBus2; 25: the LocationTupleSerializer of ServiceFactory3(24)), and every
     * other id uses ComponentFactory2(4), the StateTransitionBus.
     */
    public ServiceProvider(int i) {
        this.id = i;
        if (i != 14) {
            if (i != 23) {
                if (i != 25) {
                    this.provider = new ComponentFactory2(4);
                    return;
                }
                this.provider = new ServiceFactory3(24);
                return;
            }
            // Because this is a constructor reference, each get() on it makes a new
            // StateTransitionBus2, and case 23 then returns that fresh instance on every call.
            this.provider = (javax.inject.Provider) StateTransitionBus2::new;
            return;
        }
        this.provider = new ServiceFactory3(9);
    }

    /**
     * Pairs a provider given by the caller with an id; the provider must yield the type that the
     * case for that id casts to.
     */
    public ServiceProvider(javax.inject.Provider provider, int id) {
        this.id = id;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        int id = this.id;
        javax.inject.Provider p = this.provider;

        // Each case casts p.get() to one type, and a mismatch throws ClassCastException. Ids
        // outside 0 to 28 fall to default and expect a HeartbeatScheduler. With the int
        // constructor, ids 14, 23 and 25 need PhoneDataStore, StateTransitionBus2 and
        // LocationTupleSerializer.
        switch (id) {
            case 0: {
                GeofencingEventConverter stateStore = (GeofencingEventConverter) p.get();
                return new GeofenceRequestChannel(stateStore);
            }
            case 1: {
                ConfigTupleBuilder configTupleProvider = (ConfigTupleBuilder) p.get();
                // Cases 1, 10, 15 and 23 return the provided object itself after only a null
                // check, so the binding hands out whatever instance the provider gives.
                SensorHelpers.checkParameterNotNull(configTupleProvider, "configTupleProviderImpl");
                return configTupleProvider;
            }
            case 2: {
                LocationModeChecker defaultSettingsUtil = (LocationModeChecker) p.get();
                SensorHelpers.checkParameterNotNull(defaultSettingsUtil, "defaultSettingsUtil");
                return defaultSettingsUtil;
            }
            case 3: {
                NativeEngine nativeEngine = (NativeEngine) p.get();
                // The native engine is wrapped in a new FilterEngineAdapter on each call.
                return new FilterEngineAdapter(nativeEngine);
            }
            case 4: {
                // Cases 4 and 16 both read a DataFetcher but wrap it differently, in
                // GeofenceBreakHandler and StateFlowHolder, and the id alone decides which one is
                // used.
                DataFetcher eventStore = (DataFetcher) p.get();
                return new GeofenceBreakHandler(eventStore);
            }
            case 5: {
                Context context = (Context) p.get();
                SensorHelpers.checkParameterNotNull(context, "context");
                // Asks LocationServices for a geofencing client on this context, each time the
                // factory is called.
                return com.google.android.gms.location.LocationServices.getGeofencingClient(context);
            }
            case 6: {
                UploadApi2 recordSource = (UploadApi2) p.get();
                return new FileUploader(recordSource);
            }
            case 7: {
                Context context = (Context) p.get();
                return new NotificationExtenderFactory(context);
            }
            case 8: {
                ContentResolver contentResolver = (ContentResolver) p.get();
                // The ContentResolver goes into a new LocationModeChecker, while case 2 is the
                // binding that returns an existing LocationModeChecker unchanged.
                return new LocationModeChecker(contentResolver);
            }
            case 9: {
                DispatcherProvider dispatcherProvider = (DispatcherProvider) p.get();
                SensorHelpers.checkParameterNotNull(dispatcherProvider, "dispatcherProvider");
                // Each get() builds a new scope from the dispatcher and a fresh supervisor job.
                // Scopes from separate calls share no job.
                return CoroutineScopeKt.CoroutineScope(dispatcherProvider.getSdkDispatcher()
                        .plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)));
            }
            case 10: {
                StateTransitionBus stateChanger = (StateTransitionBus) p.get();
                SensorHelpers.checkParameterNotNull(stateChanger, "stateChangerImpl");
                return stateChanger;
            }
            case 11: {
                // Its one use is CollectorManager's untyped state-change tuple collector, so what it
                // takes and yields can't be told.
                throw new UnsupportedOperationException("ServiceProvider case 11");
            }
            case 12: {
                Context context = (Context) p.get();
                SensorHelpers.checkParameterNotNull(context, "context");
                // The service is looked up by its string name. A null result is logged at debug
                // level with service=keyguard, and then that same exception is thrown, so this
                // binding never yields null.
                KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
                if (keyguardManager == null) {
                    IllegalStateException exception = new IllegalStateException("Attempted to pull system service keyguard and received null");
                    HashMap map = kotlin.collections.MapsKt.hashMapOf(new Pair<>("service", "keyguard"));
                    LoggerFacade.instance.logDebug(BooleanParser.class.getSimpleName(), "Could not get system service", map, exception);
                    throw exception;
                }
                return keyguardManager;
            }
            case 13: {
                StickyIntentFetcher statusSource = (StickyIntentFetcher) p.get();
                return new BatteryMonitor2(statusSource);
            }
            case 14: {
                PhoneDataStore engineGateway = (PhoneDataStore) p.get();
                return new ConverterFlow(engineGateway);
            }
            case 15: {
                StateDataRecorder component = (StateDataRecorder) p.get();
                SensorHelpers.checkParameterNotNull(component, "impl");
                return component;
            }
            case 16: {
                DataFetcher eventStore = (DataFetcher) p.get();
                return new StateFlowHolder(eventStore);
            }
            case 17: {
                Context context = (Context) p.get();
                SensorHelpers.checkParameterNotNull(context, "context");
                // Handles null the same way as case 12, but logs service=location.
                LocationManager locationManager = (LocationManager) context.getSystemService("location");
                if (locationManager == null) {
                    IllegalStateException exception = new IllegalStateException("Attempted to pull system service location and received null");
                    HashMap map = kotlin.collections.MapsKt.hashMapOf(new Pair<>("service", "location"));
                    LoggerFacade.instance.logDebug(BooleanParser.class.getSimpleName(), "Could not get system service", map, exception);
                    throw exception;
                }
                return locationManager;
            }
            case 18: {
                ConfigStore sessionSource = (ConfigStore) p.get();
                return new FileBatchArchiver(sessionSource);
            }
            case 19: {
                // DoubleCheck defers p.get() until the first Lazy.get() and then caches that
                // value, so SdkConfigHolder sees one instance however often it reads it, and
                // building the holder calls nothing on p.
                dagger.Lazy lazy = dagger.internal.DoubleCheck.lazy(p);
                return new SdkConfigHolder(lazy);
            }
            case 20: {
                HandlerProvider handlerProvider = (HandlerProvider) p.get();
                return new HandlerDispatcherProvider(handlerProvider);
            }
            case 21: {
                Converter converter = (Converter) p.get();
                return new SystemTimeSource(converter);
            }
            case 22: {
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) p.get();
                return new WakeupTrigger(scope);
            }
            case 23: {
                StateTransitionBus2 stateChanger = (StateTransitionBus2) p.get();
                SensorHelpers.checkParameterNotNull(stateChanger, "stateChangerImpl");
                return stateChanger;
            }
            case 24: {
                Context context = (Context) p.get();
                SensorHelpers.checkParameterNotNull(context, "context");
                PackageManager packageManager = context.getPackageManager();
                // The platform call's result is checked for null under the label
                // getPackageManager(...).
                SensorHelpers.checkExpressionNotNull(packageManager, "getPackageManager(...)");
                return packageManager;
            }
            case 25: {
                LocationTupleSerializer serializer = (LocationTupleSerializer) p.get();
                SensorHelpers.checkParameterNotNull(serializer, "locationTupleSerializer");
                com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
                // Only LocationTuple gets the custom serializer, and every other type uses Gson's
                // default reflection; each call builds a new Gson.
                builder.registerTypeAdapter(LocationTuple.class, serializer);
                return builder.create();
            }
            case 26: {
                androidx.work.WorkManager workManager = (androidx.work.WorkManager) p.get();
                // Each call gives a new HeartbeatScheduler over the provided WorkManager.
                return new HeartbeatScheduler(workManager);
            }
            case 27: {
                Context context = (Context) p.get();
                SensorHelpers.checkParameterNotNull(context, "context");
                // Permission checks are bound to the given context in a new
                // ContextPermissionChecker.
                return new ContextPermissionChecker(context);
            }
            // 28 is ModeController's gpsStateWatcher: a FlowProvider5 of LocationAuthorizationStatus
            // over the LocationAuthorizationProvider.
            case 28: {
                SensorProvider taskSource = (SensorProvider) p.get();
                return new GpsStatusMonitor(taskSource);
            }
            default: {
                HeartbeatScheduler heartbeatScheduler = (HeartbeatScheduler) p.get();
                SensorHelpers.checkParameterNotNull(heartbeatScheduler, "dailyHeartbeatSchedulerImpl");
                return heartbeatScheduler;
            }
        }
    }
}
