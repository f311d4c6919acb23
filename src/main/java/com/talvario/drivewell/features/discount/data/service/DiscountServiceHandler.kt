/*
 * Fetches discount and score data through the app's pass-through requester and turns each outcome
 * into a CommonResult emitted from a cold Flow. All three methods follow the same path: a null
 * link emits an Error at once; otherwise a blocking GET runs when the flow is collected, and a
 * null response or a non-success code becomes an Error. A success body is parsed into a model,
 * with Gson in the first two methods and field by field from a JSONObject in getCfinDiscount. No
 * dispatcher is set here, so the request runs in whatever context collects the flow.
 */
package com.talvario.drivewell.features.discount.data.service

import com.talvario.drivewell.app.AppUtils2
import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.discount.data.model.Discount
import com.talvario.drivewell.features.discount.data.model.DiscountResponse
import com.talvario.drivewell.features.discount.data.model.ScoreObject
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Holds no state between calls, and each returned flow starts a new request every time it is
 * collected.
 */
class DiscountServiceHandler : DiscountService {

    companion object {
        const val TAG = "DiscountServiceHandler"
        /**
         * Used as the httpCode for errors raised locally (null link, no response, parse failure),
         * so these can only be told apart from a real server 500 by rawBody.
         */
        const val errorHttpCode = 500
    }

    /**
     * Emits the first entry of the parsed results list. For example, a body with two results emits
     * results[0], and a body with an empty list emits a default Discount() as Success, not as an
     * Error.
     */
    override fun getDiscount(links: String?) = flow {
        if (links == null) {
            emit(
                CommonResult.Error(
                    AppServerResponse().apply {
                        httpCode = errorHttpCode
                        rawBody = "Error url is empty"
                    },
                )
            )
            // Ends the flow builder so that no request is attempted for a null link.
            return@flow
        }

        val requester: PassThruRequester = PassThroughManager.get().passThruRequester
        val requestMethod = PassThruRequester.REQUEST_METHOD.GET
        when (val response = requester.synchronousRequest(requestMethod, links, null, null, null, true)) {
            null -> {
                // The apply block overwrites httpCode and rawBody on the object built by
                // errorResponse, so any values it set for those two fields are replaced.
                val serverResponse = AppUtils2.errorResponse(TAG, "Error unable to fetch Discount data from server ").apply {
                    httpCode = errorHttpCode
                    rawBody = "Error unable to fetch Discount data from server"
                }
                emit(CommonResult.Error(serverResponse))
                return@flow
            }

            else -> {
                CLog.i(TAG, "response :" + response.httpCode + " - Received Discount " + response.response)
                when (response.httpCode) {
                    // The success code comes from the GET request method itself rather than a
                    // literal, so any other code, including other 2xx codes, falls to the else
                    // branch.
                    requestMethod.successHttpResponseCode -> {
                        try {
                            // With Gson, a null body makes fromJson return null, and the cast to a
                            // non-null type then throws. A missing results field can be left null
                            // despite the Kotlin type, making isNotEmpty throw. The catch below
                            // turns both cases into an Error.
                            val discountResponse: DiscountResponse = GsonBuilder().create().fromJson(response.response, DiscountResponse::class.java) as DiscountResponse
                            if (discountResponse.results.isNotEmpty()) {
                                emit(CommonResult.Success(discountResponse.results[0]))
                            } else {
                                emit(CommonResult.Success(Discount()))
                            }
                        } catch (se: Exception) {
                            // Any exception in parsing or reading the result ends up here and is
                            // reported as errorHttpCode with a fixed message; the original body is
                            // only logged.
                            CLog.e(TAG, "response Error in parsing getDiscount:" + se.message)
                            emit(
                                CommonResult.Error(
                                    AppServerResponse().apply {
                                        httpCode = errorHttpCode
                                        rawBody = "Error in parsing Discount data"
                                    },
                                )
                            )
                        }
                    }
                    else -> {
                        // Passes the server's own code and body through unchanged. For example, a
                        // 404 with an HTML body reaches the caller as httpCode 404 with that HTML
                        // as rawBody.
                        val discountResponse = AppServerResponse().apply {
                            httpCode = response.httpCode
                            rawBody = response.response
                        }
                        emit(CommonResult.Error(discountResponse))
                        return@flow
                    }
                }
            }
        }
    }

    /**
     * Unlike getDiscount, there is no emptiness check here: whatever object Gson builds from a
     * success body is emitted as Success.
     */
    override fun getCurrentScore(links: String?) = flow {
        if (links == null) {
            emit(
                CommonResult.Error(
                    AppServerResponse().apply {
                        httpCode = errorHttpCode
                        rawBody = "Error url is empty"
                    },
                )
            )
            return@flow
        }

        val requester: PassThruRequester = PassThroughManager.get().passThruRequester
        val requestMethod = PassThruRequester.REQUEST_METHOD.GET
        when (
            val response = requester.synchronousRequest(
                requestMethod,
                links,
                null,
                null,
                null,
                true,
            )
        ) {
            null -> {
                val serverResponse = AppUtils2.errorResponse(
                    TAG,
                    "Error unable to fetch Current score data from server ",
                ).apply {
                    httpCode = errorHttpCode
                    rawBody = "Error unable to Current score data from server"
                }
                emit(CommonResult.Error(serverResponse))
                return@flow
            }

            else -> {
                CLog.i(
                    TAG,
                    "response :" + response.httpCode + " - Received Current Score " + response.response,
                )
                when (response.httpCode) {
                    requestMethod.successHttpResponseCode -> {
                        try {
                            // A null body makes fromJson return null and the cast throw, which the
                            // catch reports as a parse Error.
                            val scoreResponse: ScoreObject =
                                GsonBuilder().create().fromJson(response.response, ScoreObject::class.java) as ScoreObject
                            emit(CommonResult.Success(scoreResponse))
                        } catch (se: Exception) {
                            CLog.e(TAG, "response Error in parsing getCurrentScore:" + se.message)
                            emit(
                                CommonResult.Error(
                                    AppServerResponse().apply {
                                        httpCode = errorHttpCode
                                        rawBody = "Error in parsing Current score data"
                                    },
                                )
                            )
                        }
                    }
                    else -> {
                        val discountResponse = AppServerResponse().apply {
                            httpCode = response.httpCode
                            rawBody = response.response
                        }
                        emit(CommonResult.Error(discountResponse))
                        return@flow
                    }
                }
            }
        }
    }

    /**
     * Builds a Discount from fixed JSON keys instead of Gson, mapping the estimated and projected
     * values to the secondary fields and the current values to the main ones.
     */
    override fun getCfinDiscount(links: String?) = flow {
        if (links == null) {
            emit(
                CommonResult.Error(
                    AppServerResponse().apply {
                        httpCode = errorHttpCode
                        rawBody = "Error url is empty"
                    },
                )
            )
            return@flow
        }

        val requester: PassThruRequester = PassThroughManager.get().passThruRequester
        val requestMethod = PassThruRequester.REQUEST_METHOD.GET
        when (
            val response = requester.synchronousRequest(
                requestMethod,
                links,
                null,
                null,
                null,
                true,
            )
        ) {
            null -> {
                val serverResponse = AppUtils2.errorResponse(
                    TAG,
                    "Error unable to fetch Discount data from server ",
                ).apply {
                    httpCode = errorHttpCode
                    rawBody = "Error unable to fetch Discount data from server"
                }
                emit(CommonResult.Error(serverResponse))
                return@flow
            }

            else -> {
                CLog.i(
                    TAG,
                    "response :" + response.httpCode + " - Received Discount " + response.response,
                )
                when (response.httpCode) {
                    requestMethod.successHttpResponseCode -> {
                        try {
                            // Throws on a null or malformed body; the catch turns that into a
                            // parse Error.
                            val jsonObject = JSONObject(response.response)
                            val discountResponse: Discount = Discount().apply {
                                // optDouble yields NaN when a key is missing or not numeric, so
                                // absent discount figures do not fail the parse but come through
                                // as NaN.
                                discountSecondary =
                                    jsonObject.optDouble("estimated_discount")
                                discountSecondaryDelta =
                                    jsonObject.optDouble("projected_percent_change")
                                discount =
                                    jsonObject.optDouble("current_discount")
                                discountDelta =
                                    jsonObject.optDouble("current_percent_change")
                                // getString throws when the key is missing, so a body without
                                // last_update_date or id becomes an Error even if every discount
                                // figure is present.
                                lastModifiedDate =
                                    jsonObject.getString("last_update_date")
                                // A numeric string such as "42" becomes 42. A value such as "abc"
                                // throws NumberFormatException, which ends in the parse Error
                                // below.
                                id =
                                    jsonObject.getString("id").toInt()
                            }
                            // An id of 0 is treated as "no discount": the parsed fields are
                            // dropped and a default Discount() is emitted as Success, matching the
                            // empty-list case in getDiscount.
                            if (discountResponse.id != 0) emit(CommonResult.Success(discountResponse)) else emit(
                                CommonResult.Success(Discount())
                            )
                        } catch (se: Exception) {
                            CLog.e(
                                TAG,
                                "response Error in parsing getCfinDiscount:" + se.message,
                            )
                            emit(
                                CommonResult.Error(
                                    AppServerResponse().apply {
                                        httpCode = errorHttpCode
                                        rawBody = "Error in parsing Discount data"
                                    },
                                )
                            )
                        }
                    }
                    else -> {
                        // Same pass-through as in the other methods: a non-success server reply
                        // keeps its own code and body.
                        val discountResponse = AppServerResponse().apply {
                            httpCode = response.httpCode
                            rawBody = response.response
                        }
                        emit(CommonResult.Error(discountResponse))
                        return@flow
                    }
                }
            }
        }
    }
}
