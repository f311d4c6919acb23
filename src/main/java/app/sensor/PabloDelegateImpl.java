package app.sensor;

import com.dratetec.recording.pablo.PabloDelegate;

/**
 * Holds the collaborators that the recording delegate uses. Construction rejects null for every
 * one of the ten arguments.
 */
public final class PabloDelegateImpl implements PabloDelegate {
   public final CrashDetectionEnabler crashDetectionEnabler;
   public final CrashEventHandler crashEventHandler;
   public final BatteryInfo batteryInfo;
   public final TimeProvider timeProvider;
   public final GpsStateProvider gpsStateProvider;
   public final HardBrakeEventHandler hardBrakeEventHandler;
   public final TimedRequests timedRequests;
   public final SessionProvider sessionProvider;

   public PabloDelegateImpl(kotlinx.coroutines.channels.ProducerScope outputStream, CrashDetectionEnabler crashDetectionEnabler, CrashEventHandler crashEventHandler, EventDataBuilder eventDataBuilder, GpsStateProvider gpsStateProvider, TimedRequests timedRequests, SessionProvider sessionProvider, BatteryInfo batteryInfo, TimeProvider timeProvider, HardBrakeEventHandler hardBrakeEventHandler) {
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
