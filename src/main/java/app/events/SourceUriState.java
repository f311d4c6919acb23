package app.events;

import android.net.Uri;

import app.sensor.SensorHelpers;

/**
 * uri is checked on construction. equals is not overridden, so two states holding the same uri are
 * unequal.
 */
public final class SourceUriState extends SensorState {
    public final Uri uri;


    public SourceUriState(Uri uri) {
        SensorHelpers.checkParameterNotNull(uri, "uri");
        this.uri = uri;
    }
}
