package com.talvario.drivewell.common.data.service

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Phone region (P8-08): an ISO code gives the country's dialling code; an unknown region gives 0. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GeoPhoneServiceImplTest {

    @Test
    fun countryForIsoCodeCarriesItsDiallingCode() = runBlocking {
        val service = GeoPhoneServiceImpl(ApplicationProvider.getApplicationContext())

        val germany = service.createCountryFor("de").first()
        assertEquals("DE", germany.iso2)
        assertEquals(49, germany.countryCode)
        assertEquals(0, service.createCountryFor("zz").first().countryCode)
    }
}
