package app.sensor;

public interface FlowProviders {
    /**
     * Six separate getters; callers pick one by name.
     */
    kotlinx.coroutines.CoroutineDispatcher getFlowA();

    kotlinx.coroutines.CoroutineDispatcher getFlowB();

    kotlinx.coroutines.CoroutineDispatcher getFlowC();

    kotlinx.coroutines.CoroutineDispatcher getFlowD();

    kotlinx.coroutines.CoroutineDispatcher getFlowE();

    kotlinx.coroutines.CoroutineDispatcher getFlowF();

    /** The default dispatcher of the engine's work, the same as getFlowA (as DispatcherProvider.dispatcher). */
    default kotlinx.coroutines.CoroutineDispatcher dispatcher() {
        return getFlowA();
    }
}
