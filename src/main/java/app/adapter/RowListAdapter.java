package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of a paged list: each page is added after the rows shown, a row can be removed and put
 * back, and clear empties the list for a reload.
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

    /**
     * Puts a removed row back, as when the server refused its removal. A position past the end,
     * left by a reload meanwhile, is skipped: the reload brings the row back itself.
     */
    public void restoreRow(int position, T item) {
        if (position > items.size()) {
            return;
        }
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Opens a screen by name with the row's model as the Gson extra under key.
     */
    protected static void openWithExtra(View row, String screen, String key, Object model) {
        Map map = new HashMap();
        map.put(key, new Gson().toJson(model));
        ((BaseActivity) row.getContext()).startActivityByName(screen, false, false, map, "left2right");
    }
}
