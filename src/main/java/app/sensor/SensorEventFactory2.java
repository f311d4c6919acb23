/*
 * Creates SensorEvent objects directly: the int constructor is looked up once when the factory is
 * built and invoked on each call.
 */
package app.sensor;

import android.hardware.SensorEvent;

import java.lang.reflect.Constructor;

public final class SensorEventFactory2 implements SensorEventCreator {
    public final Constructor eventConstructor;

    public SensorEventFactory2() {
        try {
            // SensorEvent's constructor is not public, so it is reached through reflection
            Class[] parameterTypes = {Integer.TYPE};
            Constructor<SensorEvent> declaredConstructor = SensorEvent.class.getDeclaredConstructor(parameterTypes);
            declaredConstructor.setAccessible(true);
            this.eventConstructor = declaredConstructor;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final SensorEvent createSensorEvent(int i) {
        try {
            Object[] args = {i};
            // The int is boxed into the argument array. An exception thrown inside the constructor
            // arrives wrapped in InvocationTargetException and is rethrown unchanged.
            Object instance = eventConstructor.newInstance(args);
            SensorHelpers.checkNotNullMessage(instance, "newInstance(...)");
            return (SensorEvent) instance;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // The cast is erased, so th leaves with its own type. The RuntimeException return type
        // lets callers write throw sneakyThrow(th).
        throw (T) th;
    }
}
