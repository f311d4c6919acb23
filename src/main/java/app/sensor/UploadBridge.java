/*
 * Declares builders for an engine controller and a batch collector from upload collaborators.
 */
package app.sensor;

import app.events.EngineController;

public interface UploadBridge {
    EngineController createRequest(RecordingManagerDelegate recordingManagerDelegate);
    BatchCollector createSession(UploadOrchestrator uploadOrchestrator);
}
