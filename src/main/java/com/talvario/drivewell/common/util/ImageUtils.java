/*
 * Turns a drawable resource into compressed image bytes.
 */
package com.talvario.drivewell.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public final class ImageUtils {
    public static final String CA_CONTACT_PROFILE_PHOTO = "ca_contact_profile_photo.png";
    public static final int $stable = 0;
    public static final ImageUtils INSTANCE = new ImageUtils();

    private ImageUtils() {
    }

    /**
     * Decodes the resource id to a bitmap, then compresses it as JPEG at quality 50, so the bytes
     * are lossy and hold no transparency. The id must name a resource that BitmapFactory can
     * decode, because compress is called on the decoded bitmap directly.
     */
    public static byte[] getImageByteArrayFromDrawable(Context context, int i) {
        Bitmap bitmapDecodeResource = BitmapFactory.decodeResource(context.getResources(), i);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmapDecodeResource.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return byteArray;
    }
}
