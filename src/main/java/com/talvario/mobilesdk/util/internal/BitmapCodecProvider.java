/*
 * Dagger factory for BitmapCodec. One factory instance is shared through the holder class, but
 * every get, provideCodec or createCodec call goes to UtilModule, which returns a new BitmapCodec
 * each time, so no codec is shared.
 */
package com.talvario.mobilesdk.util.internal;

public final class BitmapCodecProvider implements dagger.internal.Factory {

    public static final class BitmapCodecProviderHolder {
        private static final BitmapCodecProvider INSTANCE = new BitmapCodecProvider();

        private BitmapCodecProviderHolder() {
        }

        public static BitmapCodecProvider getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public final Object get() {
        return createCodec();
    }

    public final BitmapCodec provideCodec() {
        return createCodec();
    }

    public static BitmapCodecProvider create() {
        return BitmapCodecProviderHolder.getInstance();
    }

    public static BitmapCodec createCodec() {
        return UtilModule.INSTANCE.createBitmapCodec();
    }
}
