/*
 * Plain-call Kotlin wrappers that pass their arguments unchanged to a function of the
 * NetworkUtilKt or PermissionUtilsKt facade and return its result, so they behave on any input as
 * that function does.
 */
package com.talvario.drivewell.common.util

import android.content.Context
import com.talvario.drivewell.common.data.service.ServerErrorCodeMapper
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse

// The same facade functions in plain call form, as some Kotlin callers write them.

fun asApiV1ErrorDomain(th: Throwable): CommonResult.Error<ServerErrorResponse.ApiV1> =
    NetworkUtilKt.asApiV1ErrorDomain(th)

fun asApiV3ErrorDomain(th: Throwable): CommonResult.Error<ServerErrorResponse.ApiV3> =
    NetworkUtilKt.asApiV3ErrorDomain(th)

fun getTextToDisplayByV1(mapper: ServerErrorCodeMapper, error: CommonResult.Error<ServerErrorResponse.ApiV1>): String =
    NetworkUtilKt.getTextToDisplayByV1(mapper, error)

/**
 * Takes the Context as an argument, while KotlinFacades offers the receiver form. Both reach the
 * same facade function.
 */
fun hasReadContactsPermission(context: Context): Boolean = PermissionUtilsKt.hasReadContactsPermission(context)
