/*
 * Packs a case number, a target object and an argument into one Function1 so that a suspending DAO
 * helper can be passed wherever a one-argument function taking a Continuation is expected. invoke
 * receives that Continuation, casts the stored receiver and argument to the types the selected
 * case needs, and returns whatever the helper returns, either its result or a suspend marker.
 */
package com.talvario.mobilesdk.core.internal.database;

import com.talvario.mobilesdk.core.internal.database.model.InstallIdEntity;
import com.talvario.mobilesdk.crash.internal.CrashPollingConfigurationDaoImpl;
import com.talvario.mobilesdk.crash.internal.RoadsideServiceRequestDaoImpl;
import com.talvario.mobilesdk.crash.internal.CrashDaoImpl;
import com.talvario.mobilesdk.crash.internal.RoadsideServiceDao;
import com.talvario.mobilesdk.crash.internal.RoadsideServiceDaoImpl;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Forwards a suspending insert call to one of several DAOs, chosen by {@code caseId}.
 */
public final class SuspendDispatcher implements Function1 {
    /**
     * Selects the helper: 0 to 4 pick a specific case, and any other value, negative ones
     * included, falls to the default branch.
     */
    public final int caseId;
    /**
     * Must match the types the selected case casts to, or invoke fails with ClassCastException;
     * for example, case 0 needs an InstallIdDaoImpl here and an InstallIdEntity in argument.
     */
    public final Object receiver;
    public final Object argument;

    public SuspendDispatcher(int caseId, Object receiver, Object argument) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        Object upsertEntities;
        // Every case except 0 casts the argument to List, so only case 0 takes a single entity.
        switch (this.caseId) {
            case 0:
                upsertEntities = InstallIdDaoImpl.insertInternal((InstallIdDaoImpl) this.receiver, (InstallIdEntity) this.argument, (Continuation) obj);
                return upsertEntities;
            case 1:
                upsertEntities = CrashPollingConfigurationDaoImpl.insertAllDefault((CrashPollingConfigurationDaoImpl) this.receiver, (List) this.argument, (Continuation) obj);
                return upsertEntities;
            case 2:
                upsertEntities = RoadsideServiceRequestDaoImpl.delegateInsert((RoadsideServiceRequestDaoImpl) this.receiver, (List) this.argument, (Continuation) obj);
                return upsertEntities;
            case 3:
                upsertEntities = CrashDaoImpl.insertAllDefault((CrashDaoImpl) this.receiver, (List) this.argument, (Continuation) obj);
                return upsertEntities;
            case 4:
                upsertEntities = RoadsideServiceDao.insertAllDefault((RoadsideServiceDao) this.receiver, (List) this.argument, (Continuation) obj);
                return upsertEntities;
            // Reached by every caseId outside 0 to 4, not only by 5.
            default:
                upsertEntities = RoadsideServiceDaoImpl.callUpsertInternal((RoadsideServiceDaoImpl) this.receiver, (List) this.argument, (Continuation) obj);
                return upsertEntities;
        }
    }
}
