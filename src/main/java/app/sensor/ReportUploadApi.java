package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.ByteRequestBody;

import kotlin.coroutines.Continuation;

public interface ReportUploadApi {
    /**
     * Uploads one report body for a device. The {device_id} segment of the path is filled from
     * deviceId.
     */
    @J5.o_2("mobile/v2/device/{device_id}/reports")
    Object uploadReport(@J5.a_2 ByteRequestBody byteRequestBody, @J5.i_2("Content-Type") String contentType, @J5.i_2("Content-Encoding") String contentEncoding, @J5.i_2("Network-Type") String networkType, @J5.s_2("device_id") String deviceId, @J5.i_2("User-Agent") String userAgent, @J5.i_2("Accept-Language") String acceptLanguage, @J5.t_2("version") int version, Continuation<? super com.google.gson.j_2> continuation);
}
