package com.talvario.sdk;

import java.io.IOException;

/**
 * Clears the HTTP cache of the SDK's OkHttp client.
 */
public interface OkHttpClientCacheClearer {

    void clearCache() throws IOException;
}
