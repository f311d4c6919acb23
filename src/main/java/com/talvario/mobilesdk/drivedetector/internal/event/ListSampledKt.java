package com.talvario.mobilesdk.drivedetector.internal.event;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.u_2;

import l5.a_2;

public final class ListSampledKt {
    // Walks the list from the end; an event is kept when it is the last one or when the
    // following event is at least minInterval later.
    public static final <T extends Event> List<T> sampled_HG0u8IE(List<? extends T> list, long minInterval) {
        // Results are collected newest first, because the walk runs backwards.
        ArrayList arrayList = new ArrayList();
        Event event = null;
        ListIterator<? extends T> listIterator = list.listIterator(list.size());
        while (listIterator.hasPrevious()) {
            Event event2 = (Event) listIterator.previous();
            if (event == null || a_2.c(event.getTime().minus_5sfh64U(event2.getTime()), minInterval) >= 0) {
                arrayList.add(event2);
            }
            // The gap is always measured to the next event in the list, even if that event was
            // dropped. For example, times 0, 2, 4, 6 with minInterval 3 keep only 6.
            event = event2;
        }
        return u_2.p1(arrayList);
    }
}
