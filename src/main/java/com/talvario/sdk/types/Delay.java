package com.talvario.sdk.types;

/** Whether a refresh may use what is cached (OK) or must go to the server (FORCED). */
public enum Delay {
    OK,
    FORCED
}
