/*
 * Converts each AudioState arriving on the flow into an AudioTuple and forwards it to downstream.
 * The tuple combines a derived route, a derived mode, the state's volume and music flags, and a
 * timestamp read from the engine clock through sensorState's time provider.
 */
package app.sensor

import app.work.state.EngineHelpers
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.AudioTuple
import kotlinx.coroutines.flow.FlowCollector

class AudioTupleMapper(
    val downstream: FlowCollector<Any?>,
    val sensorState: AudioStateMonitor
) : FlowCollector<Any?>
{
    override suspend fun emit(value: Any?)
    {
        val audioState = value as AudioState
        // The checks run in order and the first true flag wins. With headphones connected and
        // speakerphone on, the route is HEADPHONES. The route is DEFAULT only when none of the
        // four flags is set.
        val audioRoute = when {
            audioState.headphonesConnected -> AudioTuple.AudioRoute.HEADPHONES
            audioState.speakerphoneOn -> AudioTuple.AudioRoute.SPEAKERPHONE
            audioState.bluetoothA2dpOn -> AudioTuple.AudioRoute.BLUETOOTHA_2DP
            audioState.bluetoothHeadsetConnected -> AudioTuple.AudioRoute.BLUETOOTH_HEADSET
            else -> AudioTuple.AudioRoute.DEFAULT
        }
        // Mode codes 0 through 4 map to named modes. Any other value, including negatives, becomes
        // UNKNOWN.
        val audioMode = when (audioState.audioMode) {
            0 -> AudioTuple.AudioMode.NORMAL
            1 -> AudioTuple.AudioMode.RINGTONE
            2 -> AudioTuple.AudioMode.IN_CALL
            3 -> AudioTuple.AudioMode.IN_COMMUNICATION
            4 -> AudioTuple.AudioMode.CALL_SCREENING
            else -> AudioTuple.AudioMode.UNKNOWN
        }
        // The timestamp is taken when the state is mapped, not carried over from the state.
        val timestamp = EngineHelpers.engineClockMillis(sensorState.filterEngineTimeProvider)
        val audioTuple =
            AudioTuple(
                audioRoute, audioState.outputVolume, audioState.musicPlaying, audioMode, timestamp
            )
        downstream.emit(audioTuple as Any?)
    }
}
