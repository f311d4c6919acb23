/*
 * Orders files by the tick timestamp that TickFileUploader2 reads from each file, so a list of
 * tick files sorts by ascending timestamp.
 */
package app.sensor;

import app.io.FileNameUtil;

import java.io.File;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class FileComparator implements Comparator {
    /**
     * Only selects a switch branch in compare; no branch treats it differently.
     */
    public final int comparatorType;
    /**
     * Used for every timestamp read. Each comparison reads both files again, so sorting n files
     * costs on the order of n log n reads.
     */
    public final TickFileUploader2 keySelector;

    public FileComparator(final TickFileUploader2 tickFileUploader, final int value) {
        super();
        this.comparatorType = value;
        this.keySelector = tickFileUploader;
    }

    /**
     * Every comparatorType branch computes the same result. It compares the tick timestamps read
     * from both files. Both sides are derived the same way, so swapping the arguments flips the sign.
     */
    public int compare(final Object first, final Object second) {
        switch (this.comparatorType) {
            case 0: {
                final TickFileUploader2 tickFileUploader2 = this.keySelector;
                int compareValues = 0;
                // compareValues puts a null timestamp before any non-null one and treats two nulls
                // as equal. Both arguments are cast to File, so a non-File element throws
                // ClassCastException.
                compareValues = ComparisonsKt.compareValues(TickFileUploader2.readTickTimestamp(tickFileUploader2, (File)first), TickFileUploader2.readTickTimestamp(tickFileUploader2, (File)second));
                return compareValues;
            }
            case 1: {
                final TickFileUploader2 tickFileUploader3 = this.keySelector;
                int compareValues2 = 0;
                compareValues2 = ComparisonsKt.compareValues(TickFileUploader2.readTickTimestamp(tickFileUploader3, (File)first), TickFileUploader2.readTickTimestamp(tickFileUploader3, (File)second));
                return compareValues2;
            }
            default: {
                final TickFileUploader2 tickFileUploader4 = this.keySelector;
                int compareValue = 0;
                compareValue = ComparisonsKt.compareValues(TickFileUploader2.readTickTimestamp(tickFileUploader4, (File)first), TickFileUploader2.readTickTimestamp(tickFileUploader4, (File)second));
                return compareValue;
            }
        }
    }
}
