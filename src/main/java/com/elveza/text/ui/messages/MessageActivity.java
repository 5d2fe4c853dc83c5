/*
 * Shows one message, passed in as JSON in the intent's "message" extra, and lets the user block
 * (delete) it. onCreate wires the fields and a confirmation dialog to the toolbar button, then
 * readMessageFromIntent fills the fields. The parsed message and the current user are shared with
 * blockSender. Confirming the dialog sends the delete request. On success, refresh flags are
 * broadcast and the screen closes through goBack2.
 */
package com.elveza.text.ui.messages;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.api.ApiCallback;
import app.api.ApiException;
import app.ui.BaseActivity;
import app.model.Message;
import dialog.StyledDialog;
import app.util.PayloadCodec;

import com.elveza.text.MyApplication;
import com.elveza.text.R;
import com.elveza.text.model.json.Response;
import com.elveza.text.model.json.User;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.LinkedHashMap;

public class MessageActivity extends BaseActivity {

    /**
     * Stays null if the intent has no "message" extra. blockSender then returns without sending
     * anything.
     */
    private Message message;
    private User currentUser;

    private TextInputLayout bodyLayout;
    private EditText bodyInput;
    private EditText dateInput;
    private EditText subjectInput;

    private void blockSender() {
        // This guard covers a missing intent extra, and also a parsed message that has no id.
        if (message == null || message.getId() == null) {
            return;
        }

        // This decides which list to refresh: sent when the current user wrote the message,
        // otherwise inbox. On error the screen stays open and shows the error.
        boolean isSent = currentUser.getAccountId().equals(message.getFromAccountId());
        // On success, the refresh flags are broadcast before goBack2 leaves the screen. An error
        // shows a long Toast and the screen stays open.
        MyApplication.getInstance().api.deleteMessages(message.getId(), "", new ApiCallback(){@Override public void onSuccess(Response response){LinkedHashMap actionPayload = new LinkedHashMap();actionPayload.put(isSent ? "refresh_sent" : "refresh_inbox", Boolean.toString(true));actionPayload.put("refresh_chat", Boolean.toString(true));PayloadCodec.broadcastRefresh(actionPayload);goBack2("right2left");}@Override public void onError(ApiException e){Toast.makeText(MessageActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();}});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        PayloadCodec.setupActivity(this);

        currentUser = MyApplication.getInstance().user;

        bodyLayout = findViewById(R.id.message_layout_body);
        bodyInput = (EditText) findViewById(R.id.message_input_text);
        dateInput = (EditText) findViewById(R.id.message_input_date);
        subjectInput = findViewById(R.id.input_message);

        PayloadCodec.setEditable(true, bodyInput);
        PayloadCodec.setEditable(true, dateInput);
        PayloadCodec.setEditable(true, subjectInput);

        // The builder is configured once with the block message and both buttons. Each toolbar tap
        // calls show() on this same builder.
        StyledDialog.Builder dialogBuilder = new StyledDialog.Builder(this)
            .setStyle(StyledDialog.Style.ALERT)
            .setHeaderColor(PayloadCodec.resolveAttribute(R.attr.dialogAlertTitle, baseContext))
            .setIcon(PayloadCodec.resolveAttribute(R.attr.icon_small_default, baseContext))
            .setMessage(getString(R.string.dialog_block_account_msg))
            .addButton(getString(R.string.button_block), -1, -1, StyledDialog.ButtonType.POSITIVE, StyledDialog.ButtonAlignment.JUSTIFIED, (dialog, which) -> {onBlockConfirmed(dialog, which);})
            .addButton(getString(R.string.button_cancel), -1, -1, StyledDialog.ButtonType.NEGATIVE, StyledDialog.ButtonAlignment.JUSTIFIED, (dialog, which) -> {cancelDialog(dialog, which);});

        Button btnBlock = (Button) findViewById(R.id.message_toolbar_btn);
        btnBlock.setOnClickListener(v -> {openDialogOnClick(dialogBuilder, v);});

        readMessageFromIntent(getIntent());
    }

    private void onBlockConfirmed(DialogInterface dialog, @SuppressWarnings({"unused"}) int which) {
        // The dialog is dismissed before the delete request is sent. A null dialog is skipped.
        if(dialog != null){
            dialog.dismiss();
        }

        blockSender();
    }

    private static void cancelDialog(DialogInterface dialog, @SuppressWarnings({"unused"}) int which) {
        dialog.dismiss();
    }

    private static void openDialogOnClick(StyledDialog.Builder dialogBuilder, View view) {
        // The keyboard is hidden first, so it does not sit over the confirmation dialog.
        PayloadCodec.hideKeyboard(view);
        dialogBuilder.show();
    }

    private void readMessageFromIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // If there is no bundle or the "message" string is empty, the fields stay blank and
        // message stays null.
        if (bundle == null || bundle.getString("message", "").isEmpty()) {
            return;
        }
        Gson gson = new Gson();
        message = gson.fromJson(bundle.getString("message"), Message.class);
        String strMessage;
        // When the current user wrote the message, the field is labelled and filled with the
        // recipient's name. Otherwise it shows the sender's name.
        if (message.getFromAccountId().equals(currentUser.getAccountId())) {
            bodyInput.setHint(R.string.label_message_recipient);
            bodyLayout.setHint(R.string.label_message_recipient);
            strMessage = message.getRecipientName();
        } else {
            bodyInput.setHint(R.string.label_message_sender);
            bodyLayout.setHint(R.string.label_message_sender);
            strMessage = message.getSenderName();
        }
        bodyInput.setText(strMessage);
        subjectInput.setText(message.getSubject());
        // The stored creation date is passed through PayloadCodec.formatDate before it is
        // displayed.
        dateInput.setText(PayloadCodec.formatDate(message.getDateCreated()));
    }
}
