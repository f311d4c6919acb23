/*
 * Adapts a FilterEngineInterface to TupleSink by forwarding each of the three push calls, with
 * unchanged arguments, to the engine given at construction; it keeps no state of its own.
 */
package com.talvario.sdk.internal.tuplewriter;

import com.talvario.sdk.internal.engine.FilterEngineInterface;

public final class FilterEngineTupleSink implements TupleSink {
    private final FilterEngineInterface engine;

    public FilterEngineTupleSink(FilterEngineInterface fe) {
        this.engine = fe;
    }

    @Override
    public void pushJSON(String name, String entity) {
        this.engine.pushJSON(name, entity);
    }

    @Override
    public void pushLocationAsJSON(String location, boolean isLowres) {
        this.engine.pushLocationAsJSON(location, isLowres);
    }

    @Override
    public void pushJSONListEntry(String name, String entry) {
        this.engine.pushJSONListEntry(name, entry);
    }
}
