package app.sensor;

import kotlinx.coroutines.flow.Flow;

/**
 * Flow source implementation built on the recognition client's flow.
 *
 * <p>Passive-only configurations request the flow with the longest possible interval.
 *
 * @param recognitionClient Client providing the underlying flow
 * @param batteryInfo Information source for battery status
 */
public final class BatteryStateCollector extends Collector {
  public final ActivityRecognitionSource recognitionClient;
  public final ThresholdProvider batteryInfo;

  public BatteryStateCollector(
      ActivityRecognitionSource recognitionClient, ThresholdProvider batteryInfo) {
    SensorHelpers.checkParameterNotNull(recognitionClient, "recognitionClient");
    SensorHelpers.checkParameterNotNull(batteryInfo, "batteryInfo");
    this.recognitionClient = recognitionClient;
    this.batteryInfo = batteryInfo;
  }

  @Override
  public Flow createFlow(CollectorConfiguration config) {
    long interval;
    // Any config that is not an ActivityRecognitionConfig throws ClassCastException here.
    // Passive-only requests use Long.MAX_VALUE; all others use 0.
    if (((ActivityRecognitionConfig)config).passiveOnly) {
      interval = Long.MAX_VALUE;
    } else {
      interval = 0L;
    }

    Flow sourceFlow = this.recognitionClient.observeInterval(interval);
    Flow caseFlow = (collector, cont) -> sourceFlow.collect(new ActivityDataMapper(collector, this), cont);
    return caseFlow;
  }
}
