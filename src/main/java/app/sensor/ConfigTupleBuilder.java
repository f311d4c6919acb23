/*
 * Builds a fresh ConfigTuple on each call from the injected sources: the engine clock time, the
 * session id, the zone offset at that time, device build fields, the Play services version and the
 * current pipeline settings. The tuple reflects whatever the sources return at the moment of the
 * call. The current config is read three separate times, once for the pipeline mode and once for
 * each flag.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.PipelineConfig;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.ConfigTuple;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.DeviceTuple;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.SdkConfigTuple;

import app.work.state.EngineHelpers;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

public final class ConfigTupleBuilder implements ConfigTupleSource {

  public final TimingSource timeProvider;
  public final TimedValue filterEngineTimeProvider;
  public final Identifiers versionInfo;
  public final VersionProvider playServicesInfo;
  public final BuildInfo buildMaster;
  public final CurrentConfigProvider currentConfigProvider;
  public final SensorSource sessionProvider;

  public ConfigTupleBuilder(TimingSource timeProvider, TimedValue filterEngineTimeProvider,
      Identifiers versionInfo, VersionProvider playServicesInfo, BuildInfo buildMaster,
      CurrentConfigProvider currentConfigProvider, SensorSource sessionProvider) {
    SensorHelpers.checkParameterNotNull(timeProvider, "timeProvider");
    SensorHelpers.checkParameterNotNull(filterEngineTimeProvider, "filterEngineTimeProvider");
    SensorHelpers.checkParameterNotNull(versionInfo, "versionInfo");
    SensorHelpers.checkParameterNotNull(playServicesInfo, "playServicesInfo");
    SensorHelpers.checkParameterNotNull(buildMaster, "buildMaster");
    SensorHelpers.checkParameterNotNull(currentConfigProvider, "currentConfigProvider");
    SensorHelpers.checkParameterNotNull(sessionProvider, "sessionProvider");
    this.timeProvider = timeProvider;
    this.filterEngineTimeProvider = filterEngineTimeProvider;
    this.versionInfo = versionInfo;
    this.playServicesInfo = playServicesInfo;
    this.buildMaster = buildMaster;
    this.currentConfigProvider = currentConfigProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public final ConfigTuple getConfigTuple() {
    String mode0;
    // One timestamp serves both the offset lookup and the tuple, so both describe the same
    // instant.
    long timestamp = EngineHelpers.engineClockMillis(filterEngineTimeProvider);
    SdkConfigTuple config = new SdkConfigTuple();
    String sessionId = sessionProvider.getId();
    // A missing session id is stored as the literal UNKNOWN rather than null.
    if (sessionId == null) {
      sessionId = "UNKNOWN";
    }

    // The offset is in milliseconds. Its sign is kept and its magnitude is formatted as
    // hours:minutes, so -19800000 ms gives 330 minutes, "-05:30", and zero gives "+00:00".
    // Locale.US keeps ASCII digits. getSlotOf gives the offset in milliseconds; timeZoneOffset
    // gives whole hours.
    int offset = timeProvider.getSlotOf(timestamp);
    long minutes = TimeUnit.MILLISECONDS.toMinutes(Math.abs(offset));
    // The two values are boxed into an Object array for the format varargs, and copyOf with length
    // 2 yields an equal copy. For +3600000 ms this gives 60 minutes, hours 1 and remainder 0, so
    // the result is +01:00.
    String timezoneOffset = (offset < 0 ? "-" : "+") + String.format(Locale.US, "%02d:%02d", Arrays.copyOf(new Object[] {
      TimeUnit.MINUTES.toHours(minutes),
      minutes % (MINUTES_PER_HOUR),
    }, 2));
    String androidVersion = versionInfo.getVersionName();
    BuildInfo deviceInfo = buildMaster;
    // The local names do not match the getters. What reaches DeviceTuple is fingerprint, brand,
    // product, manufacturer, hardware, device, bootloader, SDK level, board, model, then the Play
    // services version, in that order.
    String versionCode = deviceInfo.getFingerprint();
    String deviceType = deviceInfo.getBrand();
    String deviceName = deviceInfo.getProduct();
    String model = deviceInfo.getManufacturer();
    String ps = deviceInfo.getHardware();
    String firmwareVersion = deviceInfo.getDevice();
    String osVersion = deviceInfo.getBootloader();
    // The integer SDK level is passed as its decimal string, so 34 becomes "34".
    String appName = String.valueOf(deviceInfo.getSdkVersion());
    String buildId = deviceInfo.getBoard();
    String appUid = deviceInfo.getModel();
    Integer sdkVersionString = playServicesInfo.getVersion();
    DeviceTuple device = new DeviceTuple(versionCode, deviceType, deviceName, model, ps, firmwareVersion, osVersion, appName, buildId, appUid, sdkVersionString);
    CurrentConfigProvider provider = currentConfigProvider;
    PipelineConfig mode = provider.getCurrentConfig().pipelineConfig;
    SensorHelpers.checkParameterNotNull(mode, "<this>");
    // Ordinal 0 maps to "b" and ordinal 1 to "unified". Any further PipelineConfig constant throws, so
    // adding one needs a case here.
    switch (mode.ordinal()) {
      case 0:
        mode0 = "b";
        break;

      case 1:
        mode0 = "unified";
        break;

      default:
        throw new NoWhenBranchMatchedException();
    }
    // The two boolean settings are encoded as 1 for true and 0 for false.
    return new ConfigTuple(config,sessionId,timezoneOffset,androidVersion,device,timestamp,mode0,provider.getCurrentConfig().javaSideFeSensorCollection?1:0,provider.getCurrentConfig().externalDetector?1:0);
  }
  /**
   * Equals 60; the remainder by it gives the minutes part of the offset.
   */
  public final static long MINUTES_PER_HOUR = TimeUnit.HOURS.toMinutes(1L);
}
