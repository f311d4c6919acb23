package com.talvario.enterprise.mercurygo;

import managers.AppComponentManager;
import managers.ComponentSupplier;

import dagger.hilt.internal.GeneratedComponentManager;

import modules.ApplicationContextModule;

import com.talvario.drivewell.app.DwApplication;

public abstract class Hilt_MercuryGoApplication extends DwApplication implements GeneratedComponentManager {
    /**
     * The supplier builds the singleton component with this application as its context module.
     */
    private final AppComponentManager componentManager =
            new AppComponentManager(
                    new ComponentSupplier() {
                        @Override
                        public Object get() {
                            return DaggerMercuryGoApplication_HiltComponents_SingletonC.builder()
                                    .applicationContextModule(new ApplicationContextModule(Hilt_MercuryGoApplication.this))
                                    .build();
                        }
                    });

    @Override
    public final Object generatedComponent() {
        return componentManagerHolder().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerHolder();
    }

    public final AppComponentManager componentManagerHolder() {
        return componentManager;
    }

    /**
     * The flag makes repeat calls do nothing, so fields are injected at most once.
     */
    public void hiltInternalInject() {
      if (!injected) {
        injected = true;
        ((MercuryGoApplication_GeneratedInjector) generatedComponent()).injectMercuryGoApplication(((MercuryGoApplication) this));
      }
    }

    private boolean injected = false;

    @Override
    public void onCreate() {
        // Injecting before super.onCreate gives the base onCreate fully injected fields.
        hiltInternalInject();
        super.onCreate();
    }
}
