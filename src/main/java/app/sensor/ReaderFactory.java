package app.sensor;

/**
 * Turns a AudioStateSource into a DelegatingFlowSource2.
 */
public interface ReaderFactory {
  DelegatingFlowSource2 createReader(AudioStateSource source);
}
