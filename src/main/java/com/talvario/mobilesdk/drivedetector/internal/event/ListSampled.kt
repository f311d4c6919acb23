package com.talvario.mobilesdk.drivedetector.internal.event

import kotlin.time.Duration

// Walks the list from the end; an event is kept when it is the last one or when the
// following event is at least minInterval later.
fun <T : Event> List<T>.sampled(minInterval: Duration): List<T> {
    // Results are collected newest first, because the walk runs backwards.
    val arrayList = ArrayList<T>()
    var event: Event? = null
    val listIterator = listIterator(size)
    while (listIterator.hasPrevious()) {
        val event2 = listIterator.previous()
        if (event == null || (event.time - event2.time) >= minInterval) {
            arrayList.add(event2)
        }
        // The gap is always measured to the next event in the list, even if that event was
        // dropped. For example, times 0, 2, 4, 6 with minInterval 3 keep only 6.
        event = event2
    }
    return arrayList.reversed()
}
