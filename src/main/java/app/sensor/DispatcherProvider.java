package app.sensor;

/**
 * The engine's dispatchers as its components take them: the engine's own work runs on the sdk
 * dispatcher, blocking work on the background dispatcher.
 */
public interface DispatcherProvider extends FlowProviders {
}
