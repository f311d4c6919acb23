/*
 * Factory2 adapter that takes over both entry points of BaseFactory2 with its own fallback, an
 * InflaterFactory2ViewCreator built from the factory and the inflater. Requests go through
 * ViewPump.get().a, and the view comes from the result's a.
 */
package app.viewpump.wrap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import io.github.inflationx.viewpump.InflateRequest;

public final class ViewPumpFactory2 extends BaseFactory2 {
    
    public final InflaterFactory2ViewCreator delegate2;

    public ViewPumpFactory2(LayoutInflater.Factory2 factory2, io.github.inflationx.viewpump.internal.a_2 inflater) {
        super(factory2);
        // The inflater must be non-null; only factory2 is checked by super.
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        delegate2 = new InflaterFactory2ViewCreator(factory2, inflater);
    }

    /**
     * The parent's three-argument onCreateView calls this method, so both entries use delegate2.
     */
    @Override
    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(context, "context");
        return io.github.inflationx.viewpump.ViewPump.get()
                .a(new InflateRequest(name, context, attrs, parent, delegate2)).a;
    }

}
