/*
 * Ends the interceptor chain: it runs the request's fallback creator and never calls proceed, so
 * interceptors listed after it are not reached.
 */
package app.viewpump.wrap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import io.github.inflationx.viewpump.FallbackViewCreator;
import io.github.inflationx.viewpump.InflateRequest;
import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.Interceptor;

public final class ViewFactoryInterceptor implements Interceptor {
    @Override
    public final InflateResult intercept(Interceptor.Chain chain) {
        // Any Chain that is not an InterceptorChain makes this cast throw ClassCastException.
        InflateRequest original = ((InterceptorChain) chain).request;
        FallbackViewCreator delegate = original.fallbackViewCreator();
        String name = original.name();
        Context context = original.context();
        AttributeSet attrs = original.attrs();
        View viewCreated = delegate.onCreateView(original.parent(), name, context, attrs);
        // The result names the created view's class, for example a subclass's full name for a
        // TextView request. It keeps the requested name only when no view was made.
        return new InflateResult(viewCreated, viewCreated != null ? viewCreated.getClass().getName() : name, context, attrs);
    }
}
