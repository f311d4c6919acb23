/*
 * Declares a suspending call that loads a recording from a given file.
 */
package app.sensor;

import java.io.File;

import kotlin.coroutines.Continuation;

public interface RecordingFileReader {
    Object loadRecording(File file, Continuation<? super kotlin.Unit> continuation);
}
