package app.sensor;

/**
 * The default settings the API component gives each permission checker it builds; it holds no
 * state.
 */
public final class PermissionDefaults {
}
