/*
 * Maps crash-assist interfaces to their implementations through abstract methods, each taking the
 * implementation as its parameter and declaring the interface as its return type. The class has no
 * state and no method bodies. Its methods only describe which concrete class satisfies which type
 * when CrashAssistService, settings, phone number collection, emergency contacts, the data store
 * manager, more-items mapping or server error-code mapping is requested.
 */
package com.talvario.drivewell.features.crashAssist.di;

import com.talvario.drivewell.common.data.service.ServerErrorCodeMapper;
import com.talvario.drivewell.features.crashAssist.data.local.CrashAssistDataStoreManager;
import com.talvario.drivewell.features.crashAssist.data.local.CrashAssistDataStoreManagerImpl;
import com.talvario.drivewell.features.crashAssist.data.service.CAServerErrorCodeMapperImpl;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistMoreItemsMapper;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistMoreItemsMapperImpl;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistService;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistServiceImpl;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsServiceImpl;
import com.talvario.drivewell.features.crashAssist.data.service.ECFServerErrorCodeMapperImpl;
import com.talvario.drivewell.features.crashAssist.data.service.EmergencyContactsService;
import com.talvario.drivewell.features.crashAssist.data.service.EmergencyContactsServiceImpl;
import com.talvario.drivewell.features.crashAssist.data.service.PhoneNumberCollectionService;
import com.talvario.drivewell.features.crashAssist.data.service.PhoneNumberCollectionServiceImpl;
import com.talvario.drivewell.features.crashAssist.di.qualifier.CAServerErrorCodeMapperQ;
import com.talvario.drivewell.features.crashAssist.di.qualifier.ECFServerErrorCodeMapperQ;

public abstract class CrashServiceModule {

    /**
     * Requests for CrashAssistService are satisfied by CrashAssistServiceImpl; the same
     * parameter-to-return pattern holds for the five methods after it.
     */
    public abstract CrashAssistService bindsCrashAssistService(CrashAssistServiceImpl crashAssistService);

    public abstract CrashAssistSettingsService bindCrashAssistSettingsService(CrashAssistSettingsServiceImpl crashAssistSettingsService);

    public abstract PhoneNumberCollectionService bindPhoneNumberCollectionService(PhoneNumberCollectionServiceImpl phoneNumberCollectionService);

    public abstract EmergencyContactsService bindEmergencyContactsService(EmergencyContactsServiceImpl emergencyContactsService);

    public abstract CrashAssistDataStoreManager bindCrashAssistDataStoreManager(CrashAssistDataStoreManagerImpl crashAssistDataStoreManager);

    public abstract CrashAssistMoreItemsMapper bindCrashAssistMoreItemsMapper(CrashAssistMoreItemsMapperImpl crashAssistMoreItemsMapper);

    @CAServerErrorCodeMapperQ
    public abstract ServerErrorCodeMapper bindCAServerErrorCodeMapper(CAServerErrorCodeMapperImpl caServerErrorCodeMapperImpl);

    @ECFServerErrorCodeMapperQ
    public abstract ServerErrorCodeMapper bindECFServerErrorCodeMapper(ECFServerErrorCodeMapperImpl ecfServerErrorCodeMapper);
}
