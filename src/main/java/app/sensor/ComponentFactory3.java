/*
 * Builds one of three objects, chosen by the selector, from eleven injected provider slots: case 0
 * a GeofencePlanter2, case 1 a HeartbeatDataFactory, and any other value a SensorSourceBundle.
 * Every case reads all eleven slots in the same field order and casts each value to the type its
 * target constructor expects. A wrongly wired slot therefore shows up as a ClassCastException when
 * get() runs, not at construction. The nine-argument constructor fixes the selector and fills two
 * slots itself, so its callers supply only the other nine providers.
 */
package app.sensor;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;

import app.events.EventFlowProvider;

public final class ComponentFactory3  implements dagger.internal.Factory {
    /**
     * Only 0 and 1 pick a named case; any other int, negative ones included, falls through to the
     * default branch.
     */
    public final int selector;
    /**
     * The slots are positional and their meaning depends on the selector: storageProvider must
     * yield SharedPreferences for case 0 but a HeartbeatFeatureSource for case 1.
     */
    public final javax.inject.Provider storageProvider;
    public final javax.inject.Provider loggerProvider;
    public final javax.inject.Provider configProvider;
    public final javax.inject.Provider batteryProvider;
    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider locationClientProvider;
    public final javax.inject.Provider sensorManagerProvider;
    public final javax.inject.Provider timeProvider;
    public final javax.inject.Provider preferencesProvider;
    public final javax.inject.Provider stateProvider;
    public final javax.inject.Provider settingsProvider;


    /**
     * Full form that stores the selector and every slot as given. sensorManagerProvider and
     * settingsProvider are typed as dagger Factory here, and storing them in the Provider fields
     * relies on Factory being a Provider.
     */
    public ComponentFactory3(javax.inject.Provider contextProvider, javax.inject.Provider locationClientProvider,
                                       dagger.internal.Factory sensorManagerProvider, javax.inject.Provider timeProvider, javax.inject.Provider preferencesProvider, javax.inject.Provider stateProvider,
                                       javax.inject.Provider storageProvider, javax.inject.Provider loggerProvider, javax.inject.Provider configProvider,
                                       javax.inject.Provider batteryProvider, dagger.internal.Factory settingsProvider, int selector) {
        this.selector = selector;
        this.contextProvider = contextProvider;
        this.locationClientProvider = locationClientProvider;
        this.sensorManagerProvider = sensorManagerProvider;
        this.timeProvider = timeProvider;
        this.preferencesProvider = preferencesProvider;
        this.stateProvider = stateProvider;
        this.storageProvider = storageProvider;
        this.loggerProvider = loggerProvider;
        this.configProvider = configProvider;
        this.batteryProvider = batteryProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Always selects case 0. The logger and battery slots are not taken from the caller: they are
     * filled from the geofence configuration factory and the retry configuration factory.
     * That is why this constructor has nine parameters instead of eleven.
     */
    public ComponentFactory3(javax.inject.Provider contextProvider, javax.inject.Provider locationClientProvider,
                                       javax.inject.Provider sensorManagerProvider, javax.inject.Provider timeProvider, javax.inject.Provider preferencesProvider,
                                       javax.inject.Provider stateProvider, javax.inject.Provider storageProvider,
                                       javax.inject.Provider configProvider, javax.inject.Provider settingsProvider) {
        // The selector is set before any slot, and no code path here writes it again.
        this.selector = 0;
        // Each construction creates two fresh ComponentFactory2 instances, with selectors 23 and
        // 7. In case 0 their products are cast to ConfigFactory (from loggerProvider) and
        // IntValueHolder (from batteryProvider).
        ComponentFactory2 configFactoryProvider = new ComponentFactory2(23);
        ComponentFactory2 intValueHolderProvider = new ComponentFactory2(7);
        this.contextProvider = contextProvider;
        this.locationClientProvider = locationClientProvider;
        this.sensorManagerProvider = sensorManagerProvider;
        this.timeProvider = timeProvider;
        this.preferencesProvider = preferencesProvider;
        this.stateProvider = stateProvider;
        this.storageProvider = storageProvider;
        this.loggerProvider = configFactoryProvider;
        this.configProvider = configProvider;
        this.batteryProvider = intValueHolderProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // Each call invokes every provider of the chosen case again and builds a new target
        // object, so whether dependencies are shared or fresh is decided by the providers, not by
        // this factory.
        switch (this.selector) {
            case 0: {
                // Case 0 passes the eleven values to GeofencePlanter2 in the order the slots are
                // read.
                Context context = (Context) this.contextProvider.get();
                com.google.android.gms.location.GeofencingClient geofencingClient = (com.google.android.gms.location.GeofencingClient) this.locationClientProvider.get();
                FlowSource locationManager = (FlowSource) this.sensorManagerProvider.get();
                StateHolder plantedGeofenceProvider = (StateHolder) this.timeProvider.get();
                ListRemover triggeredGeofenceProvider = (ListRemover) this.preferencesProvider.get();
                FlowProviders resettableParcelProvider = (FlowProviders) this.stateProvider.get();
                SharedPreferences sharedPreferences = (SharedPreferences) this.storageProvider.get();
                ConfigFactory deviceConfigurationDetector = (ConfigFactory) this.loggerProvider.get();
                EventFlowProvider heartbeatProvider = (EventFlowProvider) this.configProvider.get();
                IntValueHolder mobilityManager = (IntValueHolder) this.batteryProvider.get();
                BuildInfo buildMaster = (BuildInfo) this.settingsProvider.get();
                return new GeofencePlanter2(context, geofencingClient, locationManager, plantedGeofenceProvider, triggeredGeofenceProvider, resettableParcelProvider, sharedPreferences, deviceConfigurationDetector, heartbeatProvider, mobilityManager, buildMaster);
            }
            case 1: {
                // Case 1 reads the same slots in the same order but casts them to the
                // HeartbeatDataFactory parameter types; here contextProvider must yield a
                // TimingSource rather than a Context.
                TimingSource provider = (TimingSource) this.contextProvider.get();
                PermissionChecker requiredPermissionsProvider = (PermissionChecker) this.locationClientProvider.get();
                LocationManager locationManager = (LocationManager) this.sensorManagerProvider.get();
                SensorProvider sensorProvider = (SensorProvider) this.timeProvider.get();
                BuildInfo buildMaster = (BuildInfo) this.preferencesProvider.get();
                ReadyCheck deviceConfigProvider = (ReadyCheck) this.stateProvider.get();
                HeartbeatFeatureSource stateProvider = (HeartbeatFeatureSource) this.storageProvider.get();
                HeartbeatInfoProvider2 positionSpeedProvider = (HeartbeatInfoProvider2) this.loggerProvider.get();
                Identifiers usageProvider = (Identifiers) this.configProvider.get();
                ThresholdProvider heartbeatDataMapper = (ThresholdProvider) this.batteryProvider.get();
                Readiness2 readiness2 = (Readiness2) this.settingsProvider.get();
                return new HeartbeatDataFactory(provider, requiredPermissionsProvider, locationManager, sensorProvider, buildMaster, deviceConfigProvider, stateProvider, positionSpeedProvider, usageProvider, heartbeatDataMapper, readiness2);
            }
            default: {
                // Default case: it assembles a SensorSourceBundle, and the contextProvider slot
                // must yield a ServiceLocator.
                ServiceLocator parent = (ServiceLocator) this.contextProvider.get();
                PayloadListener sensorWrapperFactory = (PayloadListener) this.locationClientProvider.get();
                SensorStreamFactory sensorEventSource = (SensorStreamFactory) this.sensorManagerProvider.get();
                SensorFactory3 sensorStateSource = (SensorFactory3) this.timeProvider.get();
                SessionFactory2 wtfSensorHandlerFactory = (SessionFactory2) this.preferencesProvider.get();
                SensorStreamProvider stateStorage = (SensorStreamProvider) this.stateProvider.get();
                GeofenceFlowFactory transitionStateHandler = (GeofenceFlowFactory) this.storageProvider.get();
                TransitionFactory sensorWrapperFactory2 = (TransitionFactory) this.loggerProvider.get();
                PipelineFactory sensorWrapperFactory3 = (PipelineFactory) this.configProvider.get();
                DelegatingSensorFlowFactory uploadApi = (DelegatingSensorFlowFactory) this.batteryProvider.get();
                ReaderFactory recordingFileReader = (ReaderFactory) this.settingsProvider.get();
                return new SensorSourceBundle(parent, sensorWrapperFactory, sensorEventSource, sensorStateSource, wtfSensorHandlerFactory, stateStorage, transitionStateHandler, sensorWrapperFactory2, sensorWrapperFactory3, uploadApi, recordingFileReader);
            }
        }
    }
}
