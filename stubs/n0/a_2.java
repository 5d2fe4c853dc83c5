// Stand-in for the list item interface of the bottom-sheet library
// (com.arthurivanets bottom sheets, with its adapter kit; not served as a usable jar):
// a() the item's id, k() its row layout (also its view type), b(...) makes its view holder.
package n0;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface a_2 {
    Long a();

    int k();

    RecyclerView.ViewHolder b(j0.a_2 adapter, ViewGroup parent, LayoutInflater inflater, l0.a_2 itemFactory);
}
