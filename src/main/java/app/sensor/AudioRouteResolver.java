/*
 * Names the current audio output route as one of four strings, checking Bluetooth first, then the
 * headphone jack, then a permission case.
 */
package app.sensor;

public final class AudioRouteResolver implements AudioRoute {
    public final BooleanCheck bluetoothHeadsetAudio;
    public final Readiness headphoneJackAudio;
    public final BuildInfo buildMaster;
    public final PermissionChecker permissionChecker;

    public AudioRouteResolver(BooleanCheck bluetoothHeadsetAudio, Readiness headphoneJackAudio, BuildInfo buildMaster, PermissionChecker permissionChecker) {
        SensorHelpers.checkParameterNotNull(bluetoothHeadsetAudio, "bluetoothHeadsetAudio");
        SensorHelpers.checkParameterNotNull(headphoneJackAudio, "headphoneJackAudio");
        SensorHelpers.checkParameterNotNull(buildMaster, "buildMaster");
        SensorHelpers.checkParameterNotNull(permissionChecker, "permissionChecker");
        this.bluetoothHeadsetAudio = bluetoothHeadsetAudio;
        this.headphoneJackAudio = headphoneJackAudio;
        this.buildMaster = buildMaster;
        this.permissionChecker = permissionChecker;
    }

    @Override
    public final String getAudioRoute() {
        // The order settles overlaps. An active Bluetooth link gives "BT_ACL" even with a headset
        // plugged in. Otherwise a ready jack gives "JACK". Otherwise, when isRooted is true and
        // BLUETOOTH_CONNECT is not granted, the result is "UNKNOWN". Every other case falls to
        // "DEFAULT".
        return this.bluetoothHeadsetAudio.isActive() ? "BT_ACL" : this.headphoneJackAudio.isReady() ? "JACK" : this.buildMaster.isRooted() && !this.permissionChecker.hasPermission("android.permission.BLUETOOTH_CONNECT") ? "UNKNOWN" : "DEFAULT";
    }
}
