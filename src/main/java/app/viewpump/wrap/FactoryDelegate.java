/*
 * FallbackViewCreator that forwards to a wrapped LayoutInflater factory. The constructor used sets
 * kind: 0 for a Factory2, which receives the parent, and 1 for a plain Factory, which does not.
 * onCreateView switches on kind to pick the call.
 */
package app.viewpump.wrap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import io.github.inflationx.viewpump.FallbackViewCreator;

public class FactoryDelegate implements FallbackViewCreator {
    
    public final int kind;
    public final LayoutInflater.Factory factory;

    public FactoryDelegate(LayoutInflater.Factory2 factory2) {
        super();
        this.kind = 0;
        Intrinsics.checkParameterIsNotNull(factory2, "factory2");
        this.factory = factory2;
    }

    public FactoryDelegate(LayoutInflater.Factory factory) {
        super();
        this.kind = 1;
        Intrinsics.checkParameterIsNotNull(factory, "factory");
        this.factory = factory;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        switch (kind) {
            case 0:
                Intrinsics.checkParameterIsNotNull(name, "name");
                Intrinsics.checkParameterIsNotNull(context, "context");
                // The cast holds because only the Factory2 constructor sets kind 0.
                return ((LayoutInflater.Factory2) factory).onCreateView(parent, name, context, attrs);
            default:
                Intrinsics.checkParameterIsNotNull(name, "name");
                Intrinsics.checkParameterIsNotNull(context, "context");
                // parent is dropped because Factory.onCreateView has no parameter for it.
                return factory.onCreateView(name, context, attrs);
        }
    }

}
