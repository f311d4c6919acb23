package com.talvario.drivewell.features.crashAssist.domain

import com.talvario.drivewell.features.crashAssist.data.model.Contact
import com.talvario.drivewell.features.crashAssist.data.repository.ContactRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale

/** Emergency contacts (P12-07): a number already saved, in any writing, is not saved twice. */
class ContactDataStoreUseCaseTest {
    private val saved = mutableListOf(Contact("Ann", null, "+1 555-123-4567"))
    private val repository = object : ContactRepository {
        override suspend fun getAllContacts(): List<Contact> = saved.toList()
        override suspend fun removeContactByNumber(number: String): Boolean = saved.removeIf { it.phoneNumber == number }
        override suspend fun saveContact(contact: Contact): Boolean = saved.add(contact)
    }

    @Test
    fun duplicateNumbersAreRefusedOthersSaved() = runBlocking {
        val before = Locale.getDefault()
        Locale.setDefault(Locale.US)
        try {
            val useCase = ContactDataStoreUseCase(repository)
            assertFalse(useCase.saveEmergencyContact(Contact("Ann", "B", "(555) 123-4567")))
            assertTrue(useCase.saveEmergencyContact(Contact("Bob", null, "(555) 765-4321")))
            assertEquals(listOf("+1 555-123-4567", "(555) 765-4321"), useCase.getAllContacts().map { it.phoneNumber })
        } finally {
            Locale.setDefault(before)
        }
    }
}
