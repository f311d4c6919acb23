package app.viewpump.wrap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import io.github.inflationx.viewpump.InflateRequest;

/**
 * Adapter for the one-method Factory interface. Requests enter the ViewPump.get() pipeline with a null
 * parent and the wrapped factory as fallback.
 */
public final class ViewPumpFactory implements LayoutInflater.Factory {
    
    public final FactoryDelegate factoryDelegate;

    public ViewPumpFactory(LayoutInflater.Factory factory) {
        Intrinsics.checkParameterIsNotNull(factory, "factory");
        factoryDelegate = new FactoryDelegate(factory);
    }

    @Override
    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(context, "context");
        return io.github.inflationx.viewpump.ViewPump.get()
                .inflate(new InflateRequest(name, context, attrs, null, factoryDelegate)).view();
    }

}
