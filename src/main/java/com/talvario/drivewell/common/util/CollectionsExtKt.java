package com.talvario.drivewell.common.util;

import java.util.List;

import app.work.state.f_2;

public final class CollectionsExtKt {
    /**
     * True only when i equals the value f_2.X returns for list.
     */
    public static final <T> boolean lastIndexIs(List<? extends T> list, int i) {
        return f_2.X(list) == i;
    }
}
