/*
 * Sends each compressed .bz2 log in the upload directory in its own synchronous POST.
 * uploadWaitingLogs builds fresh clients, calls uploadFile file by file until one asks to stop,
 * then drops the clients. uploadFile deletes a file on success or on a 4xx rejection and keeps it
 * for a later round otherwise. The base URL comes from shared preferences with a default, and
 * requests are built by PassThruRequester.CmtRequestBuilder with the environment's configuration
 * and secrets.
 */
package com.talvario.sdk.clog;

import android.content.Context;

import com.talvario.mobilesdk.util.internal.TaggingSocketFactory;
import com.talvario.sdk.CLog;
import com.talvario.sdk.CoreEnv;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Upload compressed log files from the upload directory.
 */
public class CLogUploader {

    private static final String Tag = "CLogUploader";

    private final CoreEnv env;
    private final File logDirectory;
    private OkHttpClient httpClient;
    private PassThruRequester.CmtRequestBuilder requestBuilder;
    private final String baseUrl;

    public CLogUploader(CoreEnv env) {
        // The upload directory is the app-private "logs-upload" directory, created by getDir if it
        // does not exist.
        this(env, env.getContext().getDir("logs-upload", Context.MODE_PRIVATE), readBaseUrl(env));
    }

    private static String readBaseUrl(CoreEnv env) {
        // The stored value wins when present; otherwise the default base URL is used, and the null
        // check throws only if the lookup still yields null.
        String base = env.getSp().getString("remote_logging_base_url", "https://mobile-log.vendor.example");
        if (base == null) {
            throw new IllegalStateException("No value for remote_logging_base_url");
        }
        return base;
    }

    public CLogUploader(CoreEnv env, File dir, String baseUrl) {
        this.env = env;
        logDirectory = dir;
        this.baseUrl = baseUrl;
    }

    /**
     * Must be called before uploadFile, whose null checks throw IllegalStateException otherwise.
     * The socket factory gives every connection of this client a TaggingSocketFactory socket.
     */
    public void initClients() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient().newBuilder();
        httpClientBuilder.socketFactory(new TaggingSocketFactory());
        httpClient = httpClientBuilder.build();
        requestBuilder = new PassThruRequester.CmtRequestBuilder(baseUrl,
                env.getConfiguration(), env.getSecretsProvider());
    }

    /**
     * Reset for the next round of uploading.
     * Drops the http clients so that fresh ones are created for the next upload.
     */
    public void reset() {
        httpClient = null;
        requestBuilder = null;
    }

    /**
     * Attempt to upload one file.
     * @return true to continue with the next file; false to try again later.
     */
    public boolean uploadFile(File file) {
        Map<String, String> vars = new HashMap<String, String>();
        vars.put("prefix", "clog");
        // The timestamp variable is the file name minus ".bz2", so "12345.bz2" is sent as "12345".
        vars.put("timestamp", file.getName().replace(".bz2", ""));
        if (requestBuilder == null) {
            throw new IllegalStateException("CmtRequestBuilder not initialized");
        }
        if (httpClient == null) {
            throw new IllegalStateException("OkHttpClient not initialized");
        }
        Request.Builder requestBuilder = this.requestBuilder.getRequestBuilder("VTrack/log", vars, null);
        requestBuilder.addHeader("Content-Encoding", "bzip2");
        MediaType textMediaType = PassThruRequester.TEXT_MEDIA_TYPE;
        // The file is sent as-is as the body; the Content-Encoding header marks it as bzip2 data
        // while the media type stays text.
        requestBuilder.method("POST", RequestBody.create(file, textMediaType));
        Request request = requestBuilder.build();

        CLog.v(Tag, "attempting POST to " + request);

        Response response = null;
        try {
            // Send post synchronously.
            OkHttpClient client = httpClient;
            response = client.newCall(request).execute();

            if (response.isSuccessful()) {
                CLog.d(Tag, "Sent and now deleting " + file.getName());
                file.delete();
                return true;
            } else {
                int code = response.code();
                // A 4xx code such as 404 deletes the file and moves on, since resending would not
                // change the answer. Any other failure, such as 503, keeps the file and returns
                // false, which stops the current round.
                if ((code >= 400) && (code < 500)) {
                    // client side error, drop the file
                    CLog.w(Tag, "Server rejected " + file.getName() + " code=" + code);
                    file.delete();
                    return true;
                } else {
                    // other failure: stop for now and try again later
                    CLog.i(Tag, "Failed sending " + file.getName() + " code=" + code);
                    return false;
                }
            }
        } catch (java.io.IOException ioe) {
            CLog.w(Tag, "Exception uploading " + file.getName() + " " + ioe);
            return false;
        } finally {
            // Closing the response frees its connection whatever the outcome, including the early
            // returns above.
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Upload waiting logs if any.
     * @return true if additional logs were left over for later
     */
    public boolean uploadWaitingLogs() {
        // Without an API key nothing is attempted, and false reports that no files are left over,
        // even if files are waiting.
        String API_KEY = env.getConfiguration().getApiKey();
        if (API_KEY == null) {
            CLog.e(Tag, "Cannot upload logs without API Key");
            return false;
        }
        File cacheDirectory = logDirectory;
        FileUtils.dumpDirList(Tag, cacheDirectory, "log-upload");
        File[] unsentFiles = cacheDirectory.listFiles(CLogUploader::acceptUploadFile);
        if (unsentFiles == null || unsentFiles.length == 0) {
            CLog.i(Tag, "uploadWaitingLogs: no files to upload");
            return false;
        }
        // send each file in its own post

        int numFiles = unsentFiles.length;
        int numSent = 0;
        // Clients are rebuilt for each round and dropped afterwards by reset(), so every round
        // starts from new clients.
        initClients();
        for (File file : unsentFiles) {
            if (uploadFile(file)) {
                numSent++;
            } else {
                CLog.d(Tag, "Done shipping for now");
                break;
            }
        }
        reset();

        CLog.i(Tag, "uploadWaitingLogs " + numSent + "/" + numFiles);
        // report whether files are left over
        unsentFiles = cacheDirectory.listFiles(CLogUploader::acceptLogFile);
        return (unsentFiles != null && unsentFiles.length > 0);
    }
    
    
    /**
     * Returns the number of .bz2 files waiting, 0 when the listing yields null, and -1 when
     * listing throws.
     */
    public int getPendingFileCount() {
        try {
            File[] fileList = logDirectory.listFiles(CLogUploader::acceptPendingFile);
            return fileList == null ? 0 : fileList.length;
        } catch (Exception e) {
            CLog.e(Tag, "getPendingFileCount", e);
            return -1;
        }
    }

    /**
     * acceptUploadFile, acceptPendingFile and acceptLogFile all use the same test, a name ending
     * in ".bz2", so the upload list, the pending count and the left-over check agree.
     */
    public static boolean acceptUploadFile(File dir, String filename) {
        return isBz2UploadFile(dir, filename);
    }
    public static boolean acceptPendingFile(File dir, String filename) {
        return isBz2PendingFile(dir, filename);
    }
    public static boolean acceptLogFile(File dir, String filename) {
        return isBz2LogFile(dir, filename);
    }

    private static boolean isBz2LogFile(File directory, String name) {
        return name.endsWith(".bz2");
    }
    private static boolean isBz2UploadFile(File dir, String fileName) {
        return fileName.endsWith(".bz2");
    }
    private static boolean isBz2PendingFile(File dir, String fileName) {
        return fileName.endsWith(".bz2");
    }
}
