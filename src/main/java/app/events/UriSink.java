package app.events;

import android.net.Uri;

import kotlinx.coroutines.flow.h_2;

/**
 * URIs go in through submitUri. observeUris and observeErrors return h_2 streams.
 */
public interface UriSink
{
    h_2 observeErrors();
    void submitUri(Uri uri);
    void clear();
    h_2 observeUris();
}
