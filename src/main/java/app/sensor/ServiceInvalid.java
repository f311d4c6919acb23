/*
 * Singleton status identifier that passes "service_invalid" to BaseIdentifier.
 */
package app.sensor;

public final class ServiceInvalid extends BaseIdentifier {
    public static final ServiceInvalid INSTANCE = new ServiceInvalid("service_invalid");

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof ServiceInvalid)) {
            return false;
        }
        ServiceInvalid i = (ServiceInvalid) that;
        // Any ServiceInvalid equals any other, whatever string it was built with, and the constant
        // hashCode keeps that consistent.
        return true;
    }

    @Override
    public final int hashCode() {
        return -1475496093;
    }

    @Override
    public final String toString() {
        return "ServiceInvalid";
    }

    /**
     * A public constructor, so instances besides INSTANCE can exist, yet they still compare equal
     * to it.
     */
    public ServiceInvalid(String status) {
        super(status);
    }
}
