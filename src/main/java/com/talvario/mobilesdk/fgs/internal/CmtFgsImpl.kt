package com.talvario.mobilesdk.fgs.internal

import com.talvario.mobilesdk.fgs.tminternal.CmtFgs
import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager
import com.talvario.mobilesdk.fgs.tminternal.notification.CmtNotificationManager

/**
 * The initialized module as FgsInitializer hands it out: every call reads the current component.
 */
internal object CmtFgsImpl : CmtFgs {
    override fun cmtNotificationManager(): CmtNotificationManager =
        FgsComponentAccessor.cmtNotificationManager()

    override fun cmtFgsManager(): CmtFgsManager = FgsComponentAccessor.fgsManager()
}
