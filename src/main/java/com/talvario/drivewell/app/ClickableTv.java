package com.talvario.drivewell.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.registrationFields.EmailField;
import com.talvario.drivewell.databinding.ClickableTvBinding;

/**
 * A line of text on a registration page, followed by an underlined link text that opens the
 * page's url in the browser. The link text is read from its resource when one is given, so that
 * its styling is kept. The e-mail input is the page's one when it comes before this line (null
 * otherwise); the link does not use it.
 */
public class ClickableTv {

    public ClickableTv(String tvText, int linkTextId, String linkText, String url, boolean openInBrowser,
                       Context context, RegistrationFragment registrationFragment, EmailField emailField,
                       LayoutInflater inflater, View fragmentView) {
        LinearLayout content = fragmentView.findViewById(R.id.content);
        ClickableTvBinding binding = ClickableTvBinding.inflate(inflater, content, true);
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (tvText != null) {
            text.append(tvText).append(' ');
        }
        CharSequence link = linkTextId != 0 ? context.getText(linkTextId) : linkText;
        if (link != null) {
            int start = text.length();
            text.append(link);
            text.setSpan(new UnderlineSpan(), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.tvClickable.setText(text);
        if (url != null && openInBrowser) {
            binding.tvClickable.setOnClickListener(view ->
                    registrationFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        }
    }
}
