/*
 * Index-based lookup of recorded phone data, from an index and back to one.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedPhoneData;

public interface PhoneDataStore {
   RecordedPhoneData getRecordedData(int index);

   int indexOf(RecordedPhoneData data);
}
