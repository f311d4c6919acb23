/*
 * Offers the same operations as UriRouter under a separate interface: submit, clear, and observe
 * Uris and errors.
 */
package app.events;

import android.net.Uri;

import kotlinx.coroutines.flow.Flow;

public interface UriSink
{
    Flow observeErrors();
    void submitUri(Uri uri);
    void clear();
    Flow observeUris();
}
