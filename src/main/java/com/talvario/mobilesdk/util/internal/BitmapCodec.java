/*
 * Thin wrapper over Android bitmap handling: decodeStream forwards to BitmapFactory, and
 * compressToBytes turns a bitmap into image file bytes held in memory.
 */
package com.talvario.mobilesdk.util.internal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapCodec {
    public Bitmap decodeStream(InputStream is, Rect outPadding, BitmapFactory.Options opts) {
        // Returns null when the stream cannot be decoded, as BitmapFactory does.
        return BitmapFactory.decodeStream(is, outPadding, opts);
    }

    /**
     * Bit 2 sets the padding Rect to null and bit 4 sets the options to null, while the stream is
     * always passed as given.
     */
    public static Bitmap decodeStream$default(BitmapCodec bitmapCodec, InputStream inputStream, Rect rect, BitmapFactory.Options options, int i, Object obj) {
        if ((i & 2) != 0) {
            rect = null;
        }
        if ((i & 4) != 0) {
            options = null;
        }
        return bitmapCodec.decodeStream(inputStream, rect, options);
    }

    public byte[] compressToBytes(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is chosen when the bitmap has alpha because JPEG cannot store transparency. The
        // quality value of 100 only affects JPEG, since PNG ignores it.
        bitmap.compress(bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
        return byteArray;
    }
}
