package app.sensor;

import android.content.Intent;

/**
 * Reads the last sticky broadcast of an action without subscribing to it. Null when none was sent.
 */
public interface StickyIntentFetcher {
    Intent fetch(String action);
}
