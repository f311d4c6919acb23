package com.talvario.drivewell.managers;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Keeps server answers as JSON files in the app's private files folder, one file per name, so the
 * last answer is there after a restart.
 */
public class DataCacheManager {
    private static DataCacheManager sInstance;

    private final File mFolder;

    private DataCacheManager(Context context) {
        mFolder = context.getFilesDir();
    }

    public static synchronized DataCacheManager getDataCacheManagerInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DataCacheManager(context.getApplicationContext());
        }
        return sInstance;
    }

    /** Replaces the file's content with json. */
    public synchronized void saveJsonData(String json, String fileName) throws IOException {
        try (OutputStream out = new FileOutputStream(new File(mFolder, fileName))) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The file's content, or null when nothing was saved under the name. */
    public synchronized String loadJsonData(String fileName) throws IOException {
        File file = new File(mFolder, fileName);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        }
    }
}
