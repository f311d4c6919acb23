package app.sensor;

/**
 * Tells whether sensors may be sampled above 200 Hz. From API 31 (BuildInfo.isRooted) that needs
 * the HIGH_SAMPLING_RATE_SENSORS permission; older releases have no such limit.
 */
public final class HighSamplingRatePermissionCheck implements ReadyCheck2 {
    public final BuildInfo buildInfo;
    public final PermissionChecker permissionChecker;

    public HighSamplingRatePermissionCheck(BuildInfo buildInfo, PermissionChecker permissionChecker) {
        SensorHelpers.checkParameterNotNull(buildInfo, "buildInfo");
        SensorHelpers.checkParameterNotNull(permissionChecker, "permissionChecker");
        this.buildInfo = buildInfo;
        this.permissionChecker = permissionChecker;
    }

    @Override
    public boolean isReady() {
        return !this.buildInfo.isRooted() || this.permissionChecker.hasPermission("android.permission.HIGH_SAMPLING_RATE_SENSORS");
    }
}
