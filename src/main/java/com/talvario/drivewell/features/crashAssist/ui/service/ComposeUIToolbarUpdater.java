/*
 * Contract for passing toolbar actions through a channel: updateActions sends one action as a
 * suspending call, and getActions returns the receiving end.
 */
package com.talvario.drivewell.features.crashAssist.ui.service;

import kotlin.Unit;

import com.talvario.drivewell.features.crashAssist.data.model.ComposeUIToolbarActions;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.ReceiveChannel;

public interface ComposeUIToolbarUpdater {
    ReceiveChannel<ComposeUIToolbarActions> getActions();
    Object updateActions(ComposeUIToolbarActions composeUIToolbarActions, Continuation<? super Unit> continuation);
}
