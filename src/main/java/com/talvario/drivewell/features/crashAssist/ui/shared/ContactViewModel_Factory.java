/*
 * Builds ContactViewModel for Dagger by taking one value from each of six stored providers and
 * passing them to the constructor in a fixed order. The providers are kept as raw types, so get()
 * casts every result; the generic types of the config provider and the DataStore are lost on the
 * way. create() and the constructor only store the providers. newInstance is the one place that
 * states the full parameter types, and callers that already have the dependencies can use it
 * directly.
 */
package com.talvario.drivewell.features.crashAssist.ui.shared;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.datastore.core.DataStore;

import com.talvario.drivewell.common.data.ConfigProvider;
import com.talvario.drivewell.common.data.service.GeoPhoneService;
import com.talvario.drivewell.common.data.service.ServerErrorCodeMapper;
import com.talvario.drivewell.common.devicecontacts.data.servcie.DeviceContactsRetriever;
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig;
import com.talvario.drivewell.features.crashAssist.domain.EmergencyContactsUseCase;

public final class ContactViewModel_Factory implements Factory {
    private final Provider emergencyContactsUseCaseProvider;
    /**
     * Yields the config source that newInstance receives as a ConfigProvider of CrashAssistConfig.
     */
    private final Provider crashConfigProvider;
    private final Provider deviceContactsRetrieverProvider;
    private final Provider geoPhoneServiceProvider;
    private final Provider serverErrorCodeMapperProvider;
    /**
     * Yields the DataStore that becomes the view model's preferences argument; its element type is
     * never checked here.
     */
    private final Provider preferencesProvider;

    public ContactViewModel_Factory(Provider emergencyContactsUseCaseProvider, Provider crashConfigProvider, Provider deviceContactsRetrieverProvider, Provider geoPhoneServiceProvider, Provider serverErrorCodeMapperProvider, Provider preferencesProvider) {
        this.emergencyContactsUseCaseProvider = emergencyContactsUseCaseProvider;
        this.crashConfigProvider = crashConfigProvider;
        this.deviceContactsRetrieverProvider = deviceContactsRetrieverProvider;
        this.geoPhoneServiceProvider = geoPhoneServiceProvider;
        this.serverErrorCodeMapperProvider = serverErrorCodeMapperProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public ContactViewModel get() {
        // Calls all six providers in constructor order on every call. Each cast covers only the
        // raw class, so a ConfigProvider or DataStore with a different type argument gets through
        // here and fails only where the view model later reads from it.
        return newInstance((EmergencyContactsUseCase) emergencyContactsUseCaseProvider.get(), (ConfigProvider) crashConfigProvider.get(), (DeviceContactsRetriever) deviceContactsRetrieverProvider.get(), (GeoPhoneService) geoPhoneServiceProvider.get(), (ServerErrorCodeMapper) serverErrorCodeMapperProvider.get(), (DataStore) preferencesProvider.get());
    }

    /**
     * Static twin of the constructor; nothing is cached, so each call yields a separate factory
     * over the same providers.
     */
    public static ContactViewModel_Factory create(Provider emergencyContactsUseCaseProvider, Provider crashConfigProvider, Provider deviceContactsRetrieverProvider, Provider geoPhoneServiceProvider, Provider serverErrorCodeMapperProvider, Provider preferencesProvider) {
        return new ContactViewModel_Factory(emergencyContactsUseCaseProvider, crashConfigProvider, deviceContactsRetrieverProvider, geoPhoneServiceProvider, serverErrorCodeMapperProvider, preferencesProvider);
    }

    /**
     * Declares the config provider's type as CrashAssistConfig, which get() passes in unchecked
     * from a raw cast.
     */
    public static ContactViewModel newInstance(EmergencyContactsUseCase emergencyContactsUseCase, ConfigProvider<CrashAssistConfig> crashConfig, DeviceContactsRetriever deviceContactsRetriever, GeoPhoneService geoPhoneService, ServerErrorCodeMapper serverErrorCodeMapper, DataStore preferences) {
        return new ContactViewModel(emergencyContactsUseCase, crashConfig, deviceContactsRetriever, geoPhoneService, serverErrorCodeMapper, preferences);
    }
}
