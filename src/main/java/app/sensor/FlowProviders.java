package app.sensor;

public interface FlowProviders {
    /**
     * Six separate getters; callers pick one by name.
     */
    kotlinx.coroutines.x_2 getFlowA();

    kotlinx.coroutines.x_2 getFlowB();

    kotlinx.coroutines.x_2 getFlowC();

    kotlinx.coroutines.x_2 getFlowD();

    kotlinx.coroutines.x_2 getFlowE();

    kotlinx.coroutines.x_2 getFlowF();
}
