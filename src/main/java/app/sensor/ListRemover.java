/*
 * Suspending removal of every entry named in a list of string keys.
 */
package app.sensor;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface ListRemover {
    Object removeAll(List<String> list, Continuation<? super kotlin.Unit> continuation);
}
