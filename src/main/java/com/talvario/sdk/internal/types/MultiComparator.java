package com.talvario.sdk.internal.types;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Comparator;
import java.util.Map;

/** Comparator that picks its ordering by {@link #type}. */
public final class MultiComparator implements Comparator {
    public final int type;
    public final Object target;

    public MultiComparator(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = 0;
        int i2 = this.type;
        Object obj3 = this.target;
        switch (i2) {
            case 0:
                // a comparison given as a two-argument function returning an Int
                return ((Number) ((Function2) obj3).invoke(obj, obj2)).intValue();
            case 1:
                // nulls last, otherwise the wrapped comparator
                Comparator comparator = (Comparator) obj3;
                // The same reference, including two nulls, compares equal.
                if (obj == obj2) {
                    return 0;
                }
                // A null sorts after any non-null value.
                if (obj == null) {
                    return 1;
                }
                if (obj2 == null) {
                    return -1;
                }
                return comparator.compare(obj, obj2);
            case 2:
                // first non-zero comparison of the selected values, nulls first
                Function1[] selectors = (Function1[]) obj3;
                for (Function1 selector : selectors) {
                    Comparable comparable = (Comparable) selector.invoke(obj);
                    Comparable comparable2 = (Comparable) selector.invoke(obj2);
                    // The reference check means two nulls tie, so the next selector is tried.
                    i = comparable != comparable2 ? comparable == null ? -1 : comparable2 == null ? 1 : comparable.compareTo(comparable2) : 0;
                    if (i != 0) {
                        break;
                    }
                }
                // If every selector ties, or there are no selectors, the result is 0.
                return i;
            default:
                // Any type other than 0, 1 or 2 ends here. The target must be a Map and both
                // operands must be Integers, or the casts throw.
                // descending by the value the map holds for each key
                return ((Integer) ((Map) obj3).get((Integer) obj2)).compareTo((Integer) ((Map) obj3).get((Integer) obj));
        }
    }
}
