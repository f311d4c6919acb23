package app.api;

/** Passed to the sensor engine API component's factory; no caller reads a member of it. */
public interface TokenStore {
}
