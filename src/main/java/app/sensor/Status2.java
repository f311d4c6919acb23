/*
 * Reports an int status; the constants name -1, 0 and 1 as invalid, none and active.
 */
package app.sensor;

public interface Status2 {
    public static final int STATE_INVALID = -1;
    public static final int STATE_NONE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final SingletonHolderB DEFAULT = SingletonHolderB.INSTANCE;

    int getStatus();
}
