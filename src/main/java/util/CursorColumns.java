package util;

/**
 * Check of a location request priority.
 */
public final class CursorColumns {
    private CursorColumns() {
    }

    /** Accepts the four Priority constants of a location request: 100, 102, 104 and 105. */
    public static int validatePriority(int priority) {
        if (priority != 100 && priority != 102 && priority != 104 && priority != 105) {
            throw new IllegalArgumentException("priority " + priority + " must be a Priority.PRIORITY_* constant");
        }
        return priority;
    }
}
