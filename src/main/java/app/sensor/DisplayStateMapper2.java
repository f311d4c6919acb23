/*
 * Converts display state to and from its recorded form, keeping only the enabled flag. Because the
 * recorded data is returned as a StatusProvider, toModel hands back the same object it receives.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedDisplayStateData;

public final class DisplayStateMapper2 implements DisplayStateMapper {

    @Override
    public final RecordedDisplayStateData toRecorded(StatusProvider displayState) {
        SensorHelpers.checkParameterNotNull(displayState, "displayState");
        return new RecordedDisplayStateData(displayState.isEnabled());
    }

    @Override
    public final StatusProvider toModel(RecordedDisplayStateData recordedData) {
        SensorHelpers.checkParameterNotNull(recordedData, "recordedData");
        return recordedData;
    }
}
