/*
 * Base64Codec backed by android.util.Base64 that passes the flags through unchanged, so flag 0
 * means Base64.DEFAULT with its line wrapping. Decoding malformed input throws
 * IllegalArgumentException from the platform call rather than returning a value.
 */
package com.talvario.mobilesdk.util.internal;

import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidBase64Codec implements Base64Codec {
    @Override
    public final byte[] decode(byte[] input, int flags) {
        Intrinsics.checkNotNullParameter(input, "input");
        byte[] bArrDecode = Base64.decode(input, flags);
        Intrinsics.checkNotNullExpressionValue(bArrDecode, "decode(...)");
        return bArrDecode;
    }

    @Override
    public final byte[] encode(byte[] input, int flags) {
        Intrinsics.checkNotNullParameter(input, "input");
        byte[] bArrEncode = Base64.encode(input, flags);
        Intrinsics.checkNotNullExpressionValue(bArrEncode, "encode(...)");
        return bArrEncode;
    }
}
