package app.io;

import java.io.File;

import kotlin.text.m_2;

import app.sensor.FlowUtils;
import app.sensor.SensorHelpers;

public abstract class FileNameUtil extends FlowUtils {
    /** Returns the file's name without the part from its last dot on. */
    public static String getFileBaseName(File file) {
        SensorHelpers.checkParameterNotNull(file, "<this>");
        String name = file.getName();
        SensorHelpers.checkNotNullMessage(name, "getName(...)");
        int lastDot = m_2.r0(name, ".", 6);
        // A result of -1 means no dot, so the name is returned whole; a dot at index 0 would give
        // an empty string.
        if (lastDot != -1) {
            String withoutExtension = name.substring(0, lastDot);
            SensorHelpers.checkNotNullMessage(withoutExtension, "substring(...)");
            name = withoutExtension;
        }
        return name;
    }
}
