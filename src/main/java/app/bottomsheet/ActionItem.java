/*
 * Wraps a BottomSheetItem as one row of the sheet's list. The item's id comes from the option, and
 * its layout is item_bottom_sheet. The generic methods b() and f() cast the factory and holder to
 * their concrete types and forward to createViewHolder and bind. bind attaches a click listener
 * built from this item, 0 and the given listener.
 */
package app.bottomsheet;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elveza.text.R;

public final class ActionItem extends BaseActionItem implements n0.a_2 {
    public ActionItem(BottomSheetItem option) {
        super(option);
    }

    @Override
    public final Long a() {
        // The item id is the option's getId() value.
        return ((BottomSheetItem) e()).getId();
    }

    @Override
    public final int k() {
        return R.layout.item_bottom_sheet;
    }

    public final ActionItemViewHolder createViewHolder(j0.a_2 adapter, ViewGroup itemsView, LayoutInflater inflater, ActionItemResources itemFactory) {
        // The row is inflated with attachToRoot false because the list adds the row itself.
        return new ActionItemViewHolder(inflater.inflate(k(), itemsView, false));
    }

    public final void bind(ActionItemViewHolder holder, k0.b_2 listener) {
        z0.a_2.b(holder);
        holder.itemView.setOnClickListener(new k0.a_2(this, 0, listener));
    }

    @Override // n0.a_2
    public RecyclerView.ViewHolder b(j0.a_2 adapter, ViewGroup viewGroup, LayoutInflater layoutInflater, l0.a_2 itemFactory) {
        // The factory must be an ActionItemResources, or this cast throws ClassCastException.
        return createViewHolder(adapter, viewGroup, layoutInflater, (ActionItemResources) itemFactory);
    }

    @Override
    public void f(m0.a_2.a_3 holder, k0.b_2 listener) {
        bind((ActionItemViewHolder) holder, listener);
    }
}
