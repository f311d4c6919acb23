/*
 * Two distinct stateless instances, Default and Fallback, which differ only by identity.
 */
package app.sensor;

public final class SentinelState extends InterceptorFactory {
    public static final SentinelState Default = new SentinelState();
    public static final SentinelState Fallback = new SentinelState();
}
