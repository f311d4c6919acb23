/*
 * Maps an Android Uri to a RecordingPlayer.
 */
package app.sensor;

import android.net.Uri;

public interface UriResolver {
    RecordingPlayer resolve(Uri uri);
}
