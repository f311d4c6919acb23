package com.talvario.sdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Locale;

/**
 * Text helpers of the SDK's logs and tuples: shortening of values that should not appear whole in
 * a log, hex of bytes, and one-way hashes of identifiers such as Wi-Fi names.
 */
public final class StringUtils {

    private static final int SHORTENED_LENGTH = 8;

    private StringUtils() {
    }

    /** The first 8 characters followed by "...", or the whole text when it is not longer. */
    public static String getShortenedString(String s) {
        return getShortenedString(s, SHORTENED_LENGTH);
    }

    public static String getShortenedString(String s, int length) {
        if (s == null) {
            return "null";
        }
        return s.length() <= length ? s : s.substring(0, length) + "...";
    }

    /** Lower-case hex of the bytes, two digits each. */
    public static String getHex(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    /** The items separated by commas. */
    public static String getString(Collection<?> items) {
        if (items == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(item);
        }
        return sb.toString();
    }

    /** The SHA-256 of the text in hex; null for null. */
    public static String hash(String s) {
        if (s == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return getHex(digest.digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The language tag of the device's locale, e.g. "en-US". */
    public static String getLanguage() {
        return Locale.getDefault().toLanguageTag();
    }
}
