/*
 * Declares one check that takes session info and returns session info.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.internalcoreapi.internal.CmtSessionInfo;

public interface AuthValidator {
    CmtSessionInfo validate(CmtSessionInfo sessionInfo);
}
