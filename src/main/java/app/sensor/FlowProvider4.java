package app.sensor;

public interface FlowProvider4 {
    kotlinx.coroutines.flow.StateFlow getFlow();
}
