// Stand-in for the items adapter base of the bottom-sheet library
// (com.arthurivanets bottom sheets, with its adapter kit; not served as a usable jar):
// a RecyclerView adapter over a list of m0.a_2 items; each item makes its own holder (view type =
// its layout), and N(holder, position, item) binds the item's model.
package o0;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class b_2 extends RecyclerView.Adapter<m0.a_2.a_3> implements j0.a_2 {
    private final Context context;
    private final List items;

    public b_2(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public abstract l0.a_2 Q();

    protected void N(m0.a_2.a_3 holder, int position, m0.a_2 item) {
        holder.N(item.e());
    }

    @Override
    public m0.a_2.a_3 onCreateViewHolder(ViewGroup parent, int viewType) {
        for (Object item : items) {
            if (((m0.a_2) item).k() == viewType) {
                return (m0.a_2.a_3) ((m0.a_2) item).b(this, parent, LayoutInflater.from(context), Q());
            }
        }
        throw new IllegalArgumentException("No item has view type " + viewType);
    }

    @Override
    public void onBindViewHolder(m0.a_2.a_3 holder, int position) {
        N(holder, position, (m0.a_2) items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((m0.a_2) items.get(position)).k();
    }
}
