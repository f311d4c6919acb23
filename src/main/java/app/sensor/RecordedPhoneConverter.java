/*
 * Converts between an integer call state and RecordedPhoneData.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedPhoneData;
import kotlin.jvm.internal.Intrinsics;

public final class RecordedPhoneConverter implements PhoneDataStore {
    @Override
    public final RecordedPhoneData getRecordedData(int i) {
        return new RecordedPhoneData(i);
    }

    @Override
    public final int indexOf(RecordedPhoneData recordedData) {
        Intrinsics.checkNotNullParameter(recordedData, "recordedData");
        // Returns the stored call state, not a position in any list.
        return recordedData.getCallState();
    }
}
