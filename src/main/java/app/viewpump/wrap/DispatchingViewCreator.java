/*
 * FallbackViewCreator whose behavior depends on kind. Kind 0 calls inflater.createView with each
 * prefix in the set a_2.e in turn and keeps the first non-null view. If no prefix gives one, it
 * returns a_2.b with the same inflater, name and attrs. Every other kind passes the call, parent
 * included, to a_2.a. Both kinds require a non-null name and context.
 */
package app.viewpump.wrap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import io.github.inflationx.viewpump.FallbackViewCreator;

public final class DispatchingViewCreator implements FallbackViewCreator {
    
    public final int kind;
    public final io.github.inflationx.viewpump.internal.a_2 inflater;

    public DispatchingViewCreator(io.github.inflationx.viewpump.internal.a_2 inflater, int kind) {
        super();
        this.kind = kind;
        if (kind != 1) {
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
            this.inflater = inflater;
        } else {
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
            this.inflater = inflater;
        }
    }

    @Override
    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        switch (kind) {
            case 0:
                Intrinsics.checkParameterIsNotNull(name, "name");
                Intrinsics.checkParameterIsNotNull(context, "context");
                View view = null;
                // try each class name prefix until one of them yields a view
                Iterator<String> prefixIterator =
                        ((Set<String>) io.github.inflationx.viewpump.internal.a_2.e).iterator();
                while (prefixIterator.hasNext()) {
                    String prefix = prefixIterator.next();
                    try {
                        // A ClassNotFoundException only moves on to the next prefix; other
                        // exceptions leave the method.
                        view = inflater.createView(name, prefix, attrs);
                        if (view != null) {
                            break;
                        }
                    } catch (ClassNotFoundException ignore) {
                    }
                }
                // view is still null when the set is empty or every prefix failed.
                return view == null ? io.github.inflationx.viewpump.internal.a_2.b(inflater, name, attrs) : view;
            default:
                Intrinsics.checkParameterIsNotNull(name, "name");
                Intrinsics.checkParameterIsNotNull(context, "context");
                return io.github.inflationx.viewpump.internal.a_2.a(inflater, parent, name, attrs);
        }
    }
}
