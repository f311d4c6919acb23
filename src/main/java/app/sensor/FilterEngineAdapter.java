/*
 * Adapts a NativeEngine to StringFetcher. fetchValue always passes 2 as the first engine argument:
 * when configValue is true it calls readRange with actionId, and otherwise it calls readString,
 * which does not use actionId.
 */
package app.sensor;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class FilterEngineAdapter implements StringFetcher {
    public final NativeEngine filterEngine;

    public FilterEngineAdapter(NativeEngine filterEngine) {
        Intrinsics.checkNotNullParameter(filterEngine, "filterEngine");
        this.filterEngine = filterEngine;
    }

    @Override
    public final Object fetchValue(boolean configValue, int actionId, Continuation continuation) {
        if (configValue) {
            return this.filterEngine.readRange(2, actionId, continuation);
        }
        return this.filterEngine.readString(2, continuation);
    }
}
