package app.events;

/**
 * State of the sensor recorder: idle, recording to a uri, or stopped.
 */
public abstract sealed class UploadState permits IdleUpload, UriUpload, StoppedUpload {
}
