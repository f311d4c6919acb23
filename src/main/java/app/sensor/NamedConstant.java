/*
 * Base class that fixes one name string at construction time.
 */
package app.sensor;

public abstract class NamedConstant {
    public final String name;

    public NamedConstant(String str) {
        this.name = str;
    }
}
