/*
 * Binds inbox and sent messages to rows the same way the contact list does. RowListAdapter owns
 * the list and its changes, and MessageHolder keeps the four TextViews of item_message, so each
 * bind only sets text and listeners. The name a row shows depends on comparing the message's
 * sender account with the signed-in account held by MyApplication.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Message;
import app.util.PayloadCodec;

import com.elveza.text.MainActivity;
import com.elveza.text.MyApplication;
import com.elveza.text.R;

import java.util.List;

/**
 * Message rows of Inbox and Sent: the other party's name (the sender of a message to the signed-in
 * account, the recipient of one from it), subject, message and date. A tap opens the message; a
 * long press asks MainActivity to confirm its removal.
 */
public class MessageAdapter extends RowListAdapter<Message, MessageAdapter.MessageHolder> {
    public MessageAdapter(List<Message> items) {
        super(items);
    }

    public void addItems(List<Message> page) {
        appendPage(page);
    }

    public void removeItemAt(int position) {
        removeRow(position);
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        Message message = items.get(position);
        // Needs a non-null sender id and a signed-in user. If the sender id and the signed-in id
        // are both 7, the row shows the recipient's name; with any other signed-in id, it shows
        // the sender's.
        boolean sent = message.getFromAccountId().equals(MyApplication.getInstance().user.getAccountId());
        holder.name.setText(sent ? message.getRecipientName() : message.getSenderName());
        holder.subject.setText(message.getSubject());
        holder.message.setText(message.getMessage());
        holder.date.setText(PayloadCodec.formatDate(message.getDateCreated()));
        // The whole message goes to MessageActivity as Gson JSON under the key message.
        holder.itemView.setOnClickListener(view -> openWithExtra(view, ".ui.messages.MessageActivity", "message", message));
        holder.itemView.setOnLongClickListener(view -> {
            ((MainActivity) view.getContext()).showChatOptions(message, holder.getAdapterPosition(), this);
            // Returning true consumes the long press, so the tap listener does not also run.
            return true;
        });
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView subject;
        final TextView message;
        final TextView date;

        MessageHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.row_name);
            subject = itemView.findViewById(R.id.row_subject);
            message = itemView.findViewById(R.id.row_message);
            date = itemView.findViewById(R.id.row_date);
        }
    }
}
