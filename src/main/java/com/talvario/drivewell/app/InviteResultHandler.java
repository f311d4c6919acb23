/*
 * Serves as either a value mapper or a result continuation, storing an owner, an argument and a
 * flag whose meaning depends on which constructor built it. The fragment-and-list constructor
 * feeds apply, which forwards the mapped string to the fragment's static validation callback. The
 * context-and-intent constructor feeds proceed, which passes a result through unchanged unless its
 * integer value is 402, in which case it starts a new call and chains handlers onto it.
 */
package com.talvario.drivewell.app;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import callbacks.IndexedCallback;
import functions.ValueMapper;
import handlers.IndexedHandler;
import results.PendingResult;
import results.ResultContinuation;

public final class InviteResultHandler implements ValueMapper, ResultContinuation {
    public final Object argument;
    public final boolean enabled;
    public final Object owner;

    public InviteResultHandler(Context context, Intent intent, boolean enabled) {
        this.owner = context;
        this.argument = intent;
        this.enabled = enabled;
    }

    @Override
    public final Object apply(Object obj) {
        InviteDriversFragment fragment = (InviteDriversFragment) this.owner;
        List validatedInvitations = (List) this.argument;
        String inviteEmails = (String) obj;
        return InviteDriversFragment.onInviteEmailsValidated(fragment, this.enabled, validatedInvitations, inviteEmails);
    }

    @Override
    public final Object proceed(PendingResult result) {
        // This method works only on an instance built with the Context and Intent constructor,
        // while apply needs the fragment and list constructor, because each casts the shared
        // fields to what its own constructor stored.
        Context context = (Context) this.owner;
        Intent intent = (Intent) this.argument;
        Object unusedState = com.google.firebase.messaging.k_2.c;
        // 402 means the result has to be retried through k_2.a
        if (((Integer) result.value()).intValue() != 402) {
            return result;
        }
        return com.google.firebase.messaging.k_2.a(context, intent, this.enabled)
                .chain(new IndexedHandler(14), new IndexedCallback(21));
    }

    public InviteResultHandler(InviteDriversFragment inviteDriversFragment, boolean enabled, List list) {
        this.owner = inviteDriversFragment;
        this.enabled = enabled;
        this.argument = list;
    }
}
