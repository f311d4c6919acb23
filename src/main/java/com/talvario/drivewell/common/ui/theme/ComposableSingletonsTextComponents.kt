/*
 * Holds eight composable lambdas, each built once by composableLambdaInstance with its own
 * distinct integer key and tracked set to false, that render sample content for this package's
 * text composables. The blocks capture no outer values, so each field is a single shared instance
 * that a caller runs by passing a Composer and an Int. The first two lambdas stack several samples
 * in a Column for side-by-side comparison. The rest each show one text style on a two-line string.
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

@Suppress("RedundantVisibilityModifier")
public object `ComposableSingletons$TextComponentsKt` {
    internal val lambda_1: (Composer, Int) -> Any? = composableLambdaInstance(
        key = -1653163072,
        tracked = false,
        block = @Composable {
            Column {
                Text("Text")

                // The modifier asks for 10 dp of space above and below the divider that sits
                // between the two samples.
                HorizontalDivider(Modifier.padding(vertical = 10.dp))

                // The embedded \n forces a second line, giving a multiline case beneath the
                // single-line one.
                Text("Multiline text \nwith multiple lines")
            }
        },
    )

    internal val lambda_2: (Composer, Int) -> Any? = composableLambdaInstance(
        key = -2065820046,
        tracked = false,
        block = @Composable {
            Column {
                ClickableText("Clickable text <a href=\"\">Link underline</a>")

                // A 20 dp Spacer separates the row with the default link style from the
                // undecorated one.
                Spacer(Modifier.height(20.dp))

                // This is the same markup as above but with linkStyle overridden, so the two rows
                // compare the default link style with links left undecorated.
                ClickableText(
                    "Clickable text <a href=\"\">Link</a>",
                    linkStyle = TextDecoration.None,
                )
            }
        },
    )

    /**
     * From here on each lambda passes a string with one \n, so every style is shown across two
     * lines.
     */
    internal val lambda_3: (Composer, Int) -> Any? = composableLambdaInstance(
        key = -1685048516,
        tracked = false,
        block = @Composable {
            TitleText("Title\nPreview")
        },
    )

    internal val lambda_4: (Composer, Int) -> Any? = composableLambdaInstance(
        key = -858309976,
        tracked = false,
        block = @Composable {
            SubTitleText("Subtitle\nPreview")
        },
    )

    internal val lambda_5: (Composer, Int) -> Any? = composableLambdaInstance(
        key = 415608216,
        tracked = false,
        block = @Composable {
            DescriptionText("Description\nPreview")
        },
    )

    internal val lambda_6: (Composer, Int) -> Any? = composableLambdaInstance(
        key = 205864861,
        tracked = false,
        block = @Composable {
            DialogTitleBig(
                text = "Big Dialog Title\nPreview",
            )
        },
    )

    internal val lambda_7: (Composer, Int) -> Any? = composableLambdaInstance(
        key = -1682598218,
        tracked = false,
        block = @Composable {
            DialogTitleSmall(
                text = "Small Dialog Title\nPreview",
            )
        },
    )

    internal val lambda_8: (Composer, Int) -> Any? = composableLambdaInstance(
        key = -1888581248,
        tracked = false,
        block = @Composable {
            DialogDescriptionTextSmall(
                text = "Dialog Description Text\nPreview",
            )
        },
    )
}
