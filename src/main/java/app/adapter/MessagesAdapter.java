package app.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Message;
import app.util.PayloadCodec;

import com.elveza.text.MyApplication;
import com.elveza.text.R;
import com.elveza.text.ui.messages.ChatActivity;

import java.util.List;

/**
 * The rows of a conversation, newest first: the chat lays the list out in reverse, so the newest
 * shows at the bottom and older pages are added above. The user's own messages sit on the right in
 * their own colour, the contact's on the left. A long press opens ChatActivity's menu for the row.
 */
public class MessagesAdapter extends RowListAdapter<Message, MessagesAdapter.Holder> {

    public MessagesAdapter(List<Message> items) {
        super(items);
    }

    /**
     * Adds a page of older messages after the ones shown.
     */
    public void addItems(List<Message> page) {
        appendPage(page);
    }

    /**
     * Adds a message just sent: the newest, so it goes first.
     */
    public void addItem(Message message) {
        items.add(0, message);
        notifyItemInserted(0);
    }

    public void removeItem(int position) {
        removeRow(position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Message message = items.get(position);
        boolean own = message.getFromAccountId().equals(MyApplication.getInstance().user.getAccountId());
        ((LinearLayout) holder.itemView).setGravity(own ? Gravity.END : Gravity.START);
        holder.text.setBackgroundResource(own ? R.color.chat_own : R.color.chat_contact);
        holder.text.setText(message.getMessage());
        holder.date.setText(PayloadCodec.formatDate(message.getDateCreated()));
        holder.itemView.setOnLongClickListener(v -> {
            ((ChatActivity) v.getContext()).showItemMenu(message, holder.getAdapterPosition(), this);
            return true;
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;
        final TextView date;

        Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.chat_message_text);
            date = itemView.findViewById(R.id.chat_message_date);
        }
    }
}
