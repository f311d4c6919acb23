/*
 * Holds one process-wide OkHttpClient, created lazily under a static lock with a 10 MiB disk cache
 * in the app's okhttp_cache directory and a TaggingSocketFactory for sockets. getHttpClient
 * returns that client and, on every positive task count divisible by 20, logs the cache's hit,
 * request and network counts. clearHttpCache evicts the existing client's cache and never creates
 * a client.
 */
package com.talvario.sdk;

import android.content.Context;

import com.talvario.mobilesdk.util.internal.TaggingSocketFactory;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;

class OkHttpClientProvider {
    private static OkHttpClient client;
    private static final Object lock = new Object();

    public OkHttpClientProvider() {
    }

    public static void clearHttpCache(Context context) throws IOException {
        synchronized (lock) {
            if (client != null) {
                // The lock is reentrant, so this nested call is allowed; because client is already
                // non-null it just returns it, and the -1 count fails the taskCount > 0 test, so
                // no statistics are logged.
                okhttp3.Cache cache = getHttpClient(context, "", -1).cache();
                if (cache != null) {
                    cache.evictAll();
                }
            }
        }
    }

    public static OkHttpClient getHttpClient(Context context, String tag, int taskCount) {
        OkHttpClient result;
        synchronized (lock) {
            // Creation and the statistics check run under the same lock, so concurrent first
            // callers build only one client.
            OkHttpClient current = client;
            if (current == null) {
                CLog.v("OkHttpClientProvider", tag + " " + taskCount + " creating http client");
                try {
                    File dir = context.getDir("okhttp_cache", 0);
                    // 10485760 bytes is 10 MiB, the most the disk cache may hold.
                    okhttp3.Cache cache = new okhttp3.Cache(dir, 10485760);
                    // initialize reads the cache's on-disk state and can throw IOException, which
                    // the catch below handles.
                    cache.initialize();
                    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                    builder.socketFactory(new TaggingSocketFactory());
                    builder.cache(cache);
                    client = builder.build();
                } catch (Exception e) {
                    client = new OkHttpClient();
                    CLog.e("OkHttpClientProvider", "getHttpClient", e);
                }
            } else if (taskCount % 20 == 0 && taskCount > 0) {
                okhttp3.Cache cache = current.cache();
                if (cache != null) {
                    StringBuilder sb = new StringBuilder("cache taskCount=");
                    sb.append(taskCount);
                    sb.append(" hitCount=");
                    int hitCount;
                    synchronized (cache) {
                        hitCount = cache.hitCount();
                    }
                    sb.append(hitCount);
                    sb.append(" requestCount=");
                    int requestCount;
                    synchronized (cache) {
                        requestCount = cache.requestCount();
                    }
                    sb.append(requestCount);
                    sb.append(" networkCount=");
                    int networkCount;
                    synchronized (cache) {
                        networkCount = cache.networkCount();
                    }
                    sb.append(networkCount);
                    CLog.i("OkHttpClientProvider", sb.toString());
                }
            }
            result = client;
        }
        return result;
    }
}
