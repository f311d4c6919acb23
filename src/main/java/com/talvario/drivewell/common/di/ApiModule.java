/*
 * Abstract module methods map interfaces to implementations. Two ApiService bindings, one for
 * V1ApiServiceImpl and one for V3ApiServiceImpl, are told apart by qualifier annotations, and
 * ProfileFieldServiceImpl is bound as ProfileFieldService.
 */
package com.talvario.drivewell.common.di;

import com.talvario.drivewell.common.data.service.ApiService;
import com.talvario.drivewell.common.data.service.ProfileFieldService;
import com.talvario.drivewell.common.data.service.ProfileFieldServiceImpl;
import com.talvario.drivewell.common.data.service.V1ApiServiceImpl;
import com.talvario.drivewell.common.data.service.V3ApiServiceImpl;
import com.talvario.drivewell.common.di.qualifier.V1ApiServiceQ;
import com.talvario.drivewell.common.di.qualifier.V3ApiServiceQ;

public abstract class ApiModule {
    public static final int $stable = 0;

    /**
     * An injection site must carry the same qualifier to receive this binding. Without the
     * qualifiers, the two ApiService bindings would clash on the same type.
     */
    @V1ApiServiceQ
    public abstract ApiService bindV1ApiService(V1ApiServiceImpl impl);

    @V3ApiServiceQ
    public abstract ApiService bindV3ApiService(V3ApiServiceImpl impl);

    public abstract ProfileFieldService bindProfileFieldService(ProfileFieldServiceImpl impl);
}
