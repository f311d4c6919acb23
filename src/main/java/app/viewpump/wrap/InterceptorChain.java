package app.viewpump.wrap;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import io.github.inflationx.viewpump.InflateRequest;
import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.Interceptor;

/**
 * Carries the interceptor list, the current position in it and the request. The list and the
 * request must not be null; index is not range-checked.
 */
public final class InterceptorChain implements Interceptor.Chain {

    public final List<? extends Interceptor> interceptors;
    public final int index;
    public final InflateRequest request;

    public InterceptorChain(List<? extends Interceptor> interceptors, int index, InflateRequest request) {
        Intrinsics.checkParameterIsNotNull(interceptors, "interceptors");
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
    }

    @Override
    public InflateRequest request() {
        return this.request;
    }

    /**
     * Hands the request to the interceptor at index, with a chain positioned after it. Running
     * past the last interceptor is an error: the last one must not call proceed.
     */
    @Override
    public InflateResult proceed(InflateRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        if (this.index >= this.interceptors.size()) {
            throw new AssertionError("no interceptors added to the chain");
        }
        Interceptor interceptor = this.interceptors.get(this.index);
        return interceptor.intercept(new InterceptorChain(this.interceptors, this.index + 1, request));
    }
}
