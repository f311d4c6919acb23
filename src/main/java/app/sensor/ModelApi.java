/*
 * Retrofit endpoint that fetches a model by type, name and version, given as URL path segments,
 * and returns the raw response body from a suspend call.
 */
package app.sensor;

import kotlin.coroutines.Continuation;

public interface ModelApi {
    @retrofit2.http.GET("api/v1/models/{model_type}/{model_name}/{model_version}")
    Object getModel(@retrofit2.http.Path("model_type") String modelType, @retrofit2.http.Path("model_name") String modelName, @retrofit2.http.Path("model_version") String modelVersion, Continuation<? super okhttp3.ResponseBody> continuation);
}
