/*
 * Static pass-throughs to android.text.Html that convert between HTML strings and Spanned text,
 * passing the flags, image getter and tag handler on unchanged.
 */
package text;

import android.text.Html;
import android.text.Spanned;

public abstract class HtmlCompat {

    public static Spanned fromHtml(String source, int flags) {
        return Html.fromHtml(source, flags);
    }

    public static Spanned fromHtmlWithHandlers(String source, int flags, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        return Html.fromHtml(source, flags, imageGetter, tagHandler);
    }

    public static String toHtmlString(Spanned text, int option) {
        return Html.toHtml(text, option);
    }
}
