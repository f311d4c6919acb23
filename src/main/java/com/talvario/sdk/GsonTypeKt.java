package com.talvario.sdk;

import java.lang.reflect.Type;

public final class GsonTypeKt {
    /**
     * throw null raises a NullPointerException on every direct Java call.
     */
    public static final <T> Type gsonType() {
        // The type argument only exists where Kotlin inlines this function; a direct call fails.
        throw null;
    }
}
