/*
 * Declares a suspending step that maps a list of files to another list of files through the
 * continuation.
 */
package app.sensor;

import java.io.File;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface FileListProcessor {
    Object filterFiles(List<? extends File> list, Continuation<? super List<? extends File>> continuation);
}
