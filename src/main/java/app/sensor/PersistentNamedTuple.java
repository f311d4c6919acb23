package app.sensor;

/**
 * A marker for named tuples that the engine keeps across files: TupleStore inserts them with the
 * engine's marker insert instead of the plain named insert.
 */
public interface PersistentNamedTuple {
}
