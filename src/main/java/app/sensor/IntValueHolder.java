package app.sensor;

import text.AbstractSerializer;

/**
 * Passes the int straight to the AbstractSerializer constructor and adds no state of its own.
 */
public final class IntValueHolder extends AbstractSerializer {

    public IntValueHolder(final int value) {
        super(value);
    }
}
