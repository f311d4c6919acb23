/*
 * Abstract base that keeps one string, assigned once in the constructor.
 */
package app.sensor;

public abstract class NamedValue {
    public final String name;

    public NamedValue(String str) {
        this.name = str;
    }
}
