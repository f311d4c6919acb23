/*
 * Factory2 adapter in which both onCreateView overloads end in the four-argument one. That
 * overload builds an InflateRequest whose fallback is a FactoryDelegate around the wrapped
 * factory, and returns the view from the result. Subclasses that override the four-argument form
 * take over both entry points.
 */
package app.viewpump.wrap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import io.github.inflationx.viewpump.InflateRequest;

/**
 * Sends every inflation request through the ViewPump.get() pipeline, with the wrapped Factory2 as the
 * fallback creator.
 */
public class BaseFactory2 implements LayoutInflater.Factory2 {
    
    public final FactoryDelegate delegate;

    /**
     * A null factory2 makes checkParameterIsNotNull throw before any delegate exists.
     */
    public BaseFactory2(LayoutInflater.Factory2 factory2) {
        Intrinsics.checkParameterIsNotNull(factory2, "factory2");
        delegate = new FactoryDelegate(factory2);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(context, "context");
        return io.github.inflationx.viewpump.ViewPump.get()
                .inflate(new InflateRequest(name, context, attrs, parent, delegate)).view();
    }

    @Override
    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The three-argument form has no parent, so it passes null to the overridable
        // four-argument form.
        return onCreateView(null, name, context, attrs);
    }
}
