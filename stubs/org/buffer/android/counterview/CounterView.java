package org.buffer.android.counterview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Stand-in for Buffer's CounterView: a label showing how many characters its EditText still
 * lacks to reach the minimum length, updated as the text changes. It is shown while more
 * characters are missing than the display threshold.
 */
public class CounterView extends TextView {

    private int displayThreshold = 0;
    private int minLength = 0;
    private EditText editText;

    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCharactersRemainingUntilCounterDisplay(int characters) {
        this.displayThreshold = characters;
        update();
    }

    public void setCounterMinLength(int minLength) {
        this.minLength = minLength;
        update();
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                update();
            }
        });
        update();
    }

    private void update() {
        int length = editText == null ? 0 : editText.length();
        int missing = Math.max(0, minLength - length);
        setText(String.valueOf(missing));
        setVisibility(missing > displayThreshold ? View.VISIBLE : View.GONE);
    }
}
