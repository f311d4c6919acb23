package com.talvario.sdk;

/**
 * Makes the config tuple that the tuple writer records with each trip.
 */
public interface ConfigTupleFactory {

    ConfigTuple create();
}
