/*
 * Identifier for the service-updating state, with one shared instance named "service_updating".
 */
package app.sensor;

public final class ServiceUpdatingState extends BaseIdentifier {
    public static final ServiceUpdatingState serviceUpdating = new ServiceUpdatingState("service_updating");

    public ServiceUpdatingState(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceUpdatingState)) {
            return false;
        }
        ServiceUpdatingState serviceUpdatingState = (ServiceUpdatingState) obj;
        // Any two instances are equal whatever their names, which matches the fixed hash code.
        // toString ignores the name as well.
        return true;
    }

    @Override
    public final int hashCode() {
        return -2091896998;
    }

    @Override
    public final String toString() {
        return "ServiceUpdating";
    }
}
