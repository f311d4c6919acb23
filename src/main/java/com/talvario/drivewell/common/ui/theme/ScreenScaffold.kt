/*
 * Lays out a full-screen screen frame: a toolbar or a status-bar spacer at the top, then a
 * progress bar or an error banner, then the caller's content in an inner column. ScreenScaffold
 * handles the analytics calls tied to the lifecycle, wraps the background color in a brush and
 * hands everything else to ScreenScaffoldContent. The caller's modifier lambda runs in the outer
 * column's scope, so it decides how the inner content column is sized within the screen.
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect

/**
 * Screen-level scaffold. Provides:
 *  - a solid [backgroundColor] behind the whole screen
 *  - optional toolbar slot at top (a status bar spacer when there is none)
 *  - a linear progress indicator while [loading], otherwise an optional [ErrorBanner]
 *  - optional [logScreenAppear] / [logScreenDisappear] analytics on resume / pause
 *
 * [modifier] builds the modifier of the column holding [content], starting from a plain [Modifier].
 * Callers choose their own scroll container for [content] (e.g. `LazyColumn`, `Column(verticalScroll)`).
 */
@Composable
fun ScreenScaffold(
    modifier: @Composable ColumnScope.(Modifier) -> Modifier = { it },
    loading: Boolean = false,
    backgroundColor: Color = colorResource(id = 2131100630),
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    errorMessage: String? = null,
    toolbar: (@Composable () -> Unit)? = null,
    logScreenAppear: (() -> Unit)? = null,
    logScreenDisappear: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The key never changes, so recomposition does not restart this effect. The lambdas captured
    // in the first composition are the ones invoked. Appear runs each time the lifecycle reaches
    // resumed, and disappear runs on pause or when the scaffold leaves composition, so the two
    // calls alternate.
    LifecycleResumeEffect(Unit) {
        logScreenAppear?.invoke()
        onPauseOrDispose { logScreenDisappear?.invoke() }
    }

    // The background color is wrapped in a SolidColor because the content function paints with a
    // Brush.
    ScreenScaffoldContent(
        modifier = modifier,
        loading = loading,
        backgroundBrush = SolidColor(backgroundColor),
        horizontalAlignment = horizontalAlignment,
        errorMessage = errorMessage,
        toolbar = toolbar,
        content = content,
    )
}

@Composable
private fun ScreenScaffoldContent(
    modifier: @Composable ColumnScope.(Modifier) -> Modifier = { Modifier },
    loading: Boolean = false,
    backgroundBrush: Brush = SolidColor(colorResource(id = 2131100630)),
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    errorMessage: String?,
    toolbar: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The background is on the outer column, so it also covers the status-bar strip and the
    // progress or banner row, not only the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundBrush),
    ) {
        if (toolbar != null) {
            toolbar()
        } else {
            // The spacer has no content of its own, so its height is exactly the top status-bar
            // inset. This keeps the rest of the column out from under the status bar. A custom
            // toolbar must handle that inset itself.
            Spacer(
                modifier = Modifier
                    .windowInsetsPadding(WindowInsets.statusBars)
                    .fillMaxWidth(),
            )
        }

        // Loading wins over the error: with loading true and errorMessage set, only the progress
        // bar is shown.
        if (loading) {
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = colorResource(id = 2131100631),
                trackColor = colorResource(id = 2131100075),
            )
        } else {
            // Only null hides the banner. An empty string still shows an empty banner.
            if (errorMessage != null) {
                ErrorBanner(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(id = 2131165948)),
                    text = errorMessage,
                )
            }
        }

        // The lambda is called on the outer ColumnScope with a plain Modifier. It can therefore
        // use ColumnScope modifiers such as weight to size the inner column. With the default
        // lambda, the inner column just wraps its content.
        Column(
            modifier = this.modifier(Modifier),
            horizontalAlignment = horizontalAlignment,
        ) {
            content()
        }
    }
}

/**
 * Previews the scaffold with a back-action toolbar and no error or loading state.
 */
@Preview(showBackground = true)
@Composable
fun ScreenScaffoldPreview() {
    MaterialTheme {
        ScreenScaffold(
            toolbar = { DriveWellNavBar(startAction = { BackNavAction(onBack = {}) }) },
        ) {
            Text(
                text = "Screen content",
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.padding(horizontal = Dimension.M.dp, vertical = Dimension.L.dp),
            )
        }
    }
}

/**
 * Previews the error state. Loading stays false, so the banner appears under the toolbar.
 */
@Preview(showBackground = true)
@Composable
fun ScreenScaffoldErrorPreview() {
    MaterialTheme {
        ScreenScaffold(
            errorMessage = "Something went wrong, please try again.",
            toolbar = { DriveWellNavBar(title = "Title") },
        ) {
            Text(
                text = "Screen content",
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.padding(horizontal = Dimension.M.dp, vertical = Dimension.L.dp),
            )
        }
    }
}
