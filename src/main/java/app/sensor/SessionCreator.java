/*
 * Assembles the configured state for the EXT_DRIVING mode. It builds a fixed candidate set of
 * collector configurations and narrows it through the SDK configuration, the current recording
 * configuration and the device's sensor checker. It then pairs the survivors with a fixed set of
 * processing features. The current configuration is read once per create call, so each call
 * reflects the configuration at that moment.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.HandlerLambda;


import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;

public final class SessionCreator implements ProcessorFactory {
   public final SensorChecker sensorChecker;
   public final CurrentConfigProvider currentConfigProvider;
   public final SdkConfigurationSource sdkConfiguration;

   public SessionCreator(SensorChecker sensorChecker, CurrentConfigProvider currentConfigProvider, SdkConfigurationSource sdkConfiguration) {
      Intrinsics.checkNotNullParameter(sensorChecker, "sensorChecker");
      Intrinsics.checkNotNullParameter(currentConfigProvider, "currentConfigProvider");
      Intrinsics.checkNotNullParameter(sdkConfiguration, "sdkConfiguration");
      this.sensorChecker = sensorChecker;
      this.currentConfigProvider = currentConfigProvider;
      this.sdkConfiguration = sdkConfiguration;
   }

   @Override
   public final ConfiguredState create(StateConfigParams params) {
      Intrinsics.checkNotNullParameter(params, "params");
      // Read once and used by both filterSensors and applyRecordingConfig below, so both steps see
      // the same snapshot.
      RecordingConfiguration currentConfig = this.currentConfigProvider.getCurrentConfig();
      // LinkedHashSet keeps insertion order through the filters and drops entries that are equal;
      // stateless types such as AudioStateConfiguration equal any other instance of their type, so
      // at most one of each can be present.
      LinkedHashSet configurations = new LinkedHashSet<>();
      ActivityRecognitionConfig activityRecognition = new ActivityRecognitionConfig(false, 3);
      LocationConfiguration location = new LocationConfiguration(0.0D, 0, 0.0D, 0.0D, 511);
      // Identify each entry by the type it constructs; the local variable names follow a different
      // scheme.
      MagnetometerConfiguration accelerometer = new MagnetometerConfiguration(9.0D);
      PhoneConfiguration screenState = new PhoneConfiguration();
      PressureConfiguration gyroscope = new PressureConfiguration(50.0D);
      QuaternionGameRotationConfiguration gravity = new QuaternionGameRotationConfiguration(9.0D);
      ScreenConfiguration phoneCall = new ScreenConfiguration(true, 6);
      UserAccelerationConfiguration magnetometer = new UserAccelerationConfiguration(9.0D);
      TelephoneTupleConfiguration wifiState = new TelephoneTupleConfiguration();
      UiTupleConfig bluetooth = new UiTupleConfig();
      AudioStateConfiguration audioState = new AudioStateConfiguration();
      BatteryConfiguration battery = new BatteryConfiguration();
      StartStopTupleConfiguration appUsage = new StartStopTupleConfiguration();
      LocationTupleConfiguration display = new LocationTupleConfiguration(511);
      UserActivityTransitionTupleConfiguration proximity = new UserActivityTransitionTupleConfiguration();
      UserActivityTupleConfiguration barometer = new UserActivityTupleConfiguration(0.1D);
      WifiInfoTupleConfig deviceState = new WifiInfoTupleConfig();
      WifiScanListTupleConfiguration simCard = new WifiScanListTupleConfiguration();
      // Twenty candidates in a fixed order, two of them the shared DefaultSensorSource and
      // NoOpCollector instances.
      CollectionsKt.addAll(configurations, new CollectorConfiguration[]{activityRecognition, location, accelerometer, screenState, gyroscope, gravity, phoneCall, DefaultSensorSource.instance, magnetometer, wifiState, bluetooth, audioState, battery, NoOpCollector.INSTANCE, appUsage, display, proximity, barometer, deviceState, simCard});
      // narrowed by the SDK configuration, the current config and the sensors actually available
      Set sensorConfigurations = SensorHelpers.filterByChecker(RecordingConfigApplier.applyRecordingConfig(SensorHelpers.filterSensors(SensorHelpers.filterBySdkConfiguration(configurations, this.sdkConfiguration), currentConfig), currentConfig), this.sensorChecker);
      PabloConfiguration hardBrake = new PabloConfiguration(9.0D, true, true, 3326);
      DataFinalizationConfiguration cornering = new DataFinalizationConfiguration(false);
      FilterEngineConfiguration upload = new FilterEngineConfiguration(1, true);
      // These eight FilterInput entries skip every filter, so each session gets them whatever
      // sensors are available.
      Set features = SetsKt.setOf(new FilterInput[]{NullDataSource.INSTANCE, hardBrake, DisabledCollector.instance, DefaultInstance.INSTANCE, cornering, DefaultCollectorConfig.INSTANCE, SensorDefaults.instance, upload});
      // The state name is the literal EXT_DRIVING, matching DrivingState2's constant of that name;
      // the three booleans and HandlerLambda are fixed for every session.
      return new ConfiguredState("EXT_DRIVING", sensorConfigurations, features, params, true, true, false, HandlerLambda.INSTANCE);
   }
}
