/*
 * Turns a map of key to list of numbers into a flat map. Each key gets five entries tagged _mean,
 * _median, _largest, _smallest and _count.
 */
package app.sensor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.Pair;
import app.bundle.StringUtils2;
import kotlin.collections.CollectionsKt;

public final class SummaryStats implements DurationCalculator {
    @Override // app.sensor.DurationCalculator
    public final Map computeDurations(Map map) {
        SensorHelpers.checkParameterNotNull(map, "rawTimes");
        ArrayList arrayList = new ArrayList();
        // Every list must be non-empty and hold mutually Comparable values. An empty list makes
        // the median lookup throw IndexOutOfBoundsException.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String str = (String) entry.getKey();
            List list = (List) entry.getValue();
            Pair[] pairArr = new Pair[5];
            String meanKey = str + "_mean";
            SensorHelpers.checkParameterNotNull(list, "<this>");
            Iterator it = list.iterator();
            double d = 0.0d;
            int i = 0;
            while (it.hasNext()) {
                d += ((Number) it.next()).longValue();
                i++;
                // The counter wraps negative only past Integer.MAX_VALUE elements, and then the
                // loop aborts.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
            if (i != 0) {
                d /= i;
            }
            // The sum is divided and then truncated toward zero; for example, [1, 2, 4] gives 7 /
            // 3 = 2.33, stored as 2.
            pairArr[0] = new Pair(meanKey, Long.valueOf((long) d));
            // Takes index size/2 of a sorted copy, so an even-sized list yields the upper middle;
            // for example, [4, 1, 3, 2] sorts to [1, 2, 3, 4] and yields 3.
            pairArr[1] = new Pair(StringUtils2.concatPlain(str, "_median"), kotlin.collections.CollectionsKt.sorted(list).get(list.size() / 2));
            String largestKey = StringUtils2.concatPlain(str, "_largest");
            Iterator largestIt = list.iterator();
            if (!largestIt.hasNext()) {
                throw new NoSuchElementException();
            }
            Comparable largest = (Comparable) largestIt.next();
            while (largestIt.hasNext()) {
                Comparable candidate = (Comparable) largestIt.next();
                // Replaces only when strictly smaller, so among equal maxima the first one seen is
                // kept.
                if (largest.compareTo(candidate) < 0) {
                    largest = candidate;
                }
            }
            pairArr[2] = new Pair(largestKey, largest);
            String smallestKey = StringUtils2.concatPlain(str, "_smallest");
            Iterator smallestIt = list.iterator();
            if (!smallestIt.hasNext()) {
                throw new NoSuchElementException();
            }
            Comparable smallest = (Comparable) smallestIt.next();
            while (smallestIt.hasNext()) {
                Comparable candidate = (Comparable) smallestIt.next();
                if (smallest.compareTo(candidate) > 0) {
                    smallest = candidate;
                }
            }
            pairArr[3] = new Pair(smallestKey, smallest);
            pairArr[4] = new Pair(StringUtils2.concatPlain(str, "_count"), Long.valueOf(list.size()));
            kotlin.collections.CollectionsKt.addAll(arrayList, Arrays.asList(pairArr));
        }
        // toMap keeps the iteration order of the pairs, and a repeated key takes its last value.
        return kotlin.collections.MapsKt.toMap(arrayList);
    }
}
