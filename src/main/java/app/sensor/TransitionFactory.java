/*
 * Declares creation of a converting delegate from a phone state source and a payload listener.
 */
package app.sensor;

public interface TransitionFactory {
    ConvertingDelegate create(PhoneStateSource flowProvider, PayloadListener payloadListener);
}
