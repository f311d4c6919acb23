/*
 * Wraps a single user id string in a data class, which gives value equality and copy.
 */
package com.talvario.drivewell.features.segment.model

data class UserInfo(
    val userId: String
)
