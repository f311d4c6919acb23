package app.sensor;

public final class SessionFactory3 implements ReaderFactory {
    public final modules.Provider sourceProvider;

    public SessionFactory3(modules.Provider provider) {
        this.sourceProvider = provider;
    }

    @Override  // app.sensor.ReaderFactory
    public final SensorSession createSession(TimedFlowSource2 timedFlowSource2) {
        // getClass() on a null sourceProvider throws NullPointerException before any session is
        // built.
        this.sourceProvider.getClass();
        return new SensorSession(timedFlowSource2);
    }
}
