/*
 * Declares consent data access of two kinds: calls returning CommonResult typed with profile field
 * data and AppServerResponse, and Continuation-taking calls that read, save or clear stored
 * consent strings in before-auth and after-auth variants. getConsentsLocal alone returns its list
 * directly.
 */
package com.talvario.drivewell.features.userConsent.data.repository;

import kotlin.Unit;

import com.talvario.drivewell.common.result.CommonResult;
import com.talvario.drivewell.features.userConsent.data.model.LocalConsentListItem;
import com.talvario.drivewell.features.userConsent.data.model.ProfileFields;
import com.talvario.sdk.types.AppServerResponse;

import java.io.IOException;
import java.util.List;

import kotlin.coroutines.Continuation;

import org.json.JSONArray;

public interface ConsentRepository {
    Object clearConsentData(Continuation<? super Unit> continuation);

    /**
     * Unlike clearConsentData, this declares IOException, so implementations may throw it and
     * callers must handle it.
     */
    Object clearHttpCache(Continuation<? super Unit> continuation) throws IOException;

    CommonResult<ProfileFields.ProfileField, AppServerResponse> createUserConsent(String str, String str2);

    List<LocalConsentListItem> getConsentsLocal();

    Object getUserConsentFromDataStoreAfterAuth(Continuation<? super String> continuation);

    Object getUserConsentFromDataStoreBeforeAuth(Continuation<? super String> continuation);

    CommonResult<ProfileFields, AppServerResponse> getUserConsents(String str);

    /**
     * The after-auth save takes a JSONArray while the before-auth save takes LocalConsentListItem
     * objects, so callers must supply the shape matching the variant.
     */
    Object saveUserConsentToDataStoreAfterAuth(JSONArray jSONArray, Continuation<? super Unit> continuation);

    Object saveUserConsentToDataStoreBeforeAuth(List<LocalConsentListItem> list, Continuation<? super Unit> continuation);

    CommonResult<ProfileFields.ProfileField, AppServerResponse> updateUserConsent(String str, String str2);
}
