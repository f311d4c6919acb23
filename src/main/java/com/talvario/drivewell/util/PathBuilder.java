package com.talvario.drivewell.util;

import android.net.Uri;

/**
 * Builds a server path from a base path, further path segments (taken as written, so "api/v1"
 * adds two) and query parameters (encoded).
 */
public class PathBuilder {
    private final Uri.Builder mBuilder;

    private PathBuilder(Uri.Builder builder) {
        mBuilder = builder;
    }

    public static PathBuilder make(String basePath) {
        return new PathBuilder(Uri.parse(basePath).buildUpon());
    }

    public PathBuilder appendPathSegment(String segment) {
        mBuilder.appendEncodedPath(segment);
        return this;
    }

    public PathBuilder appendQueryParameter(String key, String value) {
        mBuilder.appendQueryParameter(key, value);
        return this;
    }

    public String build() {
        return mBuilder.build().toString();
    }
}
