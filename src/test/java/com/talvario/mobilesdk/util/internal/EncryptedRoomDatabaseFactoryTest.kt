package com.talvario.mobilesdk.util.internal

import android.app.Application
import com.talvario.mobilesdk.core.internal.CoreModule
import com.talvario.mobilesdk.core.internal.database.model.InstallIdEntity
import com.talvario.mobilesdk.core.internal.database.model.SessionTokenEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The core database as CoreModule opens it through EncryptedRoomDatabaseFactory: it stores, keeps
 * one install id row, and still holds the data after it is closed and opened again.
 */
@RunWith(RobolectricTestRunner::class)
// Instrumented, the factory's System.loadLibrary("sqlcipher") is a no-op under Robolectric, so the
// database opens through the SQLCipher stand-in without the native library.
@Config(application = Application::class, instrumentedPackages = ["com.talvario.mobilesdk.util.internal.EncryptedRoomDatabaseFactory"])
class EncryptedRoomDatabaseFactoryTest {

    @Test
    fun coreDatabaseKeepsSessionAndInstallIdAcrossReopen() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val database = CoreModule.INSTANCE.createDatabase(context)
        assertNull(database.getSessionTokenDao().observe().first())
        database.getSessionTokenDao().insert(SessionTokenEntity(1, "session-1", null, "user-1", 42, mapOf("plan" to "gold")))
        database.getInstallIdDao().replace(InstallIdEntity(installId = "install-1"))
        database.getInstallIdDao().replace(InstallIdEntity(installId = "install-2"))
        database.close()

        val reopened = CoreModule.INSTANCE.createDatabase(context)
        val token = reopened.getSessionTokenDao().observe().first()
        assertEquals("session-1", token.sessionId)
        assertEquals(42L, token.shortUserId)
        assertEquals(mapOf("plan" to "gold"), token.extraFields)
        assertEquals("install-2", reopened.getInstallIdDao().getInstallId()!!.installId)
        reopened.getSessionTokenDao().clear()
        assertNull(reopened.getSessionTokenDao().observe().first())
        assertTrue(context.getDatabasePath("cmt_mobile_api_core.db").exists())
        reopened.close()
    }
}
