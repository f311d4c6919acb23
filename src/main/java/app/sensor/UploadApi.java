/*
 * Suspend-style upload of a byte array with a push token that completes with an UploadResult.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadResult;

public interface UploadApi {
    Object upload(byte[] bytes, String pushToken, kotlin.coroutines.Continuation<? super UploadResult> continuation);
}
