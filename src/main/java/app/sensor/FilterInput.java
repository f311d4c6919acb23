package app.sensor;

/**
 * Configuration of one processor of a driving state; the processors read theirs from the state's processor set.
 */
public abstract class FilterInput {
}
