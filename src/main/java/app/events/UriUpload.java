/*
 * UploadState case that carries the non-null Android Uri to upload.
 */
package app.events;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class UriUpload extends UploadState {
    public final Uri uri;


    public UriUpload(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.uri = uri;
    }
}
