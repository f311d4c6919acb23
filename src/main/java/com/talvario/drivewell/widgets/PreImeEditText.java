/*
 * Edit text that posts the release of the back key to the app's event bus before the input method
 * handles it. Listeners then learn of back presses that would otherwise only close the soft
 * keyboard.
 */
package com.talvario.drivewell.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.talvario.sdk.bus.BusProvider;

public class PreImeEditText extends AppCompatEditText {
    public PreImeEditText(Context context) {
        super(context);
    }

    public PreImeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreImeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // The event is only posted; super still runs, so normal back handling is
                // unchanged.
                BusProvider.getInstance().post(event);
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
