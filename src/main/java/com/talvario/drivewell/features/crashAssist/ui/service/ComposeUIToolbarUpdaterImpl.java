/*
 * Implements the toolbar updater on top of a single channel, which both fields refer to, so
 * updateActions sends to the same channel that getActions() returns.
 */
package com.talvario.drivewell.features.crashAssist.ui.service;

import kotlin.Unit;

import com.talvario.drivewell.features.crashAssist.data.model.ComposeUIToolbarActions;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;

import kotlinx.coroutines.channels.ChannelKt;

public final class ComposeUIToolbarUpdaterImpl implements ComposeUIToolbarUpdater {
    public static final int $stable = 8;
    private final Channel _actions;
    private final Channel actions;

    public ComposeUIToolbarUpdaterImpl() {
        // Capacity 0 with SUSPEND makes a rendezvous channel: nothing is buffered or dropped, and
        // each send waits until a receiver takes the action.
        Channel channel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        this._actions = channel;
        this.actions = channel;
    }

    @Override
    public Channel getActions() {
        return this.actions;
    }

    @Override
    public Object updateActions(ComposeUIToolbarActions composeUIToolbarActions, Continuation<? super Unit> continuation) {
        Object p = this._actions.send(composeUIToolbarActions, continuation);
        // send returns the COROUTINE_SUSPENDED marker when the caller has to wait, and that marker
        // is passed up; any other result means the send finished, and Unit is returned.
        return p == CoroutineSingletons.COROUTINE_SUSPENDED ? p : Unit.INSTANCE;
    }
}
