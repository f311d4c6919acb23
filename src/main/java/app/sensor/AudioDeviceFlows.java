/*
 * Holds the audio, Bluetooth, permission and build dependencies and turns them into a periodic
 * flow. The polling body lives in TimedFlowLambda, which receives this object and the period.
 */
package app.sensor;

import android.bluetooth.BluetoothAdapter;
import android.media.AudioManager;

import com.dratetec.mobilesdk.sensorengine.internal.TimedFlowLambda;

import kotlinx.coroutines.flow.Flow;

public final class AudioDeviceFlows implements AudioStateSource {
    public final AudioManager audioManager;
    public final BluetoothAdapter bluetoothAdapter;
    public final PermissionChecker permissionChecker;
    public final BuildInfo buildMaster;

    public AudioDeviceFlows(AudioManager audioManager, BluetoothAdapter bluetoothAdapter, PermissionChecker permissionChecker, BuildInfo buildMaster) {
        SensorHelpers.checkParameterNotNull(audioManager, "audioManager");
        SensorHelpers.checkParameterNotNull(permissionChecker, "permissionChecker");
        SensorHelpers.checkParameterNotNull(buildMaster, "buildMaster");
        this.audioManager = audioManager;
        // bluetoothAdapter is the only argument that is not null-checked, so it may be stored as
        // null.
        this.bluetoothAdapter = bluetoothAdapter;
        this.permissionChecker = permissionChecker;
        this.buildMaster = buildMaster;
    }

    @Override
    public final Flow getTimedFlow(long periodMillis) {
        // Building the flow runs nothing: the lambda executes only once a collector subscribes,
        // and each new collector starts its own run.
        TimedFlowLambda lambda = new TimedFlowLambda(this, periodMillis, null);
        return kotlinx.coroutines.flow.FlowKt.flow(lambda);
    }
}
