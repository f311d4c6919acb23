/*
 * Converts stored crash rows into the public Crash model and the InternalCrash model, and turns a
 * CrashPrediction from the network into a row to store. Extras travel as a JSON string in the
 * entity: toCrashEntity serializes the prediction's JsonObject, and both read paths parse it back
 * with org.json into a map. The read paths catch any throwable and rethrow the same one unchanged,
 * so a malformed extras string reaches the caller as the original exception. A null location or
 * push expiry stays null in all three conversions.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.crashmanagement.model.Crash;
import com.talvario.mobilesdk.crash.api.crashmanagement.model.CrashConfirmation;
import com.talvario.mobilesdk.crash.api.crashmanagement.model.EscalationState;
import com.talvario.mobilesdk.crash.api.crashmanagement.model.LatLng;
import com.talvario.mobilesdk.crash.internal.database.model.CrashEntity;
import com.talvario.mobilesdk.crash.internal.network.crashassist.model.CrashPrediction;
import com.talvario.mobilesdk.crash.internal.network.crashassist.model.LatLngApiModel;
import com.talvario.mobilesdk.util.internal.JsonExtensionsKt;
import com.talvario.mobilesdk.util.internal.TimeExtensionsKt;

import java.time.ZonedDateTime;
import java.util.Map;

import kotlinx.serialization.json.JsonObject;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class CrashMappersKt {
    public static final Crash toCrash(CrashEntity crashEntity) {
        // The try exists only to route checked JSON parsing failures through sneakyThrow; nothing
        // is caught and kept.
        try {
            Intrinsics.checkNotNullParameter(crashEntity, "<this>");
            String crashId = crashEntity.getCrashId();
            CrashConfirmation confirmation = ConfirmationMapper.toCrashConfirmation(crashEntity.getConfirmed());
            LatLngEntity latLngEntity = crashEntity.getLatLng();
            // A missing location maps to a null LatLng rather than a default coordinate.
            LatLng latLng = latLngEntity != null ? LatLngMappersKt.toLatLng(latLngEntity) : null;
            ZonedDateTime time = crashEntity.getTime();
            EscalationState escalationState = CrashConfirmationKtKt.toEscalationState(crashEntity.getCrashEscalationStateEntity());
            ZonedDateTime pushExpiresAt = crashEntity.getPushExpiresAt();
            // If the stored extras string is not a JSON object, the JSONObject constructor throws
            // JSONException, which leaves this method through the catch below.
            Map<String, Object> jsonObjectToMap = JsonExtensionsKt.toMap(new JSONObject(crashEntity.getExtras()));
            return new Crash(crashId, confirmation, escalationState, latLng, time, pushExpiresAt, jsonObjectToMap);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final InternalCrash toInternalCrash(CrashEntity crashEntity) {
        try {
            Intrinsics.checkNotNullParameter(crashEntity, "<this>");
            String crashId = crashEntity.getCrashId();
            CrashConfirmation confirmation = ConfirmationMapper.toCrashConfirmation(crashEntity.getConfirmed());
            LatLngEntity latLngEntity = crashEntity.getLatLng();
            LatLng latLng = latLngEntity != null ? LatLngMappersKt.toLatLng(latLngEntity) : null;
            ZonedDateTime time = crashEntity.getTime();
            String correlationId = crashEntity.getCorrelationId();
            ZonedDateTime accidentStateUpdatedAt = crashEntity.getAccidentStateUpdatedAt();
            ZonedDateTime pushExpiresAt = crashEntity.getPushExpiresAt();
            Map<String, Object> jsonObjectToMap = JsonExtensionsKt.toMap(new JSONObject(crashEntity.getExtras()));
            // The entity's push expiry fills InternalCrash's confirmationEndTime, its sixth
            // constructor parameter. Unlike toCrash, this path carries no escalation state but
            // does carry the correlation id and accidentStateUpdatedAt.
            return new InternalCrash(crashId, confirmation, latLng, time, accidentStateUpdatedAt, pushExpiresAt, correlationId, jsonObjectToMap);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final CrashEntity toCrashEntity(CrashPrediction crashPrediction) {
        Intrinsics.checkNotNullParameter(crashPrediction, "<this>");
        String crashNotificationIdValue = crashPrediction.getCrashNotificationId();
        ConfirmationEntity confirmation = ConfirmationMapper.toConfirmationEntity(crashPrediction.getUserVerified());
        CrashEscalationState escalationState = CrashConfirmationKtKt.getToConfirmation(crashPrediction.getEscalationState());
        LatLngApiModel locationValue = crashPrediction.getLocation();
        LatLngEntity latLngEntity = locationValue != null ? LatLngMappersKt.toLatLngEntity(locationValue) : null;
        ZonedDateTime predictionTime = TimeExtensionsKt.fromEpochDouble(crashPrediction.getPredictionTime());
        Double pushExpiresAtValue = crashPrediction.getPushExpiresAt();
        // Only the push expiry is optional on the prediction: a null Double stays null, while the
        // prediction time and accidentStateUpdatedAt are always converted.
        ZonedDateTime pushExpiresAt = pushExpiresAtValue != null ? TimeExtensionsKt.fromEpochDouble(pushExpiresAtValue.doubleValue()) : null;
        ZonedDateTime accidentStateUpdatedAt = TimeExtensionsKt.fromEpochDouble(crashPrediction.getAccidentStateUpdatedAt());
        JsonObject extrasValue = crashPrediction.getExtras();
        // Absent extras are stored as "{}", so rows written here parse as an empty JSON object
        // when they are read back.
        String extras = extrasValue != null ? extrasValue.toString() : "{}";
        return new CrashEntity(crashNotificationIdValue, confirmation, latLngEntity, escalationState, predictionTime, pushExpiresAt, null, accidentStateUpdatedAt, extras);
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
