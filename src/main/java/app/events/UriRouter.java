/*
 * Accepts Android Uris, can be cleared, and streams Uris and errors as Flows.
 */
package app.events;

import android.net.Uri;

import kotlinx.coroutines.flow.Flow;

public interface UriRouter
{
    Flow observeUris();
    void submitUri(Uri uri);
    Flow observeErrors();
    void clear();
}
