/*
 * @file:JvmName makes Java see these as static methods of class PiiRedacter, each taking the
 * string first and the redacter second. Each extension passes its receiver unchanged to the
 * DeviceInfoProvider method of the same name.
 */
@file:JvmName("PiiRedacter")

package com.talvario.mobilesdk.core.internal

// Kotlin forms of the redactions, for the logging decorators.

internal fun String.redactFull(piiRedacter: DeviceInfoProvider): String = piiRedacter.redactFull(this)

internal fun String.redactMiddle(piiRedacter: DeviceInfoProvider): String = piiRedacter.redactMiddle(this)

internal fun String.redactPartial(piiRedacter: DeviceInfoProvider): String = piiRedacter.redactPartial(this)

internal fun String.redactPrefix(piiRedacter: DeviceInfoProvider): String = piiRedacter.redactPrefix(this)

internal fun String.redactSuffix(piiRedacter: DeviceInfoProvider): String = piiRedacter.redactSuffix(this)
