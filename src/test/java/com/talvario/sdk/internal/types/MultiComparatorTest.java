package com.talvario.sdk.internal.types;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/** The orderings that MultiComparator picks by its type (the family drive list sorts with type 1). */
public class MultiComparatorTest {

    @Test
    @SuppressWarnings("unchecked")
    public void wrappedComparatorSortsNullsLast() {
        List<Integer> list = new ArrayList<>(Arrays.asList(3, null, 1, 2));
        list.sort(new MultiComparator(1, (Comparator<Integer>) Integer::compare));
        assertEquals(Arrays.asList(1, 2, 3, null), list);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void selectorsDecideInTurnWithNullsFirst() {
        Function1<String[], String> first = a -> a[0];
        Function1<String[], String> second = a -> a[1];
        MultiComparator comparator = new MultiComparator(2, new Function1[]{first, second});
        assertEquals(-1, Integer.signum(comparator.compare(new String[]{"a", "x"}, new String[]{"b", "a"})));
        assertEquals(1, Integer.signum(comparator.compare(new String[]{"a", "y"}, new String[]{"a", "x"})));
        assertEquals(-1, Integer.signum(comparator.compare(new String[]{null, "z"}, new String[]{"a", "a"})));
        assertEquals(0, comparator.compare(new String[]{null, "z"}, new String[]{null, "z"}));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void mapOrderingPutsTheLargerCountFirst() {
        Map<Integer, Integer> counts = new HashMap<>();
        counts.put(10, 1);
        counts.put(20, 5);
        counts.put(30, 3);
        List<Integer> keys = new ArrayList<>(Arrays.asList(10, 20, 30));
        keys.sort(new MultiComparator(3, counts));
        assertEquals(Arrays.asList(20, 30, 10), keys);
    }
}
