/*
 * Injection hook for the application, which SingletonC implements and Hilt_MercuryGoApplication
 * calls.
 */
package com.talvario.enterprise.mercurygo;

public interface MercuryGoApplication_GeneratedInjector {
    void injectMercuryGoApplication(MercuryGoApplication mercuryGoApplication);
}
