package com.talvario.drivewell.common.ui.theme

import androidx.compose.ui.text.TextLayoutResult

/** No-op text layout callback used by ClickableText. */
object ClickableTextLayoutListener : (TextLayoutResult) -> Unit {
    /**
     * Ignores the layout result; being an object, every use shares one instance.
     */
    override fun invoke(it: TextLayoutResult) {}
}
