package com.talvario.drivewell.common.util

import android.content.Context
import com.talvario.drivewell.common.data.service.ServerErrorCodeMapper
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.sdk.PassThruRequester
import java.lang.reflect.Type

// Kotlin spellings of the top-level functions that stand in this package as Java file facades
// (NetworkUtilKt, GsonHelperKt, PermissionUtilsKt, CollectionsExtKt).
// Each hands on to the facade.

fun Throwable.asApiV1ErrorDomain(): CommonResult.Error<ServerErrorResponse.ApiV1> =
    NetworkUtilKt.asApiV1ErrorDomain(this)

fun Throwable.asApiV3ErrorDomain(): CommonResult.Error<ServerErrorResponse.ApiV3> =
    NetworkUtilKt.asApiV3ErrorDomain(this)

fun ServerErrorCodeMapper.getTextToDisplayByV3(error: CommonResult.Error<ServerErrorResponse.ApiV3>): String =
    NetworkUtilKt.getTextToDisplayByV3(this, error)

fun Int.isSuccessCodeFor(requestMethod: PassThruRequester.REQUEST_METHOD): Boolean =
    NetworkUtilKt.isSuccessCodeFor(this, requestMethod)

fun <T> String?.fromJson(type: Type): T = GsonHelperKt.fromJson<T>(this, type)

fun Context.hasReadContactsPermission(): Boolean = PermissionUtilsKt.hasReadContactsPermission(this)

fun <T> List<T>.lastIndexIs(index: Int): Boolean = CollectionsExtKt.lastIndexIs(this, index)
