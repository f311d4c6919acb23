package com.talvario.sdk.util;

import com.talvario.sdk.CLog;

import java.io.File;

/**
 * File helpers of the SDK's log and cache folders.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Logs the files of a folder with their sizes, under the label given. */
    public static void dumpDirList(String tag, File dir, String label) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            CLog.v(tag, label + ": " + dir + " cannot be listed");
            return;
        }
        CLog.v(tag, label + ": " + files.length + " files in " + dir);
        for (File file : files) {
            CLog.v(tag, label + ": " + file.getName() + " " + file.length());
        }
    }
}
