package com.talvario.drivewell.features.crashAssist.data.local

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.talvario.drivewell.features.crashAssist.data.model.Contact
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The local cache of emergency contacts that the contacts screens read before the server answers (P12-07). */
class CrashAssistDataStoreManagerImplTest {
    private val dir: File = Files.createTempDirectory("ca-store").toFile()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val manager = CrashAssistDataStoreManagerImpl(
        PreferenceDataStoreFactory.create(scope = scope) { File(dir, "test.preferences_pb") }
    )

    @After
    fun tearDown() {
        scope.cancel()
        dir.deleteRecursively()
    }

    @Test
    fun saveAllReplacesTheListAndRemoveDropsEveryMatch() = runBlocking {
        manager.saveContact(Contact("Old", null, "+15550000"))
        manager.saveAllContacts(listOf(Contact("Ann", "Lee", "+15551111"), Contact("Bo", null, "+15552222"), Contact("Ann", "L", "+15551111")))
        assertEquals(listOf("+15551111", "+15552222", "+15551111"), manager.getAllContacts().map { it.phoneNumber })

        assertTrue(manager.removeContactByNumber("+15551111"))
        assertEquals(listOf(Contact("Bo", null, "+15552222")), manager.getAllContacts())
        assertFalse(manager.removeContactByNumber("+15559999"))
    }

    @Test
    fun feedbackProfileIdIsStoredOnlyOnce() = runBlocking {
        assertEquals(-1L, manager.getUserCAFeedbackProfileID())
        manager.saveUserCAFeedbackProfileID(42L)
        manager.saveUserCAFeedbackProfileID(43L)
        assertEquals(42L, manager.getUserCAFeedbackProfileID())
    }
}
