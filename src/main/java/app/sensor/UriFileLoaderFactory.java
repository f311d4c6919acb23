package app.sensor;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Opens a recording at a content URI for playback. The content resolver and Gson given here are
 * shared by every reader it creates.
 */
public final class UriFileLoaderFactory implements UriResolver {
    public final com.google.gson.Gson gson;
    public final ContentResolver resolver;

    public UriFileLoaderFactory(ContentResolver contentResolver, com.google.gson.Gson gson) {
        SensorHelpers.checkParameterNotNull(contentResolver, "contentResolver");
        SensorHelpers.checkParameterNotNull(gson, "gson");
        this.resolver = contentResolver;
        this.gson = gson;
    }

    @Override
    public final RecordingPlayer resolve(Uri uri) {
        SensorHelpers.checkParameterNotNull(uri, "uri");
        PlaybackFileReader reader = new PlaybackFileReader(this.resolver, this.gson, uri);
        // The reader reads nothing until reset() opens it, and the playback reads the header at once.
        reader.reset();
        return reader;
    }
}
