/*
 * Builds OkHttp clients through HttpClientModule's companion from configurations that differ only
 * in their pinning setting, then reads each client's CertificatePinner. The helper passes one
 * configuration to both the interceptor factory and the client factory, so each client is
 * assembled the way the module assembles it. The test checks three cases: enabled with a hash,
 * disabled with a hash, and enabled with an empty hash list.
 */
package com.talvario.mobilesdk.core.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvario.mobilesdk.core.api.CmtCertificatePinningConfig;
import com.talvario.mobilesdk.core.api.CmtCoreConfiguration;
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;

import java.util.Arrays;
import java.util.Collections;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import org.junit.Test;

/**
 * Certificate pins come from the configuration only: they apply to the host of serverUrl when
 * pinning is enabled with hashes, and a disabled or empty configuration pins nothing.
 */
public class CertificatePinningTest {

    /**
     * OkHttp pins take the form sha256/ followed by a base64 digest. The tests only count pins and
     * look them up by host and never open a connection.
     */
    private static final String PIN = "sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=";

    // No request is made, so the ids are never asked for.
    private static final AppInfoManager NO_APP_INFO = new AppInfoManager() {
        public Object deviceId(Continuation<? super String> completion) { throw new AssertionError(); }
        public Object installId(Continuation<? super String> completion) { throw new AssertionError(); }
        public Object regenerateInstallId(Continuation<? super Unit> completion) { throw new AssertionError(); }
    };

    /**
     * Only the pinning argument varies between calls. The serverUrl host api.example.com is the
     * host the pins should attach to, and the two lambdas hand fixed strings to the interceptor
     * factory.
     */
    private OkHttpClient client(CmtCertificatePinningConfig pinning) {
        CmtCoreConfiguration configuration = new CmtCoreConfiguration(null, null, "key", "https://api.example.com/", null, pinning);
        return HttpClientModule.Companion.provideClient(configuration,
                HttpClientModule.Companion.createInterceptor(configuration, NO_APP_INFO, () -> "3.2/android/8.0.0", () -> "en_US"));
    }

    @Test
    public void pinsFollowTheConfiguration() {
        CertificatePinner pinner = client(new CmtCertificatePinningConfig(true, Arrays.asList(PIN))).certificatePinner();
        assertEquals(1, pinner.getPins().size());
        assertTrue(pinner.findMatchingPins("api.example.com").size() == 1);
        assertTrue(pinner.findMatchingPins("127.0.0.1").isEmpty());
        // Pinning switched off while hashes are present, and switched on with no hashes, must each
        // leave the pinner with no pins.
        assertTrue(client(new CmtCertificatePinningConfig(false, Arrays.asList(PIN))).certificatePinner().getPins().isEmpty());
        assertTrue(client(new CmtCertificatePinningConfig(true, Collections.emptyList())).certificatePinner().getPins().isEmpty());
    }
}
