/*
 * Declares file access where both loaders are suspending calls that may return COROUTINE_SUSPENDED
 * instead of a result.
 */
package app.sensor;

import java.io.File;
import java.util.List;
import kotlin.coroutines.Continuation;

public interface FileStorage {
    File getFile();

    Object loadFile(String str, Continuation<? super File> continuation);

    Object loadFiles(Continuation<? super List<? extends File>> continuation);
}
