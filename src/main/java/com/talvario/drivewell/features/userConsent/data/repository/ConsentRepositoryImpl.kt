/*
 * Implements the consent repository in two halves: server calls that create, read and update a
 * user's consents through a pass-through requester, and local work that builds the consent screen
 * list and stores consent choices. Each server call first checks the URL and then sends one
 * synchronous request. It wraps either the Gson-parsed body or an AppServerResponse error in a
 * CommonResult. getConsentsLocal takes consent keys from the enabled config, or from the two
 * lateinit lists when the config has none, and resolves every title, URL and sheet text through
 * the marketing materials manager. Stored choices pass through UserConsentDataStoreManager as JSON
 * array strings.
 */
package com.talvario.drivewell.features.userConsent.data.repository

import android.content.Context

import com.talvario.drivewell.app.AppUtils2
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.userConsent.data.local.UserConsentDataStoreManager
import com.talvario.drivewell.features.userConsent.data.model.ConsentConfig
import com.talvario.drivewell.features.userConsent.data.model.ConsentUserState
import com.talvario.drivewell.features.userConsent.data.model.LocalConsentListItem
import com.talvario.drivewell.features.userConsent.data.model.ProfileFields
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.talvario.sdk.util.Sp
import com.google.gson.GsonBuilder

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

class ConsentRepositoryImpl(private val context: Context) : ConsentRepository {
    /**
     * Lateinit, so it must be assigned before createUserConsent, updateUserConsent or
     * clearHttpCache run, or Kotlin throws UninitializedPropertyAccessException; getUserConsents
     * does not read it.
     */
    lateinit var passThruRequester: PassThruRequester
    private val marketingMaterialsManager: MarketingMaterialsManager =
        MarketingMaterialsManager.get(context)
    /**
     * Fallback consent keys for getConsentsLocal, paired by index with localConsentMandatoryList.
     * Both must be assigned before that method runs, because it reads them even when the config
     * supplies its own list.
     */
    lateinit var localConsentList: List<String>
    lateinit var localConsentMandatoryList: List<String>
    companion object {
        const val TAG = "ConsentServiceHandler"
        // Status code put on every error this class builds itself (empty URL, null response,
        // caught exception), so callers see 500 whether or not the server was reached.
        const val errorHttpCode = 500
    }
    override fun createUserConsent(
        authenticatedUserUrl: String?,
        postDataPayLoad: String?
    ): CommonResult<ProfileFields.ProfileField, AppServerResponse> {
        // A null or empty URL returns an error at once, before passThruRequester is touched.
        if (authenticatedUserUrl == null || authenticatedUserUrl.isEmpty()) {
            return CommonResult.Error(AppServerResponse().apply {
                httpCode = errorHttpCode
                rawBody = "Error url is empty"
            })
        }
        val requestType = PassThruRequester.REQUEST_METHOD.POST
        // The call returns the finished response, so the calling thread waits for the whole
        // exchange.
        val response: PassThruRequester.SynchronousResponse? =
            passThruRequester.synchronousRequest(
                requestType,
                authenticatedUserUrl,
                null,
                null,
                postDataPayLoad,
                false
            )
        // Nothing in this method catches exceptions, so a failure thrown by the request or by Gson
        // while parsing the body reaches the caller.
        if (response != null) {
            CLog.i(
                TAG,
                "response of user consent creation:" + response.httpCode
            )
            val successHttpCode = requestType.successHttpResponseCode
            // Only an exact match with the method's success code counts as success. Any other
            // code, even another 2xx, becomes an error that carries the server's code and body
            // unchanged.
            if (response.httpCode != successHttpCode) {
                // Failed, process as server error
                val errorResponse = AppServerResponse()
                errorResponse.httpCode = response.httpCode
                errorResponse.rawBody = response.response
                return CommonResult.Error(errorResponse)
            } else {
                // Success, and we got valid data
                val profileFields =
                    GsonBuilder().create().fromJson(
                        response.response,
                        ProfileFields.ProfileField::class.java
                    )
                return CommonResult.Success(profileFields)
            }
        }
        else {
            // A null response means no exchange completed; the error built by AppUtils2 then has
            // its code and body overwritten with fixed values.
            val errorResponse = AppUtils2.errorResponse(
                TAG,
                "Error unable to create the user consent"
            )
            errorResponse.httpCode = errorHttpCode
            errorResponse.rawBody = "Error unable to create the user consent"
            return CommonResult.Error(errorResponse)
        }
    }

    override fun getUserConsents(authenticatedUserUrl: String?):
            CommonResult<ProfileFields, AppServerResponse> {
        // The whole body sits in a try, so any exception, including a Gson parse failure, ends in
        // the same 500 error as a null response.
        try {
            if (authenticatedUserUrl == null || authenticatedUserUrl.isEmpty()) {
                return CommonResult.Error(AppServerResponse().apply {
                    httpCode = errorHttpCode
                    rawBody = "Error url is empty"
                })
            }
            val requestType = PassThruRequester.REQUEST_METHOD.GET
            // Unlike the create and update calls, this one fetches the requester from
            // PassThroughManager on each call instead of using the lateinit field, so it works
            // even when that field was never set.
            val response: PassThruRequester.SynchronousResponse? =
                PassThroughManager.get().getPassThruRequester().synchronousRequest(
                    requestType,
                    authenticatedUserUrl,
                    null,
                    null,
                    null,
                    false
                )
            if (response != null) {
                // Logs the full response body, not only the status code.
                CLog.i(
                    TAG,
                    "response :" + response.httpCode +
                            " - Received ProfileFields " + response.response
                )
                val successHttpCode = requestType.successHttpResponseCode
                if (response.httpCode != successHttpCode) {
                    // Failed, process as server error
                    val errorResponse = AppServerResponse()
                    errorResponse.httpCode = response.httpCode
                    errorResponse.rawBody = response.response
                    return CommonResult.Error(errorResponse)
                } else {
                    // Success, and we got valid data
                    val profileFields =
                        GsonBuilder().create()
                            .fromJson(response.response, ProfileFields::class.java)

                    CLog.i(
                        TAG,
                        "response :" + response.httpCode +
                                " -"
                    )
                    return CommonResult.Success(profileFields)
                }
            } else {
                CLog.e(TAG, "Error unable to fetch ProfileFields data from server ")
                val errorResponse = AppServerResponse()
                errorResponse.httpCode = errorHttpCode
                errorResponse.rawBody = "Error unable to fetch ProfileFields data from server"
                return CommonResult.Error(errorResponse)
            }
        } catch (e: Exception) {
            val errorResponse =
                AppUtils2.errorResponse(TAG, "Error unable to fetch ProfileFields data from server ")
            errorResponse.httpCode = errorHttpCode
            errorResponse.rawBody = "Error unable to fetch ProfileFields data from server"
            return CommonResult.Error(errorResponse)
        }
    }

    /**
     * Builds the grouped list shown to the user. For example, config keys user_consent_tnc
     * (mandatory), user_consent_sms (optional) and user_consent_privacy (mandatory) give:
     * mandatory header, tnc, privacy, optional header, sms.
     */
    override fun getConsentsLocal(): List<LocalConsentListItem> {
        // Get the enabled consents config.
        val auxConsentsConfig: ConsentConfig =
            ConfigUtils.getConsentConfigEnabled(context)

        // These reads throw if the lateinit lists were never assigned, even when the config list
        // below replaces them.
        var consentList: List<String> = localConsentList
        var consentMandatoryList: List<String> = localConsentMandatoryList
        // A non-null config list replaces both lists. Because both are mapped from the same
        // source, their lengths always match, and each flag becomes the string form of its
        // mandatory value.
        auxConsentsConfig.consentsList
            ?.let {
                consentList = it.map { consents ->
                    consents.key
                }
                consentMandatoryList =
                    it.map { consents -> consents.mandatory.toString() }
            }

        var result = ArrayList<LocalConsentListItem>()
        val mandatoryList = ArrayList<LocalConsentListItem>()
        val optionalList = ArrayList<LocalConsentListItem>()
        val mandatoryConsentList = ArrayList<String>()
        val auxUserChoice = ConsentUserState.UNSET

        var localConsentListItem: LocalConsentListItem
        val consentVersion = getMarketingString("Consent.version")
        val consentVersionCreatedDate = getMarketingString("Consent.versionDate")

        // Walks consentList by index, so the mandatory list must be at least as long; fallback
        // lists where the mandatory list is shorter throw IndexOutOfBoundsException.
        for (index in consentList.indices) {

            // Every item starts with an UNSET choice and an empty API id; the user's choices are
            // applied later, not here.
            localConsentListItem =
                getLocalConsentListItem(
                    consentList[index],
                    consentMandatoryList[index],
                    auxUserChoice,
                    "",
                    consentVersion,
                    consentVersionCreatedDate
                )

            // Mandatory keys are also collected separately so they can be written to preferences
            // below.
            if (localConsentListItem.isMandatory) {
                mandatoryList.add(localConsentListItem)
                mandatoryConsentList.add(consentList[index])
            } else {
                optionalList.add(localConsentListItem)
            }
        }
        // save all the mandatory consents into preference.
        val sharePrefs = Sp.get(context)
        // joinToString uses ", " as its separator, so the example above stores "user_consent_tnc,
        // user_consent_privacy". With no mandatory consents it stores an empty string. Each call
        // overwrites the value.
        sharePrefs.edit()
            .putString("mandatory_consents", mandatoryConsentList.joinToString())
            .apply()
        // A group gets a header only when it has items, so an empty config yields an empty list
        // with no headers.
        if (mandatoryList.isNotEmpty()) {
            // Header rows carry isHeader true and isMandatory false, so code that checks
            // isMandatory alone does not count them as consents.
            result.add(
                LocalConsentListItem(
                    isHeader = true,
                    consentTitle = getMarketingString("Consent.mandatory.title"),
                    consentId = "",
                    consentURL = "",
                    consentServerContent = "",
                    userChoice = auxUserChoice,
                    consentApiId = "",
                    isMandatory = false,
                    consentVersion = consentVersion,
                    consentVersionCreatedDate = consentVersionCreatedDate
                )
            )
            result.addAll(mandatoryList)
        }
        if (optionalList.isNotEmpty()) {
            result.add(
                LocalConsentListItem(
                    isHeader = true,
                    consentTitle = getMarketingString("Consent.optional.title"),
                    consentId = "",
                    consentURL = "",
                    consentServerContent = "",
                    userChoice = auxUserChoice,
                    consentApiId = "",
                    isMandatory = false,
                    consentVersion = consentVersion,
                    consentVersionCreatedDate = consentVersionCreatedDate
                )
            )
            result.addAll(optionalList)
        }
        return result
    }

    /**
     * Header rows are skipped, and the JSON is built on Dispatchers.Default rather than on the
     * caller's dispatcher.
     */
    override suspend fun saveUserConsentToDataStoreBeforeAuth(userConsents: List<LocalConsentListItem>) {
        withContext(Dispatchers.Default) {
            val json = JSONArray()
            userConsents.forEach { consentItem ->
                if (!consentItem.isHeader) {
                    val consentPayload = JSONObject()
                    // Each entry looks like
                    // {"consent_id":"user_consent_tnc","consent_user_pref":…,"consent_version":…,"consent_version_created_date":…},
                    // with the key stored as consent_id.
                    consentPayload.put("consent_id", consentItem.consentId)
                    consentPayload.put(
                        "consent_user_pref",
                        consentItem.userChoice.userChoice
                    )
                    consentPayload.put(
                        "consent_version",
                        consentItem.consentVersion
                    )
                    consentPayload.put(
                        "consent_version_created_date",
                        consentItem.consentVersionCreatedDate
                    )
                    // Appending into response array holder
                    json.put(consentPayload)
                }
            }

            // An empty list, or one holding only headers, still saves "[]" and replaces what was
            // stored before.
            val userPreferencesJson = json.toString()
            UserConsentDataStoreManager.get(context)
                .saveUserConsentPreferencesBeforeAuth(userPreferencesJson)
        }
    }

    override suspend fun getUserConsentFromDataStoreBeforeAuth(): String? {
        return UserConsentDataStoreManager.get(context)
            .getUserConsentPreferenceBeforeAuth()
    }

    override suspend fun saveUserConsentToDataStoreAfterAuth(consent: JSONArray) {
        // An empty array is not written, so the previously stored after-auth value stays in place.
        if (consent.length() > 0) {
            val userPreferencesJson = consent.toString()
            UserConsentDataStoreManager.get(context)
                .saveUserConsentPreferencesAfterAuth(userPreferencesJson)
        }
    }

    override suspend fun getUserConsentFromDataStoreAfterAuth(): String? {
        return UserConsentDataStoreManager.get(context)
            .getUserConsentPreferenceAfterAuth()
    }

    /**
     * Delegates the removal of stored consent data to the data store manager.
     */
    override suspend fun clearConsentData() {
        UserConsentDataStoreManager.get(context)
            .clearUserConsentData()
    }

    override fun updateUserConsent(endPointUrl: String?, payLoad: String?):
            CommonResult<ProfileFields.ProfileField, AppServerResponse> {
        // As in getUserConsents, any exception becomes a 500 error instead of reaching the caller.
        try{
            if (endPointUrl == null || endPointUrl.isEmpty()) {
                return CommonResult.Error(AppServerResponse().apply {
                    httpCode = errorHttpCode
                    rawBody = "Error url is empty"
                })
            }

            val type = PassThruRequester.REQUEST_METHOD.PUT
            // Uses the lateinit field, which must be set before this call.
            val response = passThruRequester.synchronousRequest(
                type,
                endPointUrl,
                null,
                null,
                payLoad,
                false
            )

            if (response != null) {
                // Manage the response
                CLog.i(TAG, "response of user consent update:" + response.httpCode)
                // The same exact-match rule as the other calls: any code other than PUT's success
                // code is returned as an error with the server's code and body.
                if (response.httpCode != type.successHttpResponseCode) {
                    // Failed, process as server error
                    val errorResponse = AppServerResponse()
                    errorResponse.httpCode = response.httpCode
                    errorResponse.rawBody = response.response
                    return CommonResult.Error(errorResponse)
                } else {
                    // Success, and we got valid data
                    val profileFields =
                        GsonBuilder().create()
                            .fromJson(response.response, ProfileFields.ProfileField::class.java)

                    return CommonResult.Success(profileFields)
                }
            } else {
                CLog.e(TAG, "Error unable to update the user consent")
                val errorResponse = AppServerResponse()
                errorResponse.httpCode = errorHttpCode
                errorResponse.rawBody = "Error unable to update the user consent"
                return CommonResult.Error(errorResponse)
            }
        } catch (e: Exception) {
            val errorResponse = AppUtils2.errorResponse(
                TAG,
                "Error unable to update the user consent"
            )
            errorResponse.httpCode = errorHttpCode
            errorResponse.rawBody = "Error unable to update the user consent"
            return CommonResult.Error(errorResponse)
        }
    }

    /**
     * Declares IOException so that Java callers see the exception thrown by the requester's cache
     * clear as a checked one.
     */
    @Throws(IOException::class)
    override suspend fun clearHttpCache() {
        passThruRequester.clearHttpCache()
    }

    /**
     * Builds one non-header row. The consent key becomes consentId and drives the label, URL and
     * sheet lookups, while the consentId parameter goes into consentApiId.
     */
    private fun getLocalConsentListItem(
        consentLabel: String,
        consentMandatory: String,
        consentUserChoice: ConsentUserState,
        consentId: String,
        consentVersion: String,
        consentVersionCreatedDate: String
    ): LocalConsentListItem {
        return with(consentLabel) {
            // Only the exact string "true" marks a row mandatory; any other text, such as "TRUE"
            // or "", makes it optional.
            LocalConsentListItem(
                isHeader = false,
                consentTitle = getConsentLabel(this),
                consentId = this,
                consentURL = getConsentURL(this),
                consentServerContent = getConsentServerContent(this),
                consentApiId = consentId,
                isMandatory = consentMandatory == "true",
                userChoice = consentUserChoice,
                consentVersion = consentVersion,
                consentVersionCreatedDate = consentVersionCreatedDate
            )
        }
    }
    /**
     * A key that resolves to nothing, or to an entry without text, yields an empty string, so
     * missing marketing entries show as blank text instead of failing.
     */
    private fun getMarketingString(key : String): String {
        return marketingMaterialsManager.resolve(key)?.text ?: ""
    }
    private fun getConsentLabel(consentLabel: String): String {
        // Four consent keys have titles; any other key gets an empty title while still appearing
        // in the list.
        return when (consentLabel) {
            "user_consent_tnc" -> getMarketingString("Consent.terms")
            "user_consent_privacy" -> getMarketingString("Consent.privacy")
            "user_consent_sms" -> getMarketingString("Consent.sms")
            "user_consent_marketing_material" -> getMarketingString("Consent.marketing")
            else -> ""
        }
    }

    /**
     * Uses the same four keys as the title lookup; an unknown key yields an empty URL.
     */
    private fun getConsentURL(consentLabel: String): String {
        return when (consentLabel) {
            "user_consent_tnc" -> getMarketingString("Consent.termsURL")
            "user_consent_privacy" -> getMarketingString("Consent.privacyURL")
            "user_consent_sms" -> getMarketingString("Consent.smsURL")
            "user_consent_marketing_material" -> getMarketingString("Consent.marketingURL")
            else -> ""
        }
    }

    /**
     * Uses the same four keys again, here for the sheet text; any other key gets empty content.
     */
    private fun getConsentServerContent(consentKey: String): String {
        return when (consentKey) {
            "user_consent_tnc" -> getMarketingString("Consent.termsSheet")
            "user_consent_privacy" -> getMarketingString("Consent.privacySheet")
            "user_consent_sms" -> getMarketingString("Consent.smsSheet")
            "user_consent_marketing_material" -> getMarketingString("Consent.marketingSheet")
            else -> ""
        }
    }
}
