/*
 * Dagger factory for the family sharing service binding. It keeps the module instance it was
 * created with. On each get() it asks that module for a new service and rejects a null result. The
 * single shared instance comes from the component's @Singleton scoping, not from this class.
 */
package com.talvario.drivewell.features.familysharing.di;

import dagger.internal.Factory;

import com.talvario.drivewell.features.familysharing.data.service.FamliySharingSDKService;

import dagger.internal.Preconditions;

public final class FamilySharingModule_ProvideFamilySharingServiceFactory implements Factory {
    private final FamilySharingModule module;

    public FamilySharingModule_ProvideFamilySharingServiceFactory(FamilySharingModule familySharingModule) {
        this.module = familySharingModule;
    }

    public static FamilySharingModule_ProvideFamilySharingServiceFactory create(FamilySharingModule familySharingModule) {
        return new FamilySharingModule_ProvideFamilySharingServiceFactory(familySharingModule);
    }

    public static FamliySharingSDKService provideFamilySharingService(FamilySharingModule familySharingModule) {
        FamliySharingSDKService service = familySharingModule.provideFamilySharingService();
        // Throws NullPointerException if the module's provider returns null.
        Preconditions.checkNotNull(service);
        return service;
    }

    @Override
    public FamliySharingSDKService get() {
        return provideFamilySharingService(this.module);
    }
}
