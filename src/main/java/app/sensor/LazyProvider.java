package app.sensor;

/**
 * The permission checker that the API component builds for the location authorization check
 * (getPermissionChecker); callers only hold it.
 */
public interface LazyProvider {
}
