/*
 * Appends entries through one lazily opened UTF-8 writer, which stays open between writes until
 * rotate closes it. rotate compresses the current file into the upload directory and deletes it,
 * so the next write opens a fresh current.log. needsRotation only reports the size test and leaves
 * calling rotate to the caller.
 */
package com.talvario.sdk.clog;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the device log to "current.log" in the log directory, one entry a line (plain text for
 * RAW, a JSON object for JSON). Rotation compresses it with bzip2 into the upload directory
 * ("logs-upload") as "timestamp.bz2", the name CLogUploader sends as the log's timestamp; a log
 * larger than maxFileSize asks for rotation.
 */
public class FileLogWriter implements LogWriter {
    static final String CURRENT = "current.log";

    private final Context context;
    private final File logDirectory;
    private final SharedPreferences sp;
    private final LogFormat logFormat;
    private final long maxFileSize;
    private Writer out;

    public FileLogWriter(Context context, File logDirectory, SharedPreferences sp, LogFormat logFormat, long maxFileSize) {
        this.context = context;
        this.logDirectory = logDirectory;
        this.sp = sp;
        this.logFormat = logFormat;
        this.maxFileSize = maxFileSize;
        // Created here so the FileOutputStream in write can open current.log; the result of mkdirs
        // is not checked.
        logDirectory.mkdirs();
    }

    private File current() {
        return new File(logDirectory, CURRENT);
    }

    @Override
    public void write(LogEntry entry) {
        try {
            // Opened in append mode, so text already in current.log stays ahead of new entries.
            if (out == null) {
                out = new OutputStreamWriter(new FileOutputStream(current(), true), StandardCharsets.UTF_8);
            }
            out.write(format(entry));
            out.write('\n');
        } catch (IOException e) {
            // The failure is only logged and the entry is dropped, so callers never see a write
            // error.
            android.util.Log.e("FileLogWriter", "write failed " + e.getMessage());
        }
    }

    String format(LogEntry entry) {
        if (logFormat == LogFormat.JSON) {
            // Gson escapes line breaks inside msg, so each JSON entry stays on one line; ts is the
            // raw millisecond value.
            JsonObject json = new JsonObject();
            json.addProperty("ts", entry.ts);
            json.addProperty("level", entry.level.name());
            json.addProperty("tag", entry.tag);
            json.addProperty("msg", entry.msg);
            return json.toString();
        }
        // A new SimpleDateFormat each call, since that class is not thread-safe. A WARN entry with
        // tag "Bt" and msg "off" gives the local time, then " W/Bt: off".
        String ts = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(entry.ts));
        return ts + " " + entry.level.name().charAt(0) + "/" + entry.tag + ": " + entry.msg;
    }

    @Override
    public void flush() throws IOException {
        if (out != null) {
            out.flush();
        }
    }

    @Override
    public void rotate() throws IOException {
        // Closing first pushes buffered text into the file before it is read.
        if (out != null) {
            out.close();
            out = null;
        }
        File log = current();
        // A missing or empty log has nothing to archive, so no empty .bz2 is made.
        if (!log.exists() || log.length() == 0) {
            return;
        }
        File uploadDir = context.getDir("logs-upload", Context.MODE_PRIVATE);
        File target = new File(uploadDir, System.currentTimeMillis() + ".bz2");
        // Closing the bzip2 stream writes its final block. If the copy throws, rotate exits before
        // the delete and current.log is kept.
        try (InputStream in = new FileInputStream(log);
             OutputStream bz = new BZip2CompressorOutputStream(new FileOutputStream(target))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bz.write(buffer, 0, n);
            }
        }
        log.delete();
    }

    @Override
    public boolean needsRotation() {
        // Counts only bytes already on disk, not buffered text. With maxFileSize 1000, a 1001-byte
        // file needs rotation and a 1000-byte one does not.
        return maxFileSize > 0 && current().length() > maxFileSize;
    }

    @Override
    public LogFormat getLogFormat() {
        return logFormat;
    }

    @Override
    public void onLogFormatChanged() {
        // Archives what was written so far; this method declares no exception, so a failure is
        // only logged.
        try {
            rotate();
        } catch (IOException e) {
            android.util.Log.e("FileLogWriter", "rotate on format change failed " + e.getMessage());
        }
    }
}
