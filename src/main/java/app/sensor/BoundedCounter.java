package app.sensor;

import text.AbstractSerializer;

public final class BoundedCounter extends AbstractSerializer {
    /**
     * capacity is passed straight to AbstractSerializer without any check here.
     */
    public BoundedCounter(int capacity) {
        super(capacity);
    }
}
