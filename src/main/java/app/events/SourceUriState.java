/*
 * SensorState case that carries a non-null Android Uri as its source.
 */
package app.events;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class SourceUriState extends SensorState {
    public final Uri uri;


    public SourceUriState(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.uri = uri;
    }
}
