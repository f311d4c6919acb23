/*
 * Declares three conversions, each taking one internal collaborator (a log delegate, an API logger
 * provider or an error mapper) and returning the matching DTO or logger type.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.internalcoreapi.internal.DiagnosticLogger;
import com.talvario.mobilesdk.internalcoreapi.internal.InstallDto;
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory;

public interface ModelMapper {
    DiagnosticLogger toDeviceDto(LogDelegate logDelegate);

    RemoteLoggerFactory toSessionDto(ApiLoggerProvider apiLoggerProvider);

    InstallDto toInstallDto(ErrorMapper errorMapper);
}
