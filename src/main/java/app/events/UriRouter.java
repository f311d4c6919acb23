package app.events;

import android.net.Uri;

import kotlinx.coroutines.flow.h_2;

/**
 * Same members as UriSink: URI and error streams, plus submitUri and clear.
 */
public interface UriRouter
{
    h_2 observeUris();
    void submitUri(Uri uri);
    h_2 observeErrors();
    void clear();
}
