/*
 * Keeps a stack of BundleEntry records, shared by all instances that receive the same deque, while
 * nested values are walked. Each instance pushes its value when built and pops it in close, so
 * try-with-resources keeps the stack balanced. When verbose logging is on for the tag, each push
 * is logged with an indent that grows with stack depth. describeStack renders the oldest entries
 * first for messages.
 */
package app.bundle;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Iterator;

public final class BundleTrace implements AutoCloseable {

    public final ArrayDeque<BundleEntry> stack;
    public String[] labelCache;
    private final boolean pushed;

    public BundleTrace(Object value, String label, ArrayDeque<BundleEntry> stack) {
        this.stack = stack;
        // A null value pushes nothing, and pushed then makes close skip the pop so it cannot
        // remove an entry that belongs to another trace.
        this.pushed = value != null;
        if (value != null) {
            stack.addFirst(new BundleEntry(value, label));

            if (Log.isLoggable("CarApp.Bun", Log.VERBOSE)) {
                // Depth is capped at 11, so deeper levels share one indent; for example, 14
                // entries give 11 spaces followed by "...".
                int depth = Math.min(stack.size(), 11);
                if (labelCache == null) labelCache = new String[12];

                if (labelCache[depth] == null) {
                    char[] spaces = new char[depth];
                    Arrays.fill(spaces, ' ');
                    String result = new String(spaces);

                    if (depth == 11) result += "...";
                    labelCache[depth] = result;
                }


                StringBuilder sb = new StringBuilder();
                sb.append(value.getClass().getName());
                sb.append(" ");
                sb.append(label);
                Log.v("CarApp.Bun", labelCache[depth] + sb);
            }
        }
    }

    @Override
    public final void close() {
        if (pushed) this.stack.removeFirst();
    }

    public final String describeStack() {
        StringBuilder sb = new StringBuilder();
        ArrayDeque<BundleEntry> stack = this.stack;

        // Only the first 8 entries from the bottom are described, so the first pushed comes first,
        // because addFirst puts the newest entry at the head; "[...]" marks any entries left over.
        int remaining = Math.min(stack.size(), 8);
        Iterator<BundleEntry> it = stack.descendingIterator();

        while (it.hasNext() && remaining-- > 0) {
            BundleEntry entry = it.next();
            sb.append(entry.describe());
        }

        if (it.hasNext()) sb.append("[...]");

        return sb.toString();
    }

}
