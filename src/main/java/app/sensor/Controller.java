/*
 * Lifecycle contract with start, stop, pause, resume and release calls.
 */
package app.sensor;

public interface Controller {
    void start();

    void stop();

    void pause();

    void resume();

    void release();
}
