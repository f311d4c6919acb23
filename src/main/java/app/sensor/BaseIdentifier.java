/*
 * Abstract base that stores one immutable label string for its subclasses.
 */
package app.sensor;

public abstract class BaseIdentifier {
    public final String label;

    public BaseIdentifier(String label) {
        this.label = label;
    }
}
