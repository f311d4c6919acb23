/*
 * Lets a consumer request a number of items or cancel.
 */
package app.reactive;

public interface Subscription {

    void request(long count);

    void cancel();

}
