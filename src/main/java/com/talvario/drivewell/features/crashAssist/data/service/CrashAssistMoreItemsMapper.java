/*
 * Declares one suspending mapping from a list of CrashAssistConfig.TabMenu entries to
 * CrashAssistMoreItem values, with the list returned through the Continuation.
 */
package com.talvario.drivewell.features.crashAssist.data.service;

import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig;
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistMoreItem;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface CrashAssistMoreItemsMapper {
    Object getCrashAssistMoreItems(List<? extends CrashAssistConfig.TabMenu> tabMenus, Continuation<? super List<CrashAssistMoreItem>> continuation);
}
