package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The rows of a paged list: each page is added after the rows shown, a row can be removed, and
 * clear empties the list for a reload.
 */
public abstract class RowListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected final List<T> items;

    protected RowListAdapter(List<T> items) {
        this.items = items;
    }

    protected void appendPage(List<T> page) {
        int start = items.size();
        items.addAll(page);
        notifyItemRangeInserted(start, page.size());
    }

    protected void removeRow(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
