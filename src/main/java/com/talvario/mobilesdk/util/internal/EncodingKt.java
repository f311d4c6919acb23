/*
 * Converts between text and Base64 through any Base64Codec. Strings are encoded as UTF-8 before
 * Base64 encoding, and Base64 text is read as US-ASCII bytes before decoding.
 * decodeAsciiBase64ToUtf8 builds on decodeAsciiBase64ToBytes and encodeUtf8ToBase64 builds on
 * encodeBytesToAsciiBase64, so each conversion rule lives in one method. Each $default variant
 * sets the flags to 0 when mask bit 2 is set.
 */
package com.talvario.mobilesdk.util.internal;

import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;

public final class EncodingKt {

    /**
     * Base64 uses only ASCII characters, so this charset is enough to turn encoded bytes into text
     * and back.
     */
    private static final Charset ASCII_CHARSET = Charset.forName("US-ASCII");

    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    private static void emptyInit() {
    }

    private static void emptyReset() {
    }

    /**
     * For example, "hi" becomes the bytes 0x68 0x69, which Base64 encodes to "aGk="; with
     * AndroidBase64Codec and flag 0, the platform default also appends a line break.
     */
    public static final String encodeUtf8ToBase64(Base64Codec base64Codec, String str, int i) {
        Intrinsics.checkNotNullParameter(base64Codec, "<this>");
        Intrinsics.checkNotNullParameter(str, "input");
        Charset UTF_8 = UTF8_CHARSET;
        Intrinsics.checkNotNullExpressionValue(UTF_8, "UTF_8");
        byte[] bytes = str.getBytes(UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        return encodeBytesToAsciiBase64(base64Codec, bytes, i);
    }

    public static String encodeUtf8ToBase64$default(Base64Codec base64Codec, String str, int i, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            i = 0;
        }
        return encodeUtf8ToBase64(base64Codec, str, i);
    }

    public static final byte[] decodeAsciiBase64ToBytes(Base64Codec base64Codec, String str, int i) {
        Intrinsics.checkNotNullParameter(base64Codec, "<this>");
        Intrinsics.checkNotNullParameter(str, "input");
        Charset US_ASCII = ASCII_CHARSET;
        Intrinsics.checkNotNullExpressionValue(US_ASCII, "US_ASCII");
        // Characters outside ASCII become '?' bytes here, so such input reaches the codec as
        // invalid Base64 instead of failing at this step.
        byte[] bytes = str.getBytes(US_ASCII);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        return base64Codec.decode(bytes, i);
    }

    public static byte[] decodeAsciiBase64ToBytes$default(Base64Codec base64Codec, String str, int i, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            i = 0;
        }
        return decodeAsciiBase64ToBytes(base64Codec, str, i);
    }

    public static final String decodeAsciiBase64ToUtf8(Base64Codec base64Codec, String str, int i) {
        Intrinsics.checkNotNullParameter(base64Codec, "<this>");
        Intrinsics.checkNotNullParameter(str, "input");
        byte[] bArrDecodeAsciiBase64ToBytes = decodeAsciiBase64ToBytes(base64Codec, str, i);
        Charset UTF_8 = UTF8_CHARSET;
        Intrinsics.checkNotNullExpressionValue(UTF_8, "UTF_8");
        // Byte sequences that are not valid UTF-8 become replacement characters instead of
        // throwing.
        return new String(bArrDecodeAsciiBase64ToBytes, UTF_8);
    }

    public static String decodeAsciiBase64ToUtf8$default(Base64Codec base64Codec, String str, int i, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            i = 0;
        }
        return decodeAsciiBase64ToUtf8(base64Codec, str, i);
    }

    /**
     * The encoded bytes are all ASCII, so reading them as US-ASCII gives exactly the Base64 text.
     */
    public static final String encodeBytesToAsciiBase64(Base64Codec base64Codec, byte[] bArr, int i) {
        Intrinsics.checkNotNullParameter(base64Codec, "<this>");
        Intrinsics.checkNotNullParameter(bArr, "input");
        byte[] bArrEncoded = base64Codec.encode(bArr, i);
        Charset US_ASCII = ASCII_CHARSET;
        Intrinsics.checkNotNullExpressionValue(US_ASCII, "US_ASCII");
        return new String(bArrEncoded, US_ASCII);
    }

    public static String encodeBytesToAsciiBase64$default(Base64Codec base64Codec, byte[] bArr, int i, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            i = 0;
        }
        return encodeBytesToAsciiBase64(base64Codec, bArr, i);
    }
}
