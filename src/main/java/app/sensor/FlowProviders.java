/*
 * Gives callers six coroutine dispatchers, each under its own role name, so threads are chosen
 * through this one interface.
 */
package app.sensor;

public interface FlowProviders {
    kotlinx.coroutines.CoroutineDispatcher getSdkDispatcher();

    kotlinx.coroutines.CoroutineDispatcher getSensorDispatcher();

    kotlinx.coroutines.CoroutineDispatcher getBackgroundDispatcher();

    kotlinx.coroutines.CoroutineDispatcher getMainDispatcher();

    kotlinx.coroutines.CoroutineDispatcher getDefaultDispatcher();

    kotlinx.coroutines.CoroutineDispatcher getIoDispatcher();
}
