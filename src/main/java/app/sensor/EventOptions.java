package app.sensor;

/** Type of the API component's getOptions(); no caller reads a member of it. */
public interface EventOptions {
}
