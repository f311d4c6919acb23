/*
 * Builds Country values from region ISO codes. Each flow emits one Country that toCountry builds
 * from the upper-cased code, the display country name of the locale for that code, and the calling
 * code from libphonenumber.
 */
package com.talvario.drivewell.common.data.service

import android.content.Context
import com.talvario.drivewell.R
import com.talvario.drivewell.common.util.localeForCountryIso
import com.talvario.drivewell.widgets.input_phone_number.Country
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.Locale

class GeoPhoneServiceImpl(private val context: Context) : GeoPhoneService {
    private fun toCountry(countryIso: String): Country {
        // libphonenumber gives an unknown region the calling code 0.
        return Country(
            iso2 = countryIso.uppercase(Locale.ROOT),
            name = localeForCountryIso(countryIso).displayCountry,
            countryCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryIso.uppercase(Locale.ROOT))
        )
    }

    override fun createCountryFor(countryIso: String): Flow<Country> {
        return flow {
            emit(toCountry(countryIso))
        }
    }

    /**
     * The resource is read once at construction, and the cold flow rebuilds the Country each time
     * it is collected.
     */
    override val defaultCountry = createCountryFor(
        context.resources.getString(R.string.default_country_iso_code)
    )
}
