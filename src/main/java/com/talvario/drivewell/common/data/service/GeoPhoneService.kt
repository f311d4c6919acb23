package com.talvario.drivewell.common.data.service

import com.talvario.drivewell.widgets.input_phone_number.Country
import kotlinx.coroutines.flow.Flow

/** Countries for phone number entry: by ISO code, and the app's default one. */
interface GeoPhoneService {
    fun createCountryFor(countryIso: String): Flow<Country>

    val defaultCountry: Flow<Country>
}
