/*
 * Mutable holder for a length, an untyped payload and a flag, with no behaviour of its own.
 */
package text;

public final class ValueHolder {
    public int length;

    public Object payload;

    public boolean flag;
}
