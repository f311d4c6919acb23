/*
 * Maps each of nineteen collaborators to the type a consumer depends on: every method takes
 * exactly one argument and returns a different declared type.
 */
package app.sensor;

/**
 * Factory interface for creating various components used in the sensor engine.
 *
 * <p>This interface provides methods to create instances of various sensor-related components
 * that depend on different parts of the system.
 */
public interface RepositoryFactory {
  ReadingChannel createReadingChannel(SampleStream receiver);

  FlowProvider5 createGpsFlowProvider(GpsStatusMonitor delegate);

  /**
   * ActivityRecognitionSource is the type BatteryStateCollector observes through observeInterval.
   */
  ActivityRecognitionSource createActivityRecognitionSource(GatedSensorProvider recognitionClient);

  IntentFactory createIntentFactory(ReceiverRegistrar context);

  app.sensor.LifecycleHooks createLifecycleHooks(TickUploadScheduler scheduler);

  app.sensor.Status2 createStatus(EnhancedTripStatus provider);

  AudioRoute createAudioRoute(AudioRouteResolver controller);

  SensorEventSource createSensorEventSource(BroadcastFlowSource workProvider);

  app.sensor.Readiness2 createReadiness(WifiConnectionState provider);

  SensorEngineProvider createSensorEngineProvider(ProcessImportanceMapper provider);

  /**
   * GeofenceReceiver2 and GeofenceRequestChannel both implement GeofenceMonitor; which one comes
   * back depends on the implementation.
   */
  GeofenceMonitor createGeofenceMonitor(SensorBase sensorBase);

  RecordingController createRecordingController(SensorCheckStateHolder stateHolder);

  /**
   * PersistedDataStore already implements DataStore, so an implementation can meet this by
   * returning its argument.
   */
  DataStore createDataStore(PersistedDataStore dataStore);

  LifecycleController createLifecycleController(UploadScheduler controller);

  Observable createObservable(AudioVolumeSource source);

  VersionProvider createVersionProvider(PlayServicesVersionProvider provider);

  LocationFixHolder createStateHolder(LocationHolder provider);

  DataCleaner createDataCleaner(HeartbeatWorkScheduler workScheduler);

  FlowSource8 createFlowSource(SensorFlowProvider flowProvider);
}
