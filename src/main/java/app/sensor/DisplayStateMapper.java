package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedDisplayStateData;

/**
 * Interface for mapping between different display state representations.
 */
public interface DisplayStateMapper {
  /**
   * Converts a model StatusProvider to a recorded RecordedDisplayStateData.
   *
   * @param model The model instance to convert
   * @return The equivalent RecordedDisplayStateData instance
   */
  RecordedDisplayStateData toRecorded(StatusProvider model);

  /**
   * Converts a recorded RecordedDisplayStateData to a model StatusProvider.
   *
   * @param recorded The recorded instance to convert
   * @return The equivalent StatusProvider instance
   */
  StatusProvider toModel(RecordedDisplayStateData recorded);
}
