/*
 * Room row for a stored session, holding its ids, an optional refresh token and a map of extra
 * fields. Each alias getter returns its matching property unchanged.
 */
package com.talvario.mobilesdk.core.internal.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = SessionTokenEntity.TABLE_NAME)
data class SessionTokenEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 1,
    @ColumnInfo("session_id") val sessionId: String,
    @ColumnInfo("refresh_token") val refreshToken: String?,
    @ColumnInfo("user_id") val userId: String,
    @ColumnInfo("short_user_id") val shortUserId: Long,
    @ColumnInfo("extra_fields") val extraFields: Map<String, Any>,
) {
    // The same fields under the names the DAO and the mappers read them by.
    val idAlias get() = id
    val sessionIdAlias get() = sessionId
    val refreshTokenAlias get() = refreshToken
    val userIdAlias get() = userId
    val shortUserIdAlias get() = shortUserId
    val extraFieldsAlias get() = extraFields

    companion object {
        const val TABLE_NAME = "session_token"
    }
}
