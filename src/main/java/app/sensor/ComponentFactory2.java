/*
 * Builds one engine component, chosen by the integer kind fixed at construction, each time get()
 * is called. Most kinds create a new object per call. Kind 20 returns the shared MetricsLogger
 * instance, and kind 17 throws.
 */
package app.sensor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComponentFactory2 implements Factory {
    /**
     * This value selects the branch in get(), so each factory instance keeps to one branch for its
     * whole life.
     */
    public final int kind;

    public ComponentFactory2(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new ActivityRecognitionConverter();
            case 1:
                return new EmptyHolder();
            case 2:
                // serializeNulls makes the built Gson write null fields as JSON null instead of
                // leaving them out.
                com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
                builder.serializeNulls();
                return builder.create();
            case 3:
                return new IdleFlowSource();
            case 4:
                return new StateTransitionBus();
            case 5:
                return new LogItSensorFlowLogger();
            case 6:
                return new ModelDownloadRequests();
            case 7:
                return new IntValueHolder(8);
            case 8:
                return new LocationHolder();
            case 9:
                return new HandlerProviderImpl();
            case 10:
                return new SensorEventConverter();
            case 11:
                // No migrations: a new engine database is created at the current version, and an
                // older one can't be migrated.
                return (ModelListProvider) java.util.Collections::emptyList;
            case 12:
                return new ScalingFunctions();
            case 13:
                return new DisplayStateMapper2();
            case 14:
                return new NullNotificationProvider();
            case 15:
                return new FilterConfigFactory(0);
            case 16:
                return new ManualModeFactory();
            case 17:
                // TimerStateHolder is declared nowhere in the tree and no binding uses this kind.
                throw new UnsupportedOperationException("ComponentFactory2 case 17");
            case 18:
                return new BoundedCounter(8);
            case 19:
                return new FilterConfigFactory(1);
            case 20:
                // This returns the shared singleton rather than a new object; checkNotNull throws
                // if it is null.
                MetricsLogger metricsLogger = MetricsLogger.INSTANCE;
                Preconditions.checkNotNull(metricsLogger);
                return metricsLogger;
            case 21:
                return new MetricsFlusher();
            case 22:
                return new SuspendingEventQueue();
            case 23:
                return new GeofenceConfigFactory();
            case 24:
                return new ActivityTypeLogger();
            case 25:
                return new DeviceInfo();
            case 26:
                return new SensorEventFactory2();
            case 27:
                return new UnknownValueProvider();
            case 28:
                return new PlaybackStateHolder();
            // Any kind outside 0 to 28, negative values included, lands here instead of failing.
            default:
                return new CrashEventSerializer();
        }
    }
}
