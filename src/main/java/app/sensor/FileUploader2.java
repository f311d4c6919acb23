/*
 * Suspending upload of a list of files against a FileStorage, completing with Unit.
 */
package app.sensor;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FileUploader2 {
    public abstract Object upload(List<? extends File> list, FileStorage fileStorage, Continuation<? super Unit> continuation);
}
