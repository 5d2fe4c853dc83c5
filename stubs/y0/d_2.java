// Stand-in for the view helpers of the bottom-sheet library
// (com.arthurivanets bottom sheets, with its adapter kit; not served as a usable jar):
// b(text) the text to show, c(...) a tinted icon, e(...) puts an icon at a TextView's start.
package y0;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public final class d_2 {
    private d_2() {
    }

    public static CharSequence b(CharSequence text) {
        return text == null ? "" : text;
    }

    /** The icon, tinted with color unless color is 0 or -1 (then as drawn). */
    public static Drawable c(Context context, int iconRes, int color) {
        Drawable icon = context.getDrawable(iconRes).mutate();
        if (color != 0 && color != -1) {
            icon.setTint(color);
        }
        return icon;
    }

    public static void e(TextView textView, Drawable drawable) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }
}
