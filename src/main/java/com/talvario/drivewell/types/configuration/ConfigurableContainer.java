package com.talvario.drivewell.types.configuration;

/**
 * Base type of the configuration sections the app reads from the client configuration (app,
 * dashboard, tabs, more menu, profile and welcome screens); subscribers to a section are typed by
 * it.
 */
public class ConfigurableContainer {

    public ConfigurableContainer() {
    }
}
