/*
 * Callbacks for a stream consumer: subscription, items, error and completion.
 */
package app.reactive;

public interface Subscriber<T> {

    void onSubscribe(Subscription subscription);

    void onNext(T item);

    void onError(Throwable throwable);

    void onComplete();

}
