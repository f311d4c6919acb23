package app.viewpump.wrap;

import java.util.List;

import app.sensor.SensorHelpers;
import io.github.inflationx.viewpump.InflateRequest;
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
        SensorHelpers.checkArgumentNotNull(interceptors, "interceptors");
        SensorHelpers.checkArgumentNotNull(request, "request");
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
    }
}
