/*
 * Binds contacts to chat-list rows. Keeping the list, adding pages, removing rows and putting them
 * back all come from RowListAdapter, so this class only makes holders and fills them. Each row is
 * inflated from item_contact once, and ContactHolder looks up its three TextViews. Every bind
 * after that only sets text and listeners.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Contact;
import app.util.PayloadCodec;

import com.elveza.text.MainActivity;
import com.elveza.text.R;

import java.util.List;

/**
 * Contact rows of the chat list: the contact's name, last message and date. A tap opens the chat
 * with the contact; a long press asks MainActivity for the contact's options.
 */
public class InboxAdapter extends RowListAdapter<Contact, InboxAdapter.ContactHolder> {
    public InboxAdapter(List<Contact> items) {
        super(items);
    }

    /** Appends one page of contacts. */
    public void setItems(List<Contact> page) {
        // Adds the page after the rows already shown instead of replacing them, so a reload needs
        // clear first.
        appendPage(page);
    }

    public void removeItemAt(int position) {
        removeRow(position);
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        Contact contact = items.get(position);
        holder.name.setText(contact.getFullName());
        holder.message.setText(contact.getMessage());
        holder.date.setText(PayloadCodec.formatDate(contact.getDateCreated()));
        // The contact goes to ChatActivity as Gson JSON under the key contact.
        holder.itemView.setOnClickListener(view -> openWithExtra(view, ".ui.messages.ChatActivity", "contact", contact));
        holder.itemView.setOnLongClickListener(view -> {
            ((MainActivity) view.getContext()).showOptions(contact, holder.getAdapterPosition(), this);
            return true;
        });
    }

    static class ContactHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView message;
        final TextView date;

        ContactHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.row_name);
            message = itemView.findViewById(R.id.row_message);
            date = itemView.findViewById(R.id.row_date);
        }
    }
}
