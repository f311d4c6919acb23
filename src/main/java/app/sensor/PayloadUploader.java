/*
 * Sends one msgpack payload for a session through the ReportUploadApi, labelled as gzip content.
 * It adds a connection label, a descriptor line of kit, app, platform, device model and OS
 * release, and the default locale's language-country tag.
 */
package app.sensor;

import android.os.Build;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.ByteRequestBody;

import java.util.Arrays;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PayloadUploader {
    public final dagger.Lazy clientProvider;
    public final Identifiers versionInfo;
    public final Readiness2 wifiInfo;

    public PayloadUploader(dagger.Lazy clientProvider, Identifiers versionInfo, Readiness2 wifiInfo) {
        SensorHelpers.checkParameterNotNull(versionInfo, "versionInfo");
        SensorHelpers.checkParameterNotNull(wifiInfo, "wifiInfo");
        this.clientProvider = clientProvider;
        this.versionInfo = versionInfo;
        this.wifiInfo = wifiInfo;
    }

    public final Object upload(byte[] payload, String sessionId, kotlin.coroutines.Continuation stateContinuation2) {
        // dagger.Lazy builds the client on the first get and hands back the same instance
        // afterwards.
        Object client = this.clientProvider.get();
        SensorHelpers.checkNotNullMessage(client, "get(...)");
        ReportUploadApi reportUploadApi = (ReportUploadApi) client;
        ByteRequestBody byteRequestBody = new ByteRequestBody(payload);
        // Only two values are sent: "wifi" when isReady holds, "cell" otherwise.
        String connectionType = this.wifiInfo.isReady() ? "wifi" : "cell";
        Object[] formatArgs = new Object[5];
        formatArgs[0] = "7.2.0";
        formatArgs[1] = this.versionInfo.getVersionName();
        formatArgs[2] = "ANDROID";
        String model = Build.MODEL;
        SensorHelpers.checkNotNullMessage(model, "MODEL");
        // Spaces are stripped so the model stays one token in the descriptor: "Pixel 7" becomes
        // "Pixel7".
        formatArgs[3] = kotlin.text.StringsKt.replace(model, " ", "", false);
        formatArgs[4] = Build.VERSION.RELEASE;
        // Produces one space-separated line of key=value pairs: kit_version=7.2.0 first, then the
        // app version, device type, space-free model and OS release.
        String format = String.format("kit_version=%s app_version=%s device_type=%s device_model=%s os_version=%s", Arrays.copyOf(formatArgs, 5));
        Locale locale = Locale.getDefault();
        SensorHelpers.checkNotNullMessage(locale, "getDefault(...)");
        // The locale tag is the language, a hyphen, then the country, as in en-US. An empty
        // country leaves a trailing hyphen, as in en-.
        Object result = reportUploadApi.uploadReport(byteRequestBody, "application/x-msgpack", "gzip", connectionType, sessionId, format, locale.getLanguage() + "-" + locale.getCountry(), 2, stateContinuation2);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
