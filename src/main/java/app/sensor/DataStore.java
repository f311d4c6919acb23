package app.sensor;

/**
 * The engine's data store: persists records and snapshots through the PersistedStateWriter calls.
 */
public interface DataStore extends PersistedStateWriter {
}
