package com.talvario.drivewell.common.util;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollectionsExtKt {
    /**
     * True only when i equals the value CollectionsKt.getLastIndex returns for list.
     */
    public static final <T> boolean lastIndexIs(List<? extends T> list, int i) {
        return CollectionsKt.getLastIndex(list) == i;
    }
}
