/*
 * Derives a file's base name from File.getName alone, so directory parts of the path never reach
 * the result.
 */
package app.io;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public abstract class FileNameUtil {
    /** Returns the file's name without the part from its last dot on. */
    public static String getFileBaseName(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        int lastDot = name.lastIndexOf(".");
        // Only the last dot counts: "trip.log.gz" gives "trip.log", a name with no dot comes back
        // unchanged, and ".profile" has its dot at index 0 so it yields an empty string.
        if (lastDot != -1) {
            String withoutExtension = name.substring(0, lastDot);
            Intrinsics.checkNotNullExpressionValue(withoutExtension, "substring(...)");
            name = withoutExtension;
        }
        return name;
    }
}
