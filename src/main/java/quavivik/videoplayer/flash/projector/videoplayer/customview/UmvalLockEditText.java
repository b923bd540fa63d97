/*
 * Adds one text watcher, in the constructor used for XML inflation, that reports the text to a
 * single listener whenever an edit leaves exactly four characters.
 */
package quavivik.videoplayer.flash.projector.videoplayer.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The PIN field of the private folder: once the full PIN (4 digits) is typed it is handed
 * to the PinEnteredListener.
 */
public class UmvalLockEditText extends EditText {
    public PinEnteredListener pinEnteredListener;

    public UmvalLockEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit that ends at length exactly 4. Typing 1, 2, 3, 4 reports
                // "1234" once. A fifth character, a clear to empty, or a missing listener reports
                // nothing. Deleting one digit and typing another reports again.
                if (pinEnteredListener != null && s.length() == 4) {
                    pinEnteredListener.onPinEntered(s.toString());
                }
            }
        });
    }

    public void setOnPinEnteredListener(PinEnteredListener listener) {
        pinEnteredListener = listener;
    }

    public interface PinEnteredListener {
        void onPinEntered(CharSequence pin);
    }
}
