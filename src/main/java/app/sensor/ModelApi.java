package app.sensor;

import kotlin.coroutines.Continuation;

public interface ModelApi {
    /**
     * Path segments are filled from the three parameters: type, name, version.
     */
    @J5.f_2("api/v1/models/{model_type}/{model_name}/{model_version}")
    Object getModel(@J5.s_2("model_type") String modelType, @J5.s_2("model_name") String modelName, @J5.s_2("model_version") String modelVersion, Continuation<? super okhttp3.V_2> continuation);
}
