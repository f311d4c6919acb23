package app.sensor;

/**
 * Receives one RecordingConfiguration result per onResult call.
 */
public interface ResultCallback {
   void onResult(RecordingConfiguration result);
}
