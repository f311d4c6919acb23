package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadContext;

import org.jetbrains.annotations.Nullable;

/**
 * Provides the current [UploadContext]
 * @property uploadContext Upload context
 */
public interface UploadContextProvider {
    /**
     * May return null, and callers must handle that case.
     */
    @Nullable
    UploadContext getUploadContext();
}
