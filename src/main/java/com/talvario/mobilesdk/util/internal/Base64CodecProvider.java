/*
 * Dagger factory for Base64Codec. The factory itself is one shared instance kept by the nested
 * holder class. get, provideCodec and createCodec all call UtilModule, which builds a new
 * AndroidBase64Codec on every call, so this class never hands the same codec to two callers.
 */
package com.talvario.mobilesdk.util.internal;

public final class Base64CodecProvider implements dagger.internal.Factory {

    public static final class Base64CodecProviderHolder {
        private static final Base64CodecProvider INSTANCE = new Base64CodecProvider();

        private Base64CodecProviderHolder() {
        }

        public static Base64CodecProvider getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public final Object get() {
        return createCodec();
    }

    public final Base64Codec provideCodec() {
        return createCodec();
    }

    public static Base64CodecProvider create() {
        return Base64CodecProviderHolder.getInstance();
    }

    public static Base64Codec createCodec() {
        return UtilModule.INSTANCE.createBase64Codec();
    }
}
