/*
 * Shared text composables that give screens the app's title, subtitle, body, dialog and link text
 * styles. The plain Text passes every argument on to material3 Text, and the title and description
 * variants call it with a TextStyle built from colour and dimension resources. ClickableText first
 * turns `<a ...>label</a>` markup into an AnnotatedString through linkedText. Each link's label is
 * tagged with its position, and a click is sent to the handler at that position. The dialog text
 * functions call the Content helpers and invoke the content they return.
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.foundation.text.ClickableText as FoundationClickableText
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import com.talvario.drivewell.R
import com.talvario.drivewell.common.util.toSp

/**
 * The app's text: material3 Text with the theme's defaults.
 */
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) {
    // Unspecified and null arguments leave the matching values of style in force, which is how the
    // variants below set colour, size and weight through style alone.
    androidx.compose.material3.Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        lineHeight = lineHeight,
        textAlign = textAlign,
        maxLines = maxLines,
        style = style,
    )
}

/** A screen title. */
@Composable
fun TitleText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center,
) {
    // Colour and size are read from resources, so they follow whatever resource qualifiers the
    // device selects.
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = colorResource(R.color.text_titles),
            fontSize = dimensionResource(R.dimen.label_size_big).toSp(),
            fontWeight = FontWeight.Bold,
            textAlign = textAlign,
        )
    )
}

/** A screen title that may be absent: nothing is shown without one. */
@Composable
fun TitleText(
    title: String?,
    modifier: Modifier = Modifier,
) {
    // A non-null String argument resolves to the String overload, so this one runs only when the
    // caller's value is typed String?.
    if (title != null) {
        TitleText(text = title, modifier = modifier)
    }
}

/** A sub title under a screen title. */
@Composable
fun SubTitleText(
    text: String,
    modifier: Modifier = Modifier,
) {
    // Same colour as TitleText, but with the emphasized regular size and a SemiBold weight.
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = colorResource(R.color.text_titles),
            fontSize = dimensionResource(R.dimen.label_size_regular_emphasized).toSp(),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
    )
}

/** The body text under a title. */
@Composable
fun DescriptionText(
    text: String,
    modifier: Modifier = Modifier,
) {
    // No colour or weight is set here, so both come from the surrounding defaults.
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(
            fontSize = dimensionResource(R.dimen.label_size_regular).toSp(),
            textAlign = TextAlign.Center,
        )
    )
}

/**
 * Written by linkedText and read back by the onClick of ClickableText, so the two must use the
 * same tag.
 */
private const val LINK_TAG = "link"

/**
 * Text with links written as `<a href="...">label</a>`. The n-th link runs the n-th of onClicks;
 * a link without a handler does nothing. Links get clickableTextDecoration and linkStyle.
 */
@Composable
fun ClickableText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
    clickableTextDecoration: TextDecoration = TextDecoration.Underline,
    linkStyle: TextDecoration? = null,
    vararg onClicks: () -> Unit,
) {
    // A non-null linkStyle replaces clickableTextDecoration instead of adding to it.
    val annotated = linkedText(text, SpanStyle(textDecoration = linkStyle ?: clickableTextDecoration))
    // A click looks up the link annotation under the offset, and the annotation's item holds the
    // link's index as text. With two links and one handler, a click on the second label finds item
    // "1", getOrNull gives null, and nothing runs. A click outside any label finds no annotation.
    FoundationClickableText(
        text = annotated,
        modifier = modifier,
        style = if (color != Color.Unspecified) style.copy(color = color) else style,
        onTextLayout = ClickableTextLayoutListener,
        onClick = { offset ->
            annotated.getStringAnnotations(LINK_TAG, offset, offset).firstOrNull()?.let { link ->
                onClicks.getOrNull(link.item.toInt())?.invoke()
            }
        }
    )
}

/**
 * The \b keeps tags such as <abbr> from matching, and the lazy group ends each label at the first
 * </a>. The two options accept <A HREF=...> and labels that span lines. Only the label is
 * captured, so the href value takes no part.
 */
private val LINK = Regex("<a\\b[^>]*>(.*?)</a>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))

/**
 * The shown text is the input with every tag removed: text between matches is copied plain, and
 * each match adds only its label.
 */
private fun linkedText(text: String, linkSpan: SpanStyle): AnnotatedString = buildAnnotatedString {
    var last = 0
    // The index from forEachIndexed is the link number that the click handler uses to pick from
    // onClicks.
    LINK.findAll(text).forEachIndexed { index, match ->
        append(text.substring(last, match.range.first))
        // The annotation and the style are pushed in that order and popped in reverse, so both
        // cover exactly the label.
        pushStringAnnotation(LINK_TAG, index.toString())
        pushStyle(linkSpan)
        append(match.groupValues[1])
        pop()
        pop()
        // range.last is inclusive, so the next plain run starts one character after the closing
        // tag.
        last = match.range.last + 1
    }
    // Copies the text after the last link, or the whole text when there are no links.
    append(text.substring(last))
}

/** The title of a dialog, in the big title size. */
@Composable
fun DialogTitleBig(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center,
) {
    // Builds the dialog content and invokes it at once, inside the current composition.
    DialogTitleBigContent(modifier, textAlign, text)()
}

/** The title of a dialog, in the small title size. */
@Composable
fun DialogTitleSmall(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center,
) {
    DialogTitleSmallContent(modifier, textAlign, text)()
}

/** The body text of a dialog. */
@Composable
fun DialogDescriptionTextSmall(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = colorResource(R.color.text_titles),
    textAlign: TextAlign = TextAlign.Center,
) {
    DialogDescriptionTextSmallContent(modifier, color, textAlign, text)()
}
