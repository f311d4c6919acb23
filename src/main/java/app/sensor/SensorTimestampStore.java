/*
 * Persists two sync timestamps in SharedPreferences. One is the last end time, a plain long where
 * -1 means never stored. The other is a potential start time that may be absent. Writes use apply,
 * so the in-memory value changes at once and disk is updated later.
 */
package app.sensor;

import android.content.SharedPreferences;

public final class SensorTimestampStore implements TimestampStore {
    public final SharedPreferences preferences;

    public SensorTimestampStore(SharedPreferences sharedPreferences) {
        SensorHelpers.checkParameterNotNull(sharedPreferences, "sharedPreferences");
        this.preferences = sharedPreferences;
    }

    @Override
    public long getSyncTime() {
        // Returns -1 until setTimestamp has stored a value.
        return this.preferences.getLong("last_end", -1);
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.preferences.edit().putLong("last_end", timestamp).apply();
    }

    @Override
    public Long getTimestamp() {
        // Checking contains first separates an absent key, which gives null, from a stored value;
        // a stored -1 is returned as -1.
        if (this.preferences.contains("last_potential_start")) {
            return Long.valueOf(this.preferences.getLong("last_potential_start", -1));
        }
        return null;
    }

    @Override
    public void setTimestampBoxed(Long timestamp) {
        SharedPreferences.Editor editor;
        SharedPreferences.Editor edit = this.preferences.edit();
        if (timestamp != null) {
            editor = edit.putLong("last_potential_start", timestamp.longValue());
        } else {
            // Passing null removes the key, so getTimestamp returns null again afterwards.
            editor = edit.remove("last_potential_start");
        }
        editor.apply();
    }
}
