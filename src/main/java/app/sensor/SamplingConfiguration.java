/*
 * Base for collector configurations that are defined by a sampling rate in hertz.
 */
package app.sensor;

public abstract class SamplingConfiguration extends CollectorConfiguration {
    public abstract double getHertz();
}
