/*
 * Holds one eagerly created shared instance in INSTANCE and declares nothing else.
 */
package app.sensor;

public final class SingletonHolderA {
    public static final SingletonHolderA INSTANCE = new SingletonHolderA();
}
