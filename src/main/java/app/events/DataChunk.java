package app.events;

/**
 * The request handed to EngineController.applyChunk, which generates a heartbeat for a push.
 */
public final class DataChunk {
}
