package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.HandlerLambda;

import config.ConfigOverrides;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class SessionCreator implements RecordingProfileFactory {
   public final SensorChecker sensorChecker;
   public final CurrentConfigProvider currentConfigProvider;
   public final SdkConfiguration sdkConfiguration;

   public SessionCreator(SensorChecker sensorChecker, CurrentConfigProvider currentConfigProvider, SdkConfiguration sdkConfiguration) {
      Support.checkParameterNotNull(sensorChecker, "sensorChecker");
      Support.checkParameterNotNull(currentConfigProvider, "currentConfigProvider");
      Support.checkParameterNotNull(sdkConfiguration, "sdkConfiguration");
      this.sensorChecker = sensorChecker;
      this.currentConfigProvider = currentConfigProvider;
      this.sdkConfiguration = sdkConfiguration;
   }

   @Override
   public final RecordingProfile create(RecordingParams params) {
      Support.checkParameterNotNull(params, "params");
      CurrentConfig currentConfig = this.currentConfigProvider.getCurrentConfig();
      // LinkedHashSet keeps insertion order and drops duplicates, so value-equal configurations
      // collapse to one entry.
      LinkedHashSet configurations = new LinkedHashSet<>();
      ActivityRecognitionConfiguration activityRecognition = new ActivityRecognitionConfiguration(false, 3);
      LocationConfiguration location = new LocationConfiguration(0.0D, 0, 0.0D, 0.0D, 511);
      AccelerometerConfiguration accelerometer = new AccelerometerConfiguration(9.0D);
      ScreenStateConfiguration screenState = new ScreenStateConfiguration();
      GyroscopeConfiguration gyroscope = new GyroscopeConfiguration(50.0D);
      GravityConfiguration gravity = new GravityConfiguration(9.0D);
      PhoneCallConfiguration phoneCall = new PhoneCallConfiguration(true, 6);
      MagnetometerConfiguration magnetometer = new MagnetometerConfiguration(9.0D);
      WifiStateConfiguration wifiState = new WifiStateConfiguration();
      BluetoothConfiguration bluetooth = new BluetoothConfiguration();
      AudioStateConfiguration audioState = new AudioStateConfiguration();
      BatteryConfiguration battery = new BatteryConfiguration();
      AppUsageConfiguration appUsage = new AppUsageConfiguration();
      DisplayConfiguration display = new DisplayConfiguration(511);
      ProximityConfiguration proximity = new ProximityConfiguration();
      BarometerConfiguration barometer = new BarometerConfiguration(0.1D);
      DeviceStateConfiguration deviceState = new DeviceStateConfiguration();
      SimCardConfiguration simCard = new SimCardConfiguration();
      CollectionsKt.addAll(configurations, new SensorConfiguration[]{activityRecognition, location, accelerometer, screenState, gyroscope, gravity, phoneCall, StepCounterConfiguration.INSTANCE, magnetometer, wifiState, bluetooth, audioState, battery, NotificationConfiguration.INSTANCE, appUsage, display, proximity, barometer, deviceState, simCard});
      // narrowed by the SDK configuration, the current config and the sensors actually available
      Set sensorConfigurations = Support.filterAvailable(ConfigOverrides.apply(Support.filterByConfig(Helpers.filterBySdkConfiguration(configurations, this.sdkConfiguration), currentConfig), currentConfig), this.sensorChecker);
      HardBrakeFeature hardBrake = new HardBrakeFeature(9.0D, true, true, 3326);
      CorneringFeature cornering = new CorneringFeature(false);
      UploadFeature upload = new UploadFeature(1, true);
      // Unlike the sensor configurations, the features are not filtered by SDK configuration,
      // current config or available sensors.
      Set features = Modules.setOf(new RecordingFeature[]{CrashDetectionFeature.INSTANCE, hardBrake, SpeedingFeature.INSTANCE, PhoneUsageFeature.INSTANCE, cornering, AccelerationFeature.INSTANCE, IdleFeature.INSTANCE, upload});
      // The profile name is always the plain string EXT_DRIVING, and the three flags and the
      // handler are the same for every profile.
      return new RecordingProfile("EXT_DRIVING", sensorConfigurations, features, params, true, true, false, HandlerLambda.INSTANCE);
   }
}
