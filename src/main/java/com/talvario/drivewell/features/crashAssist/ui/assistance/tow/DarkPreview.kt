package com.talvario.drivewell.features.crashAssist.ui.assistance.tow

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview in the dark theme (night mode), as RequestTowScreenPreview is annotated.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class DarkPreview
