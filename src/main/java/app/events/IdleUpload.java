/*
 * Stateless UploadState case exposed through the shared INSTANCE constant.
 */
package app.events;

public final class IdleUpload extends UploadState {
    public static final IdleUpload INSTANCE = new IdleUpload();
}
