package com.talvario.mobilesdk.crash.internal;

public final class TrailingSeparators {
    private static final String appendIfMissing(String str, char c) {
        // Appends c whenever the last character differs from c. Otherwise str is returned unchanged.
        if (kotlin.text.StringsKt.last(str) != c) {
            return str + c;
        }
        return str;
    }

    public static final String withTrailingChar(String str, char c) {
        return appendIfMissing(str, c);
    }
}
