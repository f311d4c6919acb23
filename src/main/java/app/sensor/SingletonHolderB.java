/*
 * Holds one eagerly created shared instance in INSTANCE and declares nothing else.
 */
package app.sensor;

public final class SingletonHolderB {
    public static final SingletonHolderB INSTANCE = new SingletonHolderB();
}
