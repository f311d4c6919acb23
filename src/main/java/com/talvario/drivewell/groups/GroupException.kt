/*
 * Turns the body of a failed group HTTP request into an exception that keeps the status code, the
 * raw body and a parsed Error. The body is also the exception message, and getCode on the parsed
 * Error maps its error_code_str string to an ERROR_CODE through the name set _keySet. toString
 * shows the parsed error rather than the message, and userMessage starts null for callers to fill.
 */
package com.talvario.drivewell.groups

import com.talvario.sdk.util.GsonHelper
import com.google.gson.reflect.TypeToken
import com.google.gson.annotations.SerializedName
import java.util.HashSet

/**
 * Generic Exception type for groups http requests
 */
open class GroupException(responseCode: Int, body: String) : RuntimeException(body) {

    companion object {
        /**
         * Holds the ERROR_CODE names so parse can test a string before calling valueOf, which
         * would throw IllegalArgumentException for an unknown name.
         */
        var _keySet = HashSet<String>()

        init {
            for (code in ERROR_CODE.values())
                _keySet.add(code.name)
        }
    }

    enum class ERROR_CODE {
        INTERNAL_SERVER_ERROR, REMOTE_SERVER_ERROR, NOT_SUPPORTED,
        VALIDATION_ERROR,
        CREATE_FORBIDDEN, UPDATE_FORBIDDEN, DELETE_FORBIDDEN, DUPLICATE_INVITATION,
        PARSE_ERROR, ADMIN_INVITE_ONLY, INVITATION_CODE_EXPIRED, INVITATION_CODE_LIMIT_EXCEEDED,
        WRONG_USER_USED_INVITATION_CODE, ADMIN_PROMOTE_ONLY, CANNOT_CHANGE_MEMBERSHIP_STATUS,
        CANNOT_DELETE_ADMIN, INVALID_INVITATION_CODE, MUST_SPECIFY_GROUP_OR_INVITATION_CODE;

        companion object {
            /**
             * Returns null for a null name or any string outside the set; the match is exact and
             * case-sensitive, so "validation_error" gives null.
             */
            fun parse(name: String?): ERROR_CODE? {
                val key = name ?: ""
                return if (_keySet.contains(key)) ERROR_CODE.valueOf(key) else null
            }
        }

        init {
            _keySet.add(name)
        }
    }

    /**
     * Used to parse the error output from the Group HTTP services
     */
    class Error {
        @SerializedName("error_code_str")
        var errorCode: String? = null

        @SerializedName("error_detail")
        var errorDetail: ErrorDetail? = null
        fun getCode(): ERROR_CODE? {
            return ERROR_CODE.parse(errorCode)
        }

        override fun toString(): String {
            return "{error_detail: $errorDetail"  + ", error_code: $errorCode}"
        }
    }

    class ErrorDetail {
        var description: String? = null
        override fun toString(): String {
            return "{description: $description}"
        }
    }

    var error: Error
    var responseCode: Int
    var body: String

    var userMessage: String? = null

    override fun toString(): String {
        return error.toString()
    }

    init {
        this.responseCode = responseCode
        this.body = body
        // a body that is empty or not an error object still yields an exception
        error = try {
            // Gson returns null for an empty body and throws JsonSyntaxException, a
            // RuntimeException, for malformed JSON; both cases leave an empty Error whose getCode
            // is null.
            GsonHelper.getGson().fromJson<Error?>(body, object : TypeToken<Error>() {}.type) ?: Error()
        } catch (e: RuntimeException) {
            Error()
        }
    }
}
