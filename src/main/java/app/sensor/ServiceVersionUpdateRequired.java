/*
 * Singleton status identifier that passes "service_version_update_required" to BaseIdentifier.
 */
package app.sensor;

public final class ServiceVersionUpdateRequired extends BaseIdentifier {
    public static final ServiceVersionUpdateRequired INSTANCE = new ServiceVersionUpdateRequired("service_version_update_required");

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof ServiceVersionUpdateRequired)) {
            return false;
        }
        ServiceVersionUpdateRequired i = (ServiceVersionUpdateRequired) that;
        // The type check alone decides equality, so the status string never matters.
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed value, which matches equals treating all instances of the class alike.
        return 2071811820;
    }

    @Override
    public final String toString() {
        return "ServiceVersionUpdateRequired";
    }

    public ServiceVersionUpdateRequired(String status) {
        super(status);
    }
}
