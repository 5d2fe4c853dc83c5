// Stand-in for the row click adapter of the bottom-sheet library
// (com.arthurivanets bottom sheets, with its adapter kit; not served as a usable jar):
// a tap on the row reports the item and position to the item click listener, when there is one.
package k0;

import android.view.View;

public final class a_2 implements View.OnClickListener {
    private final Object item;
    private final int position;
    private final b_2 listener;

    public a_2(Object item, int position, b_2 listener) {
        this.item = item;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.a(view, item, position);
        }
    }
}
