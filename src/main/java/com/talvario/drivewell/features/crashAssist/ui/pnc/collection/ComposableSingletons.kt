/*
 * Holds two preview bodies that call PNCCollectionContent with fixed sample values for the add and
 * edit cases of the PNC collection screen. All four callbacks in each are empty lambdas, so
 * interactions do nothing.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.collection

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talvario.drivewell.R

/**
 * Composable content used by the PNC collection screen previews.
 */
internal object ComposableSingletons {
    /**
     * Add variant: passes false first, a non-null error text, and true for both later flags.
     */
    internal val addMobileNumberPreviewContent: @Composable () -> Unit = {
        PNCCollectionContent(
            false,
            "Some Error",
            "1234",
            10,
            countryCodeForPreview,
            true,
            true,
            stringResource(R.string.pncEnterMobileNumber),
            stringResource(R.string.pncFormHint),
            stringResource(R.string.pncOption3_terms_text),
            "Add mobile number",
            { },
            { },
            { },
            { },
        )
    }

    /**
     * Edit variant: passes true first, null error text, and false for both later flags.
     */
    internal val editMobileNumberPreviewContent: @Composable () -> Unit = {
        PNCCollectionContent(
            true,
            null,
            "1234",
            10,
            countryCodeForPreview,
            false,
            false,
            stringResource(R.string.pncEnterMobileNumber),
            stringResource(R.string.pncFormHint),
            stringResource(R.string.pncOption3_terms_text),
            "Edit mobile number",
            { },
            { },
            { },
            { },
        )
    }
}
