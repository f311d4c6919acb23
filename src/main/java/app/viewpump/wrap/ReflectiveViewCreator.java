/*
 * Creates a view by loading the class called name and calling one of its public constructors. It
 * tries (Context, AttributeSet) first and (Context) second. Checked reflection failures are
 * printed and give null, and unchecked ones are rethrown. name must be a fully qualified class
 * name, because Class.forName does not add any package prefix.
 */
package app.viewpump.wrap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import io.github.inflationx.viewpump.FallbackViewCreator;

public final class ReflectiveViewCreator implements FallbackViewCreator {

    public static final Class<?>[] CONSTRUCTOR_SIGNATURE_1 = new Class[]{Context.class};
    public static final Class<?>[] CONSTRUCTOR_SIGNATURE_2 = new Class[]{Context.class,
            AttributeSet.class};

    @Override
    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(context, "context");
        try {
            // A class that is not a View makes asSubclass throw ClassCastException, which the last
            // branch rethrows.
            Class<? extends View> viewClass = Class.forName(name).asSubclass(View.class);
            Constructor<? extends View> constructor;
            Object[] args;
            try {
                constructor = viewClass.getConstructor(Arrays.copyOf(CONSTRUCTOR_SIGNATURE_2, 2));
                Intrinsics.checkExpressionValueIsNotNull(constructor, "clazz.getConstructor(*CONSTRUCTOR_SIGNATURE_2)");
                args = new Object[]{context, attrs};
            } catch (NoSuchMethodException ignore) {
                // If this one-argument constructor is also missing, its NoSuchMethodException
                // reaches the outer catch and the result is null.
                constructor = viewClass.getConstructor(Arrays.copyOf(CONSTRUCTOR_SIGNATURE_1, 1));
                Intrinsics.checkExpressionValueIsNotNull(constructor, "clazz.getConstructor(*CONSTRUCTOR_SIGNATURE_1)");
                args = new Object[]{context};
            }

            // setAccessible lets newInstance run even when the class itself is not public.
            constructor.setAccessible(true);
            return constructor.newInstance(Arrays.copyOf(args, args.length));
        } catch (Exception e) {
            if (e instanceof ClassNotFoundException) {
                e.printStackTrace();
            } else if (e instanceof NoSuchMethodException) {
                e.printStackTrace();
            } else if (e instanceof IllegalAccessException) {
                e.printStackTrace();
            } else if (e instanceof InstantiationException) {
                e.printStackTrace();
            } else if (e instanceof InvocationTargetException) {
                // InvocationTargetException wraps an exception thrown inside the view's
                // constructor.
                e.printStackTrace();
            } else {
                // only unchecked exceptions are left at this point
                throw (RuntimeException) e;
            }
        }
        // Reached only after a checked failure has been printed.
        return null;
    }

}
