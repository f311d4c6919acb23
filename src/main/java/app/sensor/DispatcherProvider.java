package app.sensor;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The engine's dispatchers under the names its components use: the engine's own work runs on the
 * sdk dispatcher, blocking work on the background dispatcher.
 */
public interface DispatcherProvider extends FlowProviders {
    default CoroutineDispatcher dispatcher() {
        return getFlowA();
    }

    default CoroutineDispatcher getDispatcher() {
        return getFlowA();
    }

    default CoroutineDispatcher io() {
        return getFlowC();
    }

    default CoroutineDispatcher background() {
        return getFlowC();
    }

    default CoroutineDispatcher backgroundDispatcher() {
        return getFlowC();
    }

    default CoroutineDispatcher getBackgroundDispatcher() {
        return getFlowC();
    }
}
