/*
 * Contract that turns an upload chunk into bytes, optionally compressed.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadChunk;

public interface ChunkEncoder {
    byte[] encodeChunk(UploadChunk uploadChunk, boolean compress);
}
