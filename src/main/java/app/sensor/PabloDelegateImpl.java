package app.sensor;

import com.dratetec.recording.pablo.PabloDelegate;

/**
 * Holds the collaborators that the recording delegate uses. Construction rejects null for every
 * one of the ten arguments.
 */
public final class PabloDelegateImpl implements PabloDelegate {
   public final FlowProvider4 crashDetectionEnabler;
   public final FlowProvider4 crashEventHandler;
   public final ThresholdProvider batteryInfo;
   public final TimeProvider timeProvider;
   public final LocationAuthorizationProvider gpsStateProvider;
   public final Listener hardBrakeEventHandler;
   public final ReadingChannel timedRequests;
   public final SensorSource sessionProvider;

   public PabloDelegateImpl(kotlinx.coroutines.channels.ProducerScope outputStream, FlowProvider4 crashDetectionEnabler, FlowProvider4 crashEventHandler, EventDataMapper eventDataBuilder, LocationAuthorizationProvider gpsStateProvider, ReadingChannel timedRequests, SensorSource sessionProvider, ThresholdProvider batteryInfo, TimeProvider timeProvider, Listener hardBrakeEventHandler) {
      // All arguments are checked before any field is set, so a null argument fails construction
      // before any state is assigned.
      Support.checkParameterNotNull(outputStream, "outputStream");
      Support.checkParameterNotNull(crashDetectionEnabler, "crashDetectionEnabler");
      Support.checkParameterNotNull(crashEventHandler, "crashEventHandler");
      Support.checkParameterNotNull(eventDataBuilder, "eventDataBuilder");
      Support.checkParameterNotNull(gpsStateProvider, "gpsStateProvider");
      Support.checkParameterNotNull(timedRequests, "timedRequests");
      Support.checkParameterNotNull(sessionProvider, "sessionProvider");
      Support.checkParameterNotNull(batteryInfo, "batteryInfo");
      Support.checkParameterNotNull(timeProvider, "timeProvider");
      Support.checkParameterNotNull(hardBrakeEventHandler, "hardBrakeEventHandler");
      this.crashDetectionEnabler = crashDetectionEnabler;
      this.crashEventHandler = crashEventHandler;
      this.gpsStateProvider = gpsStateProvider;
      this.timedRequests = timedRequests;
      this.sessionProvider = sessionProvider;
      this.batteryInfo = batteryInfo;
      this.timeProvider = timeProvider;
      this.hardBrakeEventHandler = hardBrakeEventHandler;
   }
}
