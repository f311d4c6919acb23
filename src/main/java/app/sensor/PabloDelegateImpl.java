/*
 * Implements PabloDelegate by keeping the collaborators it receives at construction as public
 * final fields: crash-detection state, a threshold provider, a time source, location
 * authorization, a reading channel, a sensor source and a hard-brake listener. Every constructor
 * argument is null-checked before any field is assigned, so a null argument fails construction and
 * leaves no partly set object.
 */
package app.sensor;

import com.dratetec.recording.pablo.PabloDelegate;
import kotlin.jvm.internal.Intrinsics;

public final class PabloDelegateImpl implements PabloDelegate {
   /**
    * crashDetectionEnabler and crashEventHandler share the CrashDetectionState type, so swapping
    * them at a call site still compiles; keep the constructor's argument order.
    */
   public final CrashDetectionState crashDetectionEnabler;
   public final CrashDetectionState crashEventHandler;
   public final ThresholdProvider batteryInfo;
   public final TimeProvider timeProvider;
   public final LocationAuthorizationProvider gpsStateProvider;
   public final Listener hardBrakeEventHandler;
   public final ReadingChannel timedRequests;
   public final SensorSource sessionProvider;

   public PabloDelegateImpl(kotlinx.coroutines.channels.ProducerScope outputStream, CrashDetectionState crashDetectionEnabler, CrashDetectionState crashEventHandler, EventDataMapper eventDataBuilder, LocationAuthorizationProvider gpsStateProvider, ReadingChannel timedRequests, SensorSource sessionProvider, ThresholdProvider batteryInfo, TimeProvider timeProvider, Listener hardBrakeEventHandler) {
      Intrinsics.checkNotNullParameter(outputStream, "outputStream");
      Intrinsics.checkNotNullParameter(crashDetectionEnabler, "crashDetectionEnabler");
      Intrinsics.checkNotNullParameter(crashEventHandler, "crashEventHandler");
      Intrinsics.checkNotNullParameter(eventDataBuilder, "eventDataBuilder");
      Intrinsics.checkNotNullParameter(gpsStateProvider, "gpsStateProvider");
      Intrinsics.checkNotNullParameter(timedRequests, "timedRequests");
      Intrinsics.checkNotNullParameter(sessionProvider, "sessionProvider");
      Intrinsics.checkNotNullParameter(batteryInfo, "batteryInfo");
      Intrinsics.checkNotNullParameter(timeProvider, "timeProvider");
      Intrinsics.checkNotNullParameter(hardBrakeEventHandler, "hardBrakeEventHandler");
      // Assigned only after all ten checks pass.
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
