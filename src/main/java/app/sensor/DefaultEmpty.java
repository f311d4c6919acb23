/*
 * A stateless session event, shared through a single static instance.
 */
package app.sensor;

import org.jetbrains.annotations.NotNull;

public final class DefaultEmpty extends SessionEvent {
    @NotNull
    public static final DefaultEmpty instance = new DefaultEmpty();
}
