package com.talvario.drivewell.common.ui.theme

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Spacing steps of the compose screens, in dp. */
object Dimension {
    const val S = 8
    const val M = 16
    const val L = 24
}

/**
 * Top bar of a compose screen: an optional start action and an optional title, below the status
 * bar (ScreenScaffold leaves that inset to the toolbar).
 */
@Composable
fun DriveWellNavBar(
    title: String? = null,
    startAction: (@Composable () -> Unit)? = null,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.statusBars)
            .padding(horizontal = Dimension.S.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        startAction?.invoke()
        if (title != null) {
            TitleText(text = title, modifier = Modifier.weight(1f))
        }
    }
}

/** The back arrow of a nav bar. */
@Composable
fun BackNavAction(onBack: () -> Unit) {
    IconButton(onClick = onBack) {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}
