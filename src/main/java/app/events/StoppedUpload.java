/*
 * Stateless UploadState case exposed through the shared INSTANCE constant.
 */
package app.events;

public final class StoppedUpload extends UploadState {
    public static final StoppedUpload INSTANCE = new StoppedUpload();
}
