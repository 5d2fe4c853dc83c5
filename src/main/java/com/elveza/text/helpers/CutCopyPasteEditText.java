/*
 * Text input that also reports cut, copy and paste actions from its context menu to an optional
 * listener.
 */
package com.elveza.text.helpers;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public class CutCopyPasteEditText extends TextInputEditText {

    private CutCopyPasteListener listener;

    public CutCopyPasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The default handling runs first, so when onPaste fires the field already holds the
        // pasted text. The result is returned unchanged.
        boolean consumed = super.onTextContextMenuItem(id);
        switch (id) {
            case android.R.id.cut:
                notifyCut();
                break;
            case android.R.id.copy:
                notifyCopy();
                break;
            case android.R.id.paste:
                notifyPaste();
                break;
        }
        return consumed;
    }

    /**
     * Only one listener is kept; passing null stops the callbacks, because each notify method
     * skips a null listener.
     */
    public void setOnCutCopyPasteListener(CutCopyPasteListener listener) {
        this.listener = listener;
    }

    public void notifyCut() {
        if (listener != null)
            listener.onCut();
    }

    public void notifyCopy() {
        if (listener != null)
            listener.onCopy();
    }

    public void notifyPaste() {
        if (listener != null)
            listener.onPaste();
    }

    public interface CutCopyPasteListener {
        void onCut();

        void onCopy();

        void onPaste();
    }

}
