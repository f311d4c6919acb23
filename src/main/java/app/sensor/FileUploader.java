/*
 * Uploads a file by wrapping it as a text/plain okhttp RequestBody and passing it, with the file's
 * name, to UploadApi2.uploadChunk, following the Kotlin suspend calling convention.
 */
package app.sensor;

import java.io.File;
import java.util.regex.Pattern;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

public final class FileUploader implements RecordingFileReader {
    public final UploadApi2 tickFileApi;


    public FileUploader(UploadApi2 tickFileApi) {
        super();
        Intrinsics.checkNotNullParameter(tickFileApi, "tickFileApi");
        this.tickFileApi = tickFileApi;
    }

    @Override
    public final Object loadRecording(File file, Continuation $completion) {
        okhttp3.RequestBody.Companion companion = okhttp3.RequestBody.Companion;
        okhttp3.MediaType file2 = okhttp3.MediaType.parse("text/plain");
        Intrinsics.checkNotNullParameter(file, "<this>");
        // The body reads the file when the request is written, so the file must still exist while
        // uploadChunk runs.
        okhttp3.RequestBody requestBody = companion.create(file, file2);
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");

        Object result = this.tickFileApi
                .uploadChunk(name, requestBody, $completion);

        // If uploadChunk suspends, its marker is passed up so the caller suspends too; otherwise
        // its result is dropped and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }

        return kotlin.Unit.INSTANCE;
    }

}
