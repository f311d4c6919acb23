package app.sensor;

/**
 * Turns a TimedFlowSource2 into a DelegatingFlowSource2.
 */
public interface ReaderFactory {
  DelegatingFlowSource2 createReader(TimedFlowSource2 source);
}
