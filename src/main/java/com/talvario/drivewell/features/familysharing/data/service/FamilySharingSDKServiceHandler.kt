/*
 * Turns each family-sharing server call into a cold flow that emits exactly one CommonResult. The
 * request goes through PassThroughManager's pass-through requester and runs only when the flow is
 * collected, on the collector's coroutine context. A response counts as success only when it is
 * non-null and its status equals the success code of the HTTP method used. Its body is then parsed
 * with a fresh Gson instance into the model type named in the return type. Every other outcome
 * becomes an Error whose AppServerResponse carries the server's status and body, or errorHttpCode
 * when no status exists. Only createUserGroups catches exceptions itself, and the class holds no
 * state besides the companion constants.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.AppUsersObj
import com.talvario.drivewell.features.familysharing.data.model.DriveLinks
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.drivewell.features.familysharing.data.model.FSStreaks
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.drivewell.features.familysharing.data.model.LastLocation
import com.talvario.drivewell.features.familysharing.data.model.ProfileFields
import com.talvario.drivewell.features.familysharing.data.model.Score
import com.talvario.drivewell.features.familysharing.data.model.ScoreHistoryResponse
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Wraps the pass-through server calls of family sharing into flows of [CommonResult].
 *
 * If the URL is null, the returned flow emits an error result instead of calling the server.
 */
class FamilySharingSDKServiceHandler : FamliySharingSDKService {

  /**
   * Fetches the groups with a GET and parses the body into Groups. The same shape (null-URL guard,
   * request, exact status check, then parse or error) is repeated by every GET method below except
   * getAppUsers.
   */
  override fun getAppGroups(urlLink: String?): Flow<CommonResult<Groups, AppServerResponse>> {
    // The null check runs when the method is called, not when the flow is collected, so the choice
    // between the error flow and the request flow is fixed up front.
    if (urlLink == null) {
      return flow {
        val result = AppServerResponse()
        result.httpCode = errorHttpCode
        result.rawBody = "Error url is empty"
        emit(CommonResult.Error(result))
      }
    }
    return flow {
      // Runs again each time the returned flow is collected, so collecting the same flow twice
      // sends two requests.
      val response = PassThroughManager.get().passThruRequester.synchronousRequest(
        PassThruRequester.REQUEST_METHOD.GET, urlLink, null, null, null, true)
      // Only the exact success code of GET passes. Any other status, even another 2xx, takes the
      // error branch, and the server body is kept there.
      if (response != null && response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
        // A body that is not valid JSON for Groups makes fromJson throw, and nothing in this
        // method catches it, so the exception reaches the collector instead of an Error result.
        val resultValue = GsonBuilder().create().fromJson(response.response, Groups::class.java)
        emit(CommonResult.Success(resultValue))
      } else {
        val result = AppServerResponse()
        // Example: a null response yields status 500 with a null rawBody, while a 404 reply keeps
        // 404 and the server's own body text.
        result.httpCode = response?.httpCode ?: errorHttpCode
        result.rawBody = response?.response
        emit(CommonResult.Error(result))
      }
    }
  }

  /**
   * Posts dataParams as the request body and parses the reply into a single Groups.Group. Unlike
   * the GET methods, it logs the status and gives the null-response case its own message.
   */
  override fun createGroups(
    urlLink: String?,
    dataParams: String?
  ): Flow<CommonResult<Groups.Group, AppServerResponse>> {
    if (urlLink == null) {
      return flow {
        val result = AppServerResponse()
        result.httpCode = errorHttpCode
        result.rawBody = "Error url is empty"
        emit(CommonResult.Error(result))
      }
    }
    return flow {
      val groupDetails = PassThroughManager.get().passThruRequester.synchronousRequest(
        PassThruRequester.REQUEST_METHOD.POST, urlLink, null, null, dataParams, true)
      if (groupDetails != null) {
        // Logged for every non-null response, failed ones included, because it runs before the
        // status check.
        CLog.i(TAG, "response :" + groupDetails.httpCode + " - Created new Group ")
        if (groupDetails.httpCode == PassThruRequester.REQUEST_METHOD.POST.successHttpResponseCode) {
          val resultValue = GsonBuilder().create().fromJson(groupDetails.response, Groups.Group::class.java)
          emit(CommonResult.Success(resultValue))
        } else {
          val result = AppServerResponse()
          result.httpCode = groupDetails.httpCode
          result.rawBody = groupDetails.response
          emit(CommonResult.Error(result))
        }
      } else {
        // A null response gets status 500 and a fixed message, so callers can tell it apart from a
        // server error, which carries its real status and body.
        CLog.e(TAG, "Error unable to fetch Updated UserGroup data from server ")
        val errorResponse = AppServerResponse()
        errorResponse.httpCode = errorHttpCode
        errorResponse.rawBody = "Error unable to Updated UserGroup data from server"
        emit(CommonResult.Error(errorResponse))
      }
    }
  }

  /**
   * GET parsed into FSStreaks, with the same status check and error mapping as getAppGroups.
   */
  override fun getStreaks(urlLink: String?): Flow<CommonResult<FSStreaks, AppServerResponse>> {
    if (urlLink == null) {
      return flow {
        val result = AppServerResponse()
        result.httpCode = errorHttpCode
        result.rawBody = "Error url is empty"
        emit(CommonResult.Error(result))
      }
    }
    return flow {
      val response = PassThroughManager.get().passThruRequester.synchronousRequest(
        PassThruRequester.REQUEST_METHOD.GET, urlLink, null, null, null, true)
      if (response != null && response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
        val resultValue = GsonBuilder().create().fromJson(response.response, FSStreaks::class.java)
        emit(CommonResult.Success(resultValue))
      } else {
        val result = AppServerResponse()
        result.httpCode = response?.httpCode ?: errorHttpCode
        result.rawBody = response?.response
        emit(CommonResult.Error(result))
      }
    }
  }

  /**
   * GET parsed into Score. Non-success replies keep their status and body, and a null response
   * becomes 500.
   */
  override fun getCurrentScore(urlLink: String?): Flow<CommonResult<Score, AppServerResponse>> {
    if (urlLink == null) {
      return flow {
        val result = AppServerResponse()
        result.httpCode = errorHttpCode
        result.rawBody = "Error url is empty"
        emit(CommonResult.Error(result))
      }
    }
    return flow {
      val response = PassThroughManager.get().passThruRequester.synchronousRequest(
        PassThruRequester.REQUEST_METHOD.GET, urlLink, null, null, null, true)
      if (response != null && response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
        val resultValue = GsonBuilder().create().fromJson(response.response, Score::class.java)
        emit(CommonResult.Success(resultValue))
      } else {
        val result = AppServerResponse()
        result.httpCode = response?.httpCode ?: errorHttpCode
        result.rawBody = response?.response
        emit(CommonResult.Error(result))
      }
    }
  }

  /**
   * GET parsed into LastLocation, following the getAppGroups pattern step for step.
   */
  override fun getLocation(urlLink: String?): Flow<CommonResult<LastLocation, AppServerResponse>> {
    if (urlLink == null) {
      return flow {
        val result = AppServerResponse()
        result.httpCode = errorHttpCode
        result.rawBody = "Error url is empty"
        emit(CommonResult.Error(result))
      }
    }
    return flow {
      val response = PassThroughManager.get().passThruRequester.synchronousRequest(
        PassThruRequester.REQUEST_METHOD.GET, urlLink, null, null, null, true)
      if (response != null && response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
        val resultValue = GsonBuilder().create().fromJson(response.response, LastLocation::class.java)
        emit(CommonResult.Success(resultValue))
      } else {
        val result = AppServerResponse()
        result.httpCode = response?.httpCode ?: errorHttpCode
        result.rawBody = response?.response
        emit(CommonResult.Error(result))
      }
    }
  }

  /**
   * GET parsed into DriveLinks. A parse failure on a success body is not caught and reaches the
   * collector.
   */
  override fun getDriveLinks(urlLink: String?): Flow<CommonResult<DriveLinks, AppServerResponse>> {
    if (urlLink == null) {
      return flow {
        val result = AppServerResponse()
        result.httpCode = errorHttpCode
        result.rawBody = "Error url is empty"
        emit(CommonResult.Error(result))
      }
    }
    return flow {
      val response = PassThroughManager.get().passThruRequester.synchronousRequest(
        PassThruRequester.REQUEST_METHOD.GET, urlLink, null, null, null, true)
      if (response != null && response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
        val resultValue = GsonBuilder().create().fromJson(response.response, DriveLinks::class.java)
        emit(CommonResult.Success(resultValue))
      } else {
        val result = AppServerResponse()
        result.httpCode = response?.httpCode ?: errorHttpCode
        result.rawBody = response?.response
        emit(CommonResult.Error(result))
      }
    }
  }


  /**
   * GET parsed into DriveObj, with the same exact-code success test as the other GET methods.
   */
  override fun getDrive(urlLink: String?): Flow<CommonResult<DriveObj, AppServerResponse>> {
    if (urlLink == null) {
      return flow {
        val result = AppServerResponse()
        result.httpCode = errorHttpCode
        result.rawBody = "Error url is empty"
        emit(CommonResult.Error(result))
      }
    }
    return flow {
      val response = PassThroughManager.get().passThruRequester.synchronousRequest(
        PassThruRequester.REQUEST_METHOD.GET, urlLink, null, null, null, true)
      if (response != null && response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
        val resultValue = GsonBuilder().create().fromJson(response.response, DriveObj::class.java)
        emit(CommonResult.Success(resultValue))
      } else {
        val result = AppServerResponse()
        result.httpCode = response?.httpCode ?: errorHttpCode
        result.rawBody = response?.response
        emit(CommonResult.Error(result))
      }
    }
  }

  /**
   * GET parsed into ScoreHistoryResponse, with the same null-URL guard and error mapping as
   * getAppGroups.
   */
  override fun getScoreHistory(urlLink: String?): Flow<CommonResult<ScoreHistoryResponse, AppServerResponse>> {
    if (urlLink == null) {
      return flow {
        val result = AppServerResponse()
        result.httpCode = errorHttpCode
        result.rawBody = "Error url is empty"
        emit(CommonResult.Error(result))
      }
    }
    return flow {
      val response = PassThroughManager.get().passThruRequester.synchronousRequest(
        PassThruRequester.REQUEST_METHOD.GET, urlLink, null, null, null, true)
      if (response != null && response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
        val resultValue = GsonBuilder().create().fromJson(response.response, ScoreHistoryResponse::class.java)
        emit(CommonResult.Success(resultValue))
      } else {
        val result = AppServerResponse()
        result.httpCode = response?.httpCode ?: errorHttpCode
        result.rawBody = response?.response
        emit(CommonResult.Error(result))
      }
    }
  }

  /**
   * GET parsed into UserGroups, the list form, whereas the create and update methods parse a
   * single UserGroups.UserGroup.
   */
  override fun getUserGroups(urlLink: String?): Flow<CommonResult<UserGroups, AppServerResponse>> {
    if (urlLink == null) {
      return flow {
        val result = AppServerResponse()
        result.httpCode = errorHttpCode
        result.rawBody = "Error url is empty"
        emit(CommonResult.Error(result))
      }
    }
    return flow {
      val response = PassThroughManager.get().passThruRequester.synchronousRequest(
        PassThruRequester.REQUEST_METHOD.GET, urlLink, null, null, null, true)
      if (response != null && response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
        val resultValue = GsonBuilder().create().fromJson(response.response, UserGroups::class.java)
        emit(CommonResult.Success(resultValue))
      } else {
        val result = AppServerResponse()
        result.httpCode = response?.httpCode ?: errorHttpCode
        result.rawBody = response?.response
        emit(CommonResult.Error(result))
      }
    }
  }

  /**
   * Posts dataParams and parses the reply into one UserGroups.UserGroup. It is the only method
   * that wraps the request and parsing in try/catch, so its failures become an emitted Error
   * rather than an exception.
   */
  override fun createUserGroups(
    urlLink: String?,
    dataParams: String?
  ): Flow<CommonResult<UserGroups.UserGroup, AppServerResponse>> {
    if (urlLink == null) {
      return flow {
        val result = AppServerResponse()
        result.httpCode = errorHttpCode
        result.rawBody = "Error url is empty"
        emit(CommonResult.Error(result))
      }
    }
    return flow {
      // The outcome is computed inside try and emitted after it. That way an exception thrown
      // downstream during emit is not caught here and turned into a second emission, which would
      // break the flow's exception transparency.
      val outcome: CommonResult<UserGroups.UserGroup, AppServerResponse> = try {
        val groupDetails = PassThroughManager.get().passThruRequester.synchronousRequest(
          PassThruRequester.REQUEST_METHOD.POST, urlLink, null, null, dataParams, true)
        if (groupDetails != null) {
          CLog.i(TAG, "response :" + groupDetails.httpCode + " - Created new UserGroup ")
          if (groupDetails.httpCode == PassThruRequester.REQUEST_METHOD.POST.successHttpResponseCode) {
            val resultValue =
              GsonBuilder().create().fromJson(groupDetails.response, UserGroups.UserGroup::class.java)
            CommonResult.Success(resultValue)
          } else {
            val result = AppServerResponse()
            result.httpCode = groupDetails.httpCode
            result.rawBody = groupDetails.response
            // For a non-success reply, the raw body is replaced by the server's error_code_str
            // field. Example: a 409 reply whose JSON body has error_code_str "X" emits Error with
            // status 409 and rawBody "X". If the body is not a JSON object or lacks that key, the
            // JSONObject calls throw, and the catch below reports 500 with the exception message
            // instead, dropping the server's status.
            val errorCodeStr = JSONObject(groupDetails.response).getString("error_code_str")
            result.rawBody = errorCodeStr
            CommonResult.Error(result)
          }
        } else {
          CLog.e(TAG, "Error unable to create UserGroup data from server ")
          val errorResponse = AppServerResponse()
          errorResponse.httpCode = errorHttpCode
          errorResponse.rawBody = "Error unable to create UserGroup data from server"
          CommonResult.Error(errorResponse)
        }
      }
      catch (e: Exception){
        // Catches failures from the request, from Gson parsing of a success body and from the
        // error_code_str lookup alike. All of them map to errorHttpCode with the exception message
        // as rawBody, and that message may be null.
        CLog.e(TAG, "Exception occurred while creating user group", e)
        val errorResponse = AppServerResponse()
        errorResponse.httpCode = errorHttpCode
        errorResponse.rawBody = e.message
        CommonResult.Error(errorResponse)
      }
      emit(outcome)
    }
  }

  /**
   * Sends a DELETE and parses no body. On success the value emitted as Any is the response status
   * code itself, so a collector only learns that the call passed.
   */
  override fun deleteAppGroups(urlLink: String?): Flow<CommonResult<Any, AppServerResponse>> {
    if (urlLink == null) {
      return flow {
        val result = AppServerResponse()
        result.httpCode = errorHttpCode
        result.rawBody = "Error url is empty"
        emit(CommonResult.Error(result))
      }
    }
    return flow {
      val response = PassThroughManager.get().passThruRequester.synchronousRequest(
        PassThruRequester.REQUEST_METHOD.DELETE, urlLink, null, null, null, true)
      // The success code comes from the DELETE method constant, not from GET.
      if (response != null && response.httpCode == PassThruRequester.REQUEST_METHOD.DELETE.successHttpResponseCode) {
        emit(CommonResult.Success(response.httpCode))
      } else {
        val result = AppServerResponse()
        result.httpCode = response?.httpCode ?: errorHttpCode
        result.rawBody = response?.response
        emit(CommonResult.Error(result))
      }
    }
  }

  /**
   * GET parsed into ProfileFields, following the getAppGroups pattern, with no logging and no
   * exception handling.
   */
  override fun getProfileFields(urlLink: String?): Flow<CommonResult<ProfileFields, AppServerResponse>> {
    if (urlLink == null) {
      return flow {
        val result = AppServerResponse()
        result.httpCode = errorHttpCode
        result.rawBody = "Error url is empty"
        emit(CommonResult.Error(result))
      }
    }
    return flow {
      val response = PassThroughManager.get().passThruRequester.synchronousRequest(
        PassThruRequester.REQUEST_METHOD.GET, urlLink, null, null, null, true)
      if (response != null && response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
        val resultValue = GsonBuilder().create().fromJson(response.response, ProfileFields::class.java)
        emit(CommonResult.Success(resultValue))
      } else {
        val result = AppServerResponse()
        result.httpCode = response?.httpCode ?: errorHttpCode
        result.rawBody = response?.response
        emit(CommonResult.Error(result))
      }
    }
  }

  /**
   * Unlike every other method, a null URL does not produce an error here. The request falls back
   * to a fixed path, so this flow always calls the server when collected.
   */
  override fun getAppUsers(urlLink: String?): Flow<CommonResult<AppUsersObj, AppServerResponse>> {
    // basicUrl ends as urlLink when one is given and as the fixed path otherwise. The flow below
    // captures it, so the path is chosen at call time.
    var basicUrl = "/api/v1/appusers/me"
    if (urlLink == null) {
      basicUrl = "/api/v1/appusers/me"
    } else {
      basicUrl = urlLink
    }
    return flow {
      val response = PassThroughManager.get().passThruRequester.synchronousRequest(
        PassThruRequester.REQUEST_METHOD.GET, basicUrl, null, null, null, true)
      if (response != null && response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
        val resultValue = GsonBuilder().create().fromJson(response.response, AppUsersObj::class.java)
        emit(CommonResult.Success(resultValue))
      } else {
        val result = AppServerResponse()
        result.httpCode = response?.httpCode ?: errorHttpCode
        result.rawBody = response?.response
        emit(CommonResult.Error(result))
      }
    }
  }

  /**
   * Posts dataParams and parses the reply into a UserGroups.UserGroup using the plain error
   * mapping, with no logging, no try/catch and no error_code_str extraction, unlike
   * createUserGroups.
   */
  override fun updateSharingProfile(
    urlLink: String?,
    dataParams: String?
  ): Flow<CommonResult<UserGroups.UserGroup, AppServerResponse>> {
    if (urlLink == null) {
      return flow {
        val result = AppServerResponse()
        result.httpCode = errorHttpCode
        result.rawBody = "Error url is empty"
        emit(CommonResult.Error(result))
      }
    }
    return flow {
      val response = PassThroughManager.get().passThruRequester.synchronousRequest(
        PassThruRequester.REQUEST_METHOD.POST, urlLink, null, null, dataParams, true)
      if (response != null && response.httpCode == PassThruRequester.REQUEST_METHOD.POST.successHttpResponseCode) {
        val resultValue = GsonBuilder().create().fromJson(response.response, UserGroups.UserGroup::class.java)
        emit(CommonResult.Success(resultValue))
      } else {
        val result = AppServerResponse()
        result.httpCode = response?.httpCode ?: errorHttpCode
        result.rawBody = response?.response
        emit(CommonResult.Error(result))
      }
    }
  }

  /**
   * Posts dataParams and parses the whole reply into Groups. Success is judged by the POST
   * method's success code, and errors keep the server status and body.
   */
  override fun getInviteCode(
    urlLink: String?,
    dataParams: String?
  ): Flow<CommonResult<Groups, AppServerResponse>> {
    if (urlLink == null) {
      return flow {
        val result = AppServerResponse()
        result.httpCode = errorHttpCode
        result.rawBody = "Error url is empty"
        emit(CommonResult.Error(result))
      }
    }
    return flow {
      val response = PassThroughManager.get().passThruRequester.synchronousRequest(
        PassThruRequester.REQUEST_METHOD.POST, urlLink, null, null, dataParams, true)
      if (response != null && response.httpCode == PassThruRequester.REQUEST_METHOD.POST.successHttpResponseCode) {
        val resultValue = GsonBuilder().create().fromJson(response.response, Groups::class.java)
        emit(CommonResult.Success(resultValue))
      } else {
        val result = AppServerResponse()
        result.httpCode = response?.httpCode ?: errorHttpCode
        result.rawBody = response?.response
        emit(CommonResult.Error(result))
      }
    }
  }

  companion object {
    /**
     * Tag passed to CLog by the two create methods.
     */
    const val TAG = "FamilySharingSDKServiceHandler"

    /**
     * Status placed in every locally built error: null URL, null response and, in
     * createUserGroups, any caught exception. A real 500 from the server and a local failure
     * therefore share this code and differ only in rawBody.
     */
    const val errorHttpCode = 500
  }
}
