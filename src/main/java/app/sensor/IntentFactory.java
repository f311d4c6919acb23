package app.sensor;

import android.content.Intent;

/**
 * Interface to make [Intent]s
 *
 */
public interface IntentFactory {
    /**
     * Builds an Intent from a single string value.
     */
    public Intent createIntent(String value);
}
