/*
 * Holds one static AtomicBoolean flag, false until some caller sets it.
 */
package app.sensor;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SingletonFlags {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
}
