package app.sensor;

public interface FlowProvider4 {
    kotlinx.coroutines.flow.e0_2 getFlow();
}
