package app.sensor;

/**
 * Configuration of one collector of a driving state; each collector reads the configuration of its own type from the state's collector set.
 */
public abstract class CollectorConfiguration {
}
