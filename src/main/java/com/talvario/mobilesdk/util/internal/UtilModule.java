/*
 * A single shared module object whose methods build the util layer's default implementations;
 * three of the provider factories delegate to it. Every method except annotatedScope builds a new
 * object per call, and annotatedScope returns the one process-wide GlobalScope.
 */
package com.talvario.mobilesdk.util.internal;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.jvm.internal.Intrinsics;

public final class UtilModule {
    public static final UtilModule INSTANCE = new UtilModule();

    private UtilModule() {
    }

    public final BitmapCodec createBitmapCodec() {
        return new BitmapCodec();
    }

    public final Clocks createClocks() {
        return new SystemClocks();
    }

    public final CoroutineScope createCoroutineScope(Dispatchers dispatchers) {
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        // The scope runs its work on whatever dispatchers.main() returns. CoroutineScope adds its
        // own Job, so cancelling this scope cancels every child launched in it.
        return CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE.plus(dispatchers.main()));
    }

    public final CryptoProvider createCryptoProvider() {
        return new DefaultCryptoProvider();
    }

    public final Dispatchers createDispatchers() {
        return new DispatchersImpl();
    }

    @Annotated
    public final CoroutineScope annotatedScope() {
        // GlobalScope has no Job, so work launched in it is not cancelled by cancelling any scope
        // created here.
        return GlobalScope.INSTANCE;
    }

    public final TaggingSocketFactory createConfig() {
        return new TaggingSocketFactory();
    }

    public final Factory createLogger() {
        return new DefaultLogger();
    }

    public final Base64Codec createBase64Codec() {
        return new AndroidBase64Codec();
    }
}
