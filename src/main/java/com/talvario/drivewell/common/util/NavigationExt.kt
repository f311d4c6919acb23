/*
 * Registers a Compose navigation dialog destination that always carries an extra optional string
 * argument holding JSON metadata. It decodes that argument with the shared json instance into
 * DialogAppearedOnScreenMetaData and hands the result, or null, to the caller's content together
 * with the back stack entry.
 */
package com.talvario.drivewell.common.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import com.talvario.drivewell.common.data.model.DialogAppearedOnScreenMetaData
import com.talvario.drivewell.util.replaceSingleQuotes
import com.talvario.sdk.CLog
import kotlinx.serialization.decodeFromString

fun NavGraphBuilder.dialogWithScreenMD(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    dialogProperties: DialogProperties = DialogProperties(),
    content: @Composable (NavBackStackEntry, DialogAppearedOnScreenMetaData?) -> Unit
) {
    // The metadata argument is listed first and the caller's arguments are appended after it, so
    // callers need not declare it themselves.
    dialog(
        route,
        mutableListOf(
            navArgument("dialog_appeared_on_screen_meta_data") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            }
        ).apply { addAll(arguments) },
        deepLinks, dialogProperties
    ) { backStackEntry ->
        content(
            backStackEntry,
            when (val data = backStackEntry.arguments?.getString("dialog_appeared_on_screen_meta_data")) {
                // Null arrives when the destination was opened without the argument, because its
                // default is null.
                null -> {
                    null
                }

                else -> {
                    try {
                        // An empty string is treated like a missing value and skips decoding.
                        if (data.isNotEmpty()) {
                            json.decodeFromString<DialogAppearedOnScreenMetaData>(data.replaceSingleQuotes())
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        // Malformed JSON is logged, and the dialog still opens with null metadata
                        // instead of failing.
                        CLog.e(
                            "SerializationError",
                            "Unable to decode json string: $data",
                            e
                        )
                        null
                    }
                }
            }
        )
    }
}
