/*
 * Creates a recording session from an activity recognition source and a payload listener.
 */
package app.sensor;

public interface SessionFactory2 {

    RecordingSensorDecorator2 createSession(final ActivityRecognitionSource flowProvider, final PayloadListener payloadListener);

}
