package com.talvario.drivewell.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Scrubs an e-mail address while it is typed: whitespace, which no address holds, is removed as
 * soon as it is entered.
 */
public class EmailScrubbingTextWatcher implements TextWatcher {
    private final EditText editText;

    public EmailScrubbingTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String scrubbed = text.replaceAll("\\s", "");
        if (!scrubbed.equals(text)) {
            // Editing s here calls this watcher again; the second pass finds nothing to remove.
            int cursor = Math.max(0, Math.min(editText.getSelectionEnd() - (text.length() - scrubbed.length()), scrubbed.length()));
            s.replace(0, s.length(), scrubbed);
            editText.setSelection(cursor);
        }
    }
}
