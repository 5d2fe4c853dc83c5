// Stand-in for the list item base of the bottom-sheet library
// (com.arthurivanets bottom sheets, with its adapter kit; not served as a usable jar):
// it holds the item's model, e() gives it; a_3 is the view holder base, whose N(model) a subclass overrides to bind a model.
package m0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class a_2 implements n0.a_2 {
    private final Object item;

    public a_2(Object item) {
        this.item = item;
    }

    public Object e() {
        return item;
    }

    public abstract static class a_3 extends RecyclerView.ViewHolder {
        public a_3(View itemView) {
            super(itemView);
        }

        public void N(Object item) {
        }
    }
}
