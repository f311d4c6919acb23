/*
 * Forwards filter engine callbacks to EngineCallbacks: engine events become progress, phone impact
 * data becomes an error and tag impact data becomes a warning.
 */
package app.sensor;

import com.talvario.FilterEngine.EngineEventListener;

import app.events.EngineCallbacks;

/**
 * Implementation of EngineEventListener that forwards engine events to EngineCallbacks.
 */
public final class EngineEventAdapter implements EngineEventListener {
  public final EngineCallbacks listener;

  public EngineEventAdapter(EngineCallbacks listener) {
    this.listener = listener;
  }

  @Override
  public int onEngineEvent(int progress, int total) {
    this.listener.onProgress(progress, total);
    // Each handler answers 0 once the listener call returns; an exception from the listener
    // propagates instead.
    return 0;
  }

  @Override
  public int onPhoneImpactEvent(String impactData) {
    this.listener.onError(impactData);
    return 0;
  }

  @Override
  public int onTagImpactEvent(String impactData) {
    this.listener.onWarning(impactData);
    return 0;
  }
}
