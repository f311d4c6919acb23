package app.sensor;

/**
 * The permission checker that the API component builds for the location authorization check
 * (getPermissionChecker); callers only hold it. The component fills its four parts in after
 * construction.
 */
public final class LazyProvider {
    public PermissionChecker a;
    public BuildInfo b;
    public PermissionDefaults c;
    public ServiceInfoProvider d;
}
