/*
 * Service locator over nine device sources with two modes. Mode 0 stores sources given directly;
 * mode 1 takes another locator and replaces each of its sources with a wrapper from the matching
 * factory, seven of them sharing one recorder sink. The getters return the stored fields, and the
 * two Object-typed slots are read through a switch on mode because their contents differ between
 * modes.
 */
package app.sensor;

public final class SensorSourceBundle implements ServiceLocator {
    public final AudioStateSource audioState;
    public final StatusFlowProvider display;
    public final GeofenceMonitor geofenceClient;
    /**
     * Mode 1 keeps the sensor-manager wrapper here, mode 0 the location source; read it only
     * through getDeviceState or getMetrics.
     */
    public final Object locationManager;
    /**
     * Fixed per constructor at 0 or 1 and never changed; the two slot getters depend on it.
     */
    public final int mode;
    public final PhoneStateSource phone;
    /**
     * Holds the location wrapper in mode 1 and the sensor type factory in mode 0.
     */
    public final Object sensorProvider;
    public final FlowFactory triggerSensor;
    public final TickSource screenState;
    public final ActivityRecognitionSource activityRecognition;

    public SensorSourceBundle(
            final ServiceLocator delegate,
            final PayloadListener recorderSink,
            final SensorStreamFactory sensorManagerSpyFactory,
            final SensorFactory3 locationManagerSpyFactory,
            final SessionFactory2 activityRecognitionSpyFactory,
            final SensorStreamProvider triggerSensorSpyFactory,
            final GeofenceFlowFactory geofenceClientSpyFactory,
            final TransitionFactory phoneSpyFactory,
            final PipelineFactory displaySpyFactory,
            final DelegatingSensorFlowFactory screenStateSpyFactory,
            final ReaderFactory audioStateSpyFactory) {
        super();
        this.mode = 1;
        SensorHelpers.checkParameterNotNull(delegate, "delegate");
        SensorHelpers.checkParameterNotNull(recorderSink, "recorderSink");
        SensorHelpers.checkParameterNotNull(sensorManagerSpyFactory, "sensorManagerSpyFactory");
        SensorHelpers.checkParameterNotNull(locationManagerSpyFactory, "locationManagerSpyFactory");
        SensorHelpers.checkParameterNotNull(activityRecognitionSpyFactory, "activityRecognitionSpyFactory");
        SensorHelpers.checkParameterNotNull(triggerSensorSpyFactory, "triggerSensorSpyFactory");
        SensorHelpers.checkParameterNotNull(geofenceClientSpyFactory, "geofenceClientSpyFactory");
        SensorHelpers.checkParameterNotNull(phoneSpyFactory, "phoneSpyFactory");
        SensorHelpers.checkParameterNotNull(displaySpyFactory, "displaySpyFactory");
        SensorHelpers.checkParameterNotNull(screenStateSpyFactory, "screenStateSpyFactory");
        // All eleven arguments are checked before any factory runs, so a null argument fails
        // without creating any wrapper.
        SensorHelpers.checkParameterNotNull(audioStateSpyFactory, "audioStateSpyFactory");
        // Wraps the delegate's getMetrics source and stores it in the locationManager slot; the
        // next line stores the location wrapper in sensorProvider, and getMetrics and
        // getDeviceState undo this by switching on mode.
        this.locationManager = sensorManagerSpyFactory.create(delegate.getMetrics(), recorderSink);
        this.sensorProvider = locationManagerSpyFactory.create(delegate.getDeviceState(), recorderSink);
        this.activityRecognition = activityRecognitionSpyFactory.createSession(delegate.getSensorSettings(), recorderSink);
        this.triggerSensor = triggerSensorSpyFactory.create(delegate.getStorage(), recorderSink);
        this.geofenceClient = geofenceClientSpyFactory.createFlow(delegate.getTracker(), recorderSink);
        this.phone = phoneSpyFactory.create(delegate.getAudio(), recorderSink);
        this.display = displaySpyFactory.createPipeline(delegate.getCollection(), recorderSink);
        // Screen state and audio state wrappers are built from the delegate's source alone,
        // without the recorder sink.
        this.screenState = screenStateSpyFactory.create(delegate.getSettings());
        this.audioState = audioStateSpyFactory.createReader(delegate.getNetwork());
    }

    public SensorSourceBundle(final FlowSource locationManager, final SensorTypeFlowFactory sensorProvider, final ActivityRecognitionSource activityRecognition, final FlowFactory triggerSensor, final GeofenceMonitor geofenceClient, final PhoneStateSource phone, final StatusFlowProvider display, final TickSource screenState, final AudioStateSource audioState) {
        super();
        this.mode = 0;
        SensorHelpers.checkParameterNotNull(locationManager, "locationManager");
        SensorHelpers.checkParameterNotNull(sensorProvider, "sensorProvider");
        SensorHelpers.checkParameterNotNull(activityRecognition, "activityRecognition");
        SensorHelpers.checkParameterNotNull(triggerSensor, "triggerSensor");
        SensorHelpers.checkParameterNotNull(geofenceClient, "geofenceClientWrapper");
        SensorHelpers.checkParameterNotNull(phone, "phoneWrapper");
        SensorHelpers.checkParameterNotNull(display, "displayWrapper");
        SensorHelpers.checkParameterNotNull(screenState, "screenStateWrapper");
        SensorHelpers.checkParameterNotNull(audioState, "audioStateWrapper");
        // Direct mode: each argument goes to the field of its own name, so the slots are not
        // swapped.
        this.locationManager = locationManager;
        this.sensorProvider = sensorProvider;
        this.activityRecognition = activityRecognition;
        this.triggerSensor = triggerSensor;
        this.geofenceClient = geofenceClient;
        this.phone = phone;
        this.display = display;
        this.screenState = screenState;
        this.audioState = audioState;
    }

    /**
     * Getter names follow the locator interface, not the field: getNetwork returns the audio state
     * source, just as the mode-1 constructor reads it from the delegate's getNetwork.
     */
    @Override
    public final AudioStateSource getNetwork() {
        return this.audioState;
    }

    @Override
    public final GeofenceMonitor getTracker() {
        return this.geofenceClient;
    }

    @Override
    public final TickSource getSettings() {
        return this.screenState;
    }

    @Override
    public final ActivityRecognitionSource getSensorSettings() {
        return this.activityRecognition;
    }

    @Override
    public final FlowSource getDeviceState() {
        // mode 0 wraps the real sources, mode 1 holds the recording spies in swapped slots
        switch (this.mode) {
            default: {
                // Mode 1: the wrapper made by locationManagerSpyFactory from the delegate's
                // getDeviceState; the cast throws ClassCastException if that wrapper is not a
                // FlowSource.
                return (FlowSource)this.sensorProvider;
            }
            case 0: {
                // Mode 0: the FlowSource passed as locationManager.
                return (FlowSource)this.locationManager;
            }
        }
    }

    @Override
    public final PhoneStateSource getAudio() {
        return this.phone;
    }

    @Override
    public final SensorTypeFlowFactory getMetrics() {
        // Mirror of getDeviceState: mode 1 reads locationManager, where the sensor-manager wrapper
        // sits, and mode 0 reads sensorProvider.
        switch (this.mode) {
            default: {
                return (SensorTypeFlowFactory)this.locationManager;
            }
            case 0: {
                return (SensorTypeFlowFactory)this.sensorProvider;
            }
        }
    }

    @Override
    public final StatusFlowProvider getCollection() {
        return this.display;
    }

    @Override
    public final FlowFactory getStorage() {
        return this.triggerSensor;
    }
}
