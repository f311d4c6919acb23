/*
 * Creates an ApiLogger for a tag by wrapping the tag in a new TaggedApiLogger; a null tag throws
 * before construction.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.internal.apilog.TaggedApiLogger;

public final class ApiLoggerFactory {
    public final ApiLogger createLogger(String tag) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tag, "tag");
        return new TaggedApiLogger(tag);
    }
}
