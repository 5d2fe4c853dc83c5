package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Contact;

import com.elveza.text.R;
import com.elveza.text.ui.settings.BlockedContactsActivity;

import java.util.List;

/**
 * The rows of the blocked contacts list, each showing the contact's name. A tap asks
 * BlockedContactsActivity to confirm unblocking that contact.
 */
public class BlockedContactAdapter extends RowListAdapter<Contact, RecyclerView.ViewHolder> {

    public BlockedContactAdapter(List<Contact> items) {
        super(items);
    }

    /**
     * Adds a page after the rows shown.
     */
    public void setItems(List<Contact> page) {
        appendPage(page);
    }

    public void removeItem(int position) {
        removeRow(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blocked_contact, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Contact contact = items.get(position);
        ((TextView) holder.itemView).setText(contact.getFullName());
        holder.itemView.setOnClickListener(v -> ((BlockedContactsActivity) v.getContext()).confirmUnblock(contact, holder.getAdapterPosition(), this));
    }
}
