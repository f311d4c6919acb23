/*
 * Dagger factory that turns one injected provider into one of thirty branches, chosen by caseIndex
 * on each get call. Most branches pass the provider's value to a constructor. Others null-check
 * the value and return it unchanged as a binding, read a source from a ServiceLocator, fetch an
 * Android system service or a Play services client, or hand on the provider itself. Nothing is
 * cached here, so each get asks the provider again, and constructor branches build a new object
 * every time.
 */
package app.sensor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.PowerManager;

import app.events.OneCmtMode;
import app.events.SensorEngineMode;
import dagger.internal.Preconditions;

import java.util.HashMap;

import kotlin.Pair;

public final class ServiceFactory4 implements dagger.internal.Factory {
    /**
     * Set once at construction and used to pick the switch branch. Every value outside 0 to 28,
     * including negatives, takes the default branch.
     */
    public final int caseIndex;
    /**
     * In most branches, its expected type shows only in that branch's cast. A provider that yields
     * another type fails there with ClassCastException.
     */
    public final javax.inject.Provider provider;

    public ServiceFactory4(javax.inject.Provider provider, int caseIndex) {
        this.caseIndex = caseIndex;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        int caseIndex = this.caseIndex;
        javax.inject.Provider provider = this.provider;
        switch (caseIndex) {
            case 0:
                // Passes the context through SensorHelpers.checkParameterNotNull and then asks
                // Play services for a geofencing client bound to it.
                Context context = (Context) provider.get();
                SensorHelpers.checkParameterNotNull(context, "context");
                return com.google.android.gms.location.LocationServices.getGeofencingClient(context);
            case 1:
                return new CrashDetectionEnabler((app.events.EventFlowProvider) provider.get());
            case 2:
                // This case passes the provider itself rather than its value, so nothing is
                // requested from it at this point. The product is ChunkUploader's DataUploader over the engine database.
                return new SensorDataUploader(provider);
            case 3:
                return new SensorTimestampStore((SharedPreferences) provider.get());
            case 4:
                return new PlayServicesStatusLogger((SensorFlowSource2) provider.get());
            case 5:
                // Returns the provider's value itself, untyped, after the parameter check. Cases
                // 12, 13, 14, 24 and 25 follow the same pattern with a cast and their own
                // parameter names.
                Object implementation = provider.get();
                SensorHelpers.checkParameterNotNull(implementation, "implementation");
                return implementation;
            case 6:
                // Reads settings from the ServiceLocator. Dagger's Preconditions.checkNotNull
                // throws NullPointerException on null, so this branch never returns null. Cases 18
                // and 23 read the device state and the network the same way.
                ServiceLocator serviceLocator = (ServiceLocator) provider.get();
                SensorHelpers.checkParameterNotNull(serviceLocator, "sensorDataSources");
                TickSource settings = serviceLocator.getSettings();
                Preconditions.checkNotNull(settings);
                return settings;
            case 7:
                return new TimedFlowSource((TimeProvider) provider.get());
            case 8:
                Context context3 = (Context) provider.get();
                SensorHelpers.checkParameterNotNull(context3, "context");
                // Fetches the LocalBroadcastManager for the context, and the result passes through
                // checkNotNullMessage before it is returned.
                androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context3);
                SensorHelpers.checkNotNullMessage(broadcastManager, "getInstance(...)");
                return broadcastManager;
            case 9:
                return new SampleStream((kotlinx.coroutines.CoroutineScope) provider.get());
            case 10:
                return new SensorAvailability((SensorManager) provider.get());
            case 11:
                return new EventDataMapper((TimedValue) provider.get());
            case 12:
                AppInfoSource appInfoSource = (AppInfoSource) provider.get();
                SensorHelpers.checkParameterNotNull(appInfoSource, "provider");
                return appInfoSource;
            case 13:
                LocationPermissionProvider locationPermissionProvider = (LocationPermissionProvider) provider.get();
                SensorHelpers.checkParameterNotNull(locationPermissionProvider, "locationAccuracyStateProviderImpl");
                return locationPermissionProvider;
            case 14:
                CurrentAppNameProvider currentAppNameProvider = (CurrentAppNameProvider) provider.get();
                SensorHelpers.checkParameterNotNull(currentAppNameProvider, "sdkModeManagerImpl");
                return currentAppNameProvider;
            case 15:
                return new CollectorSetReporterTrigger((SensorSubscriber) provider.get());
            case 16:
                Context context4 = (Context) provider.get();
                SensorHelpers.checkParameterNotNull(context4, "context");
                // The name "power" equals Context.POWER_SERVICE. If the lookup gives null, an
                // IllegalStateException is built, logged with a map from service to the name, and
                // then thrown, so callers see the exception rather than null. Cases 17 and 28 do
                // the same for "activity" and "audio".
                Object systemService = context4.getSystemService("power");
                if (systemService != null) {
                    return (PowerManager) systemService;
                }
                IllegalStateException illegalStateException = new IllegalStateException("Attempted to pull system service power and received null");
                HashMap map = kotlin.collections.MapsKt.hashMapOf(new Pair<>("service", "power"));
                Logger.logError(SensorHelpers.class.getSimpleName(), "Could not get system service", map, illegalStateException);
                throw illegalStateException;
            case 17:
                Context context5 = (Context) provider.get();
                SensorHelpers.checkParameterNotNull(context5, "context");
                Object systemService2 = context5.getSystemService("activity");
                if (systemService2 != null) {
                    return (ActivityManager) systemService2;
                }
                IllegalStateException illegalStateException2 = new IllegalStateException("Attempted to pull system service activity and received null");
                HashMap map2 = kotlin.collections.MapsKt.hashMapOf(new Pair<>("service", "activity"));
                Logger.logError(BooleanParser.class.getSimpleName(), "Could not get system service", map2, illegalStateException2);
                throw illegalStateException2;
            case 18:
                ServiceLocator serviceLocator2 = (ServiceLocator) provider.get();
                SensorHelpers.checkParameterNotNull(serviceLocator2, "sensorDataSources");
                FlowSource deviceState = serviceLocator2.getDeviceState();
                Preconditions.checkNotNull(deviceState);
                return deviceState;
            case 19:
                Context context7 = (Context) provider.get();
                SensorHelpers.checkParameterNotNull(context7, "context");
                // Asks Play services for an activity recognition client bound to the checked
                // context.
                return com.google.android.gms.location.ActivityRecognition.getClient(context7);
            case 20:
                SensorEngineMode sensorEngineMode = (SensorEngineMode) provider.get();
                SensorHelpers.checkParameterNotNull(sensorEngineMode, "sensorEngineMode");
                if (sensorEngineMode instanceof OneCmtMode) {
                    OneCmtMode oneCmtMode = (OneCmtMode) sensorEngineMode;
                }
                // Whatever mode the provider yields, once the null check has run the result is
                // always DefaultSensorPresets.instance.
                return DefaultSensorPresets.instance;
            case 21:
                return new DozeModeCollector((FlowSource7) provider.get());
            case 22:
                return new RequiredPermissions((BuildInfo) provider.get());
            case 23:
                ServiceLocator serviceLocator7 = (ServiceLocator) provider.get();
                SensorHelpers.checkParameterNotNull(serviceLocator7, "sensorDataSources");
                AudioStateSource network = serviceLocator7.getNetwork();
                Preconditions.checkNotNull(network);
                return network;
            case 24:
                ModeStateResolver modeStateResolver = (ModeStateResolver) provider.get();
                SensorHelpers.checkParameterNotNull(modeStateResolver, "modeConfiguratorImpl");
                return modeStateResolver;
            case 25:
                SensorAvailability sensorAvailability = (SensorAvailability) provider.get();
                SensorHelpers.checkParameterNotNull(sensorAvailability, "defaultSensorChecker");
                return sensorAvailability;
            case 26:
                return new SensorPlaybackController((DataFetcher) provider.get());
            case 27:
                // The factory from the provider is only checked; the new mapper is built without
                // it.
                SensorHelpers.checkParameterNotNull((NotificationExtenderFactory) provider.get(), "notificationExtenderFactory");
                return new SensorEngineConfigMapper();
            case 28:
                Context context10 = (Context) provider.get();
                SensorHelpers.checkParameterNotNull(context10, "context");
                Object systemService3 = context10.getSystemService("audio");
                if (systemService3 != null) {
                    return (AudioManager) systemService3;
                }
                IllegalStateException illegalStateException3 = new IllegalStateException("Attempted to pull system service audio and received null");
                HashMap map3 = kotlin.collections.MapsKt.hashMapOf(new Pair<>("service", "audio"));
                Logger.logError(BooleanParser.class.getSimpleName(), "Could not get system service", map3, illegalStateException3);
                throw illegalStateException3;
            // Reached for index 29 and for any other value not matched above.
            default:
                return new TimestampLatencyProcessor((kotlinx.coroutines.CoroutineScope) provider.get());
        }
    }
}
