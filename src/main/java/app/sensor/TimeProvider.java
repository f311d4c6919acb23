package app.sensor;

/**
 * The engine's clock as its collectors and schedulers receive it; the same readings as
 * TimeProvider2.
 */
public interface TimeProvider extends TimeProvider2 {
}
