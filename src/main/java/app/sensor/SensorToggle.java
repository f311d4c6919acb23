/*
 * A contract for a switchable sensor feature whose state can also be reloaded through a suspending
 * refresh.
 */
package app.sensor;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface SensorToggle {
    boolean isEnabled();
    void setEnabled(boolean enabled);
    Object refresh(Continuation<? super Unit> continuation);
}
