package com.talvario.sdk.internal.nonstart;

import com.talvario.sdk.types.NonStartReasons;
import java.util.List;

/**
 * Tells why trips can't be recorded now (missing permissions, settings or account state).
 */
public interface NonStartManagerInterface {

    List<NonStartReasons> getNonStartReasons();

    boolean isTripRecordingEnabled();
}
