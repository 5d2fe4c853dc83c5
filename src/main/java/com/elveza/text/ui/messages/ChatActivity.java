/*
 * Shows the conversation between the signed-in user and one contact, read as JSON from the
 * intent's "contact" extra. Messages load page by page: Paginator calls onLoadMore, isLoading and
 * hasLoadedAllItems, and loadNextPage fetches the next page and appends it to the adapter.
 * isLoading, currentPage, totalPages and paginator are shared between those calls, and
 * setupPagination resets them together. Sending a message adds it to the list only after the
 * server accepts it. The item menu leads through a confirmation dialog to a block (delete) or
 * report request. Both sending and blocking broadcast refresh flags for the other lists.
 */
package com.elveza.text.ui.messages;

import android.content.DialogInterface;
import android.content.Intent;
import android.icu.text.DateFormat;
import android.icu.text.SimpleDateFormat;
import android.icu.util.TimeZone;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MessagesAdapter;
import app.api.ApiCallback;
import app.api.ApiException;
import app.ui.BaseActivity;
import app.bottomsheet.BottomSheetFactory;
import app.paging.LoadingItemCreator;
import app.model.Contact;
import app.model.Message;
import app.paging.Paginator;
import dialog.StyledDialog;
import app.bottomsheet.BottomSheetItem;
import app.util.PayloadCodec;

import com.elveza.text.MyApplication;
import com.elveza.text.R;
import com.elveza.text.model.json.Response;
import com.elveza.text.model.json.User;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity implements Paginator.Callbacks {

    // every loading item spans a single column
    private static final int LOADING_ITEM_SPAN_SIZE = 1;

    /**
     * These ids are stored on the menu items and used as case labels in showActionDialog. They
     * must stay final with literal values, because a case label needs a constant.
     */
    private final int blockActionId = 70010;
    private final int reportActionId = 70011;

    /**
     * Stays null if the intent carries no contact. onResume checks for that before setting the
     * title.
     */
    private Contact contact;
    private User currentUser;

    private RecyclerView recyclerView;
    private EditText messageInput;
    @SuppressWarnings({"rawtypes"})
    private MessagesAdapter adapter;
    private StyledDialog.Builder dialogBuilder;
    private StyledDialog notificationDialog;

    private Paginator paginator;
    private boolean isLoading = false;
    /**
     * Incremented before each request, so the first request asks for page 1.
     */
    private int currentPage = 0;
    /**
     * Zero means the page count is not known yet. hasLoadedAllItems then reports false, so loading
     * keeps going until the server supplies total and page_size.
     */
    private int totalPages = 0;

    private void blockUser(Message messageElement, int position, @SuppressWarnings({"rawtypes"}) MessagesAdapter adapter) {
        adapter.removeItem(position);
        // The row is removed at once, without waiting for the server. Success refreshes the sent
        // list if the current user wrote the message, otherwise the inbox, and the chat in both
        // cases. An error puts the row back and shows the error.
        MyApplication.getInstance().api.deleteMessages(messageElement.getId(), "", new ApiCallback(){@Override public void onSuccess(Response response){LinkedHashMap actionPayload = new LinkedHashMap();actionPayload.put(currentUser.getAccountId().equals(messageElement.getFromAccountId()) ? "refresh_sent" : "refresh_inbox", Boolean.toString(true));actionPayload.put("refresh_chat", Boolean.toString(true));PayloadCodec.broadcastRefresh(actionPayload);}@Override public void onError(ApiException e){adapter.restoreRow(position, messageElement);showError(e.getMessage());}});
    }

    private void reportUser(Message messageElement) {
        MyApplication.getInstance().api.reportMessage(messageElement.getId(), "", "", new ApiCallback(){@Override public void onSuccess(Response response){}@Override public void onError(ApiException e){}});
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        PayloadCodec.setupActivity(this);

        contact = null;
        currentUser = MyApplication.getInstance().user;

        messageInput = findViewById(R.id.input_message);
        recyclerView = (RecyclerView) findViewById(R.id.chat_recycler_view);
        recyclerView.setMotionEventSplittingEnabled(false);

        // The paginator is still null here, so this call changes nothing. The paginator is first
        // built from onResume through restoreSentState.
        resetPaginator();

        adapter = new MessagesAdapter(new ArrayList<Message>());

        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.getInstance(), RecyclerView.VERTICAL, false);
        // With a reversed layout, position 0 sits at the bottom, which is why sendMessage scrolls
        // to position 0 to show the newest message.
        layoutManager.setReverseLayout(true);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // One builder is shared by both the block and report dialogs. showActionDialog clears its
        // buttons before adding the pair for the chosen action.
        dialogBuilder = new StyledDialog.Builder(this)
            .setStyle(StyledDialog.Style.ALERT)
            .setHeaderColor(PayloadCodec.resolveAttribute(R.attr.dialogAlertTitle, baseContext))
            .setIcon(PayloadCodec.resolveAttribute(R.attr.icon_small_default, baseContext));
        notificationDialog = new StyledDialog.Builder(this)
            .setStyle(StyledDialog.Style.NOTIFICATION)
            .create();

        // This runs after the views and adapter are set up. If the contact is missing it calls
        // goBack2 and leaves contact null.
        readContactFromIntent(getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();

        if (contact != null) {
            setToolbarTitle(contact.getFullName());
        }

        // This runs on every resume, so a "true" refresh_sent preference clears the list and
        // paging state and starts loading again.
        restoreSentState();
    }

    public void sendMessage(View view) {
        PayloadCodec.hideKeyboard(view);

        String message = messageInput.getText().toString().trim();
        // A blank or whitespace-only message returns before any progress dialog or request.
        if (message.isEmpty()) {
            return;
        }

        showProgress(false, getString(R.string.wait_send));

        // On success the progress dialog is dismissed, refresh flags for chat and sent are
        // broadcast, and a local Message with id "0" is added. Its timestamp is the current time
        // formatted as yyyy-MM-dd HH:mm:ss in UTC. The list then scrolls to the newest entry and
        // the input is cleared. On error the input keeps its text, and the server message is shown
        // together with the wait_send_error string.
        MyApplication.getInstance().api.saveMessage(contact.getAccountId(), contact.getFakeUsername(), message, new ApiCallback(){@Override public void onSuccess(Response response){dismissDialog();LinkedHashMap actionPayload = new LinkedHashMap();actionPayload.put("refresh_chat", Boolean.toString(true));actionPayload.put("refresh_sent", Boolean.toString(true));PayloadCodec.broadcastRefresh(actionPayload);Date date = new Date();DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));Message messageElement = new Message("0", currentUser.getAccountId(), currentUser.getUserPhone(), currentUser.getDisplayName(), "", contact.getAccountId(), contact.getBop(), contact.getFullName(), contact.getFakeUsername(), "", contact.getFakeUsername(), message, "N", dateFormat.format(date), adapter.getItemCount() + 1);adapter.addItem(messageElement);recyclerView.smoothScrollToPosition(0);messageInput.setText("");}@Override public void onError(ApiException e){showError(e.getMessage() + " " + getString(R.string.wait_send_error));}});
    }

    @Override
    public void onLoadMore() {
        // Prevents a second request while one is still pending. loadNextPage sets the flag, and
        // both of its callback paths clear it.
        if (isLoading) {
            return;
        }
        loadNextPage();
    }

    /**
     * The menu always offers blocking, and offers reporting only for messages the current user did
     * not write. Picking an item opens the matching confirmation dialog.
     */
    public void showItemMenu(Message messageElement, int position, @SuppressWarnings({"rawtypes"}) MessagesAdapter adapter) {
        BottomSheetFactory.showSimpleBottomSheet(this, buildActionItems(messageElement), bottomSheetItem -> showActionDialog(messageElement, position, adapter, (BottomSheetItem) bottomSheetItem));
    }

    private void showActionDialog(Message messageElement, int position, @SuppressWarnings({"rawtypes"}) MessagesAdapter adapter, BottomSheetItem item) {
        StyledDialog feedbackDialog;
        int feedbackMsgId;
        // Any id other than the two action ids returns without showing a dialog.
        switch ((int) item.getId()) {
            case blockActionId:
                // Without clearing, the buttons added for an earlier action would stay on the
                // shared builder next to the new ones.
                dialogBuilder.clearButtons();
                dialogBuilder
                    .addButton(getString(R.string.button_block), -1, -1, StyledDialog.ButtonType.POSITIVE, StyledDialog.ButtonAlignment.JUSTIFIED, (dialog, which) -> {onBlockConfirmed(messageElement, position, adapter, dialog, which);})
                    .addButton(getString(R.string.button_cancel), -1, -1, StyledDialog.ButtonType.NEGATIVE, StyledDialog.ButtonAlignment.JUSTIFIED, (dialog, which) -> {cancelBlockDialog(dialog, which);});
                feedbackDialog = dialogBuilder.show();
                feedbackDialog.setOwner(ChatActivity.this);
                feedbackDialog.setTitle("");
                feedbackMsgId = R.string.dialog_block_account_msg;
                break;
            case reportActionId:
                dialogBuilder.clearButtons();
                dialogBuilder
                    .addButton(getString(R.string.button_report), -1, -1, StyledDialog.ButtonType.POSITIVE, StyledDialog.ButtonAlignment.JUSTIFIED, (dialog, which) -> {onReportConfirmed(messageElement, dialog, which);})
                    .addButton(getString(R.string.btn_cancel), -1, -1, StyledDialog.ButtonType.NEGATIVE, StyledDialog.ButtonAlignment.JUSTIFIED, (dialog, which) -> {cancelReportDialog(dialog, which);});
                feedbackDialog = dialogBuilder.show();
                feedbackDialog.setOwner(ChatActivity.this);
                feedbackDialog.setTitle(getString(R.string.dialog_report_account_title));
                feedbackMsgId = R.string.dialog_report_account_msg;
                break;
            default:
                return;
        }
        // The message is set after show(), on the dialog instance that was returned.
        feedbackDialog.setMessage(getString(feedbackMsgId));
    }

    private void setupPagination(boolean resetPrevious) {
        // A reset unbinds the old paginator, empties the adapter and zeroes the counters, so the
        // next load starts again from page 1.
        if (resetPrevious) {
            resetPaginator();
            isLoading = false;
            adapter.clear();
            currentPage = 0;
            totalPages = 0;
        }

        // The paginator is built only when none exists. A resume without a reset keeps the current
        // binding and the pages already loaded.
        if (paginator == null) {
            // Loading of the next page is requested once the list gets within 5 items of its end.
            // A single-column loading row is shown while a request is pending.
            paginator = Paginator
                    .with(recyclerView, this)
                    .setLoadingTriggerThreshold(5)
                    .addLoadingListItem(true)
                    .setLoadingListItemCreator(new LoadingFooterAdapter())
                    .setLoadingListItemSpanSizeLookup(() -> LOADING_ITEM_SPAN_SIZE)
                    .build();
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void loadNextPage() {
        isLoading = true;
        currentPage++;

        // totalPages is worked out only once, as ceil(total / page_size): 45 messages with a page
        // size of 20 give 3 pages. room, subject and message default to "" when absent. Any other
        // missing field throws a JSONException, which drops the whole page, because items are
        // added only after the loop finishes. If the list is still empty, or the request fails,
        // the paginator is unbound, which stops further loading until setupPagination builds a new
        // one. isLoading is cleared on both paths.
        MyApplication.getInstance().api.getMessages(currentPage, currentUser.getAccountId(), contact.getAccountId(), new ApiCallback(){@Override public void onSuccess(Response response){try{JSONObject requestMessages = (JSONObject)response.getParsedData();int pageTotal = 0;if(requestMessages.has("total")){pageTotal = requestMessages.getInt("total");}if(totalPages == 0){int pageSize = 0;if(requestMessages.has("page_size")){pageSize = requestMessages.getInt("page_size");}if(pageTotal > 0 && pageSize > 0){totalPages = (int)Math.ceil((double)pageTotal / (double)pageSize);}}if(requestMessages.has("items")){JSONArray requestMessagesItems = requestMessages.getJSONArray("items");List<Message> items = new ArrayList();for(int i = 0; i < requestMessagesItems.length(); i++){JSONObject requestMessagesItem = requestMessagesItems.getJSONObject(i);items.add(new Message(requestMessagesItem.getString("id"), requestMessagesItem.getString("from_account_id"), requestMessagesItem.getString("from_bop"), requestMessagesItem.getString("from_fullname"), requestMessagesItem.getString("from_fake_username"), requestMessagesItem.getString("to_account_id"), requestMessagesItem.getString("to_bop"), requestMessagesItem.getString("to_fullname"), requestMessagesItem.getString("to_fake_username"), requestMessagesItem.has("room") ? requestMessagesItem.getString("room") : "", requestMessagesItem.has("subject") ? requestMessagesItem.getString("subject") : "", requestMessagesItem.has("message") ? requestMessagesItem.getString("message") : "", requestMessagesItem.getString("is_send"), requestMessagesItem.getString("date_created"), pageTotal));}adapter.addItems(items);}}catch(JSONException ignored){}if(adapter.getItemCount() == 0){paginator.unbind();}isLoading = false;}@Override public void onError(ApiException e){paginator.unbind();isLoading = false;}});
    }

    @Override
    public boolean hasLoadedAllItems() {
        // For example, with totalPages 3, loading stops once currentPage reaches 3.
        return totalPages > 0 && currentPage >= totalPages;
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {

        TextView label;

        public FooterViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.chat_footer);
        }
    }

    /**
     * Supplies the row the paginator shows while a page is loading. It inflates view_item_chat and
     * fills its chat_footer text with the msg_loading string.
     */
    private class LoadingFooterAdapter implements LoadingItemCreator {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_chat, parent, false);
            return new FooterViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder bodyHolder, int position) {
            FooterViewHolder holder = (FooterViewHolder) bodyHolder;
            holder.label.setText(getString(R.string.msg_loading));
        }
    }

    private void onReportConfirmed(Message element, DialogInterface dialog, @SuppressWarnings({"unused"}) int which) {
        // The dialog is dismissed before the request is sent. A null dialog is skipped.
        if(dialog != null){
            dialog.dismiss();
        }

        reportUser(element);
    }

    private static void cancelReportDialog(DialogInterface dialog, @SuppressWarnings({"unused"}) int which) {
        dialog.dismiss();
    }

    private void onBlockConfirmed(Message messageElement, int position, @SuppressWarnings({"rawtypes"}) MessagesAdapter adapter, DialogInterface dialog, @SuppressWarnings({"unused"}) int which) {
        if(dialog != null){
            dialog.dismiss();
        }

        blockUser(messageElement, position, adapter);
    }

    private static void cancelBlockDialog(DialogInterface dialog, @SuppressWarnings({"unused"}) int which) {
        dialog.dismiss();
    }

    /**
     * The list is raw. Its items are the BottomSheetItem objects that showItemMenu casts back in
     * its selection handler.
     */
    private List buildActionItems(Message messageElement) {
        List listActions = new ArrayList();
        listActions.add(new BottomSheetItem().setId(blockActionId).setTitle(getString(R.string.button_block_account)).setIcon(R.drawable.akar_icon_shield));
        // A user cannot report their own message, so the report entry appears only when the
        // current user did not write it.
        if (!currentUser.getAccountId().equals(messageElement.getFromAccountId())) {
            listActions.add(new BottomSheetItem().setId(reportActionId).setTitle(getString(R.string.btn_report)).setIcon(R.drawable.akar_icon_flag));
        }
        return listActions;
    }

    private void showError(String message) {
        // The progress dialog is always dismissed, even when the message is empty and nothing else
        // is shown.
        dismissDialog();

        if (TextUtils.isEmpty(message)) {
            return;
        }

        notificationDialog.show();
        notificationDialog.setHeaderColor(PayloadCodec.resolveAttribute(R.attr.error, baseContext));
        notificationDialog.setIcon(PayloadCodec.resolveAttribute(R.attr.icon_small_error, baseContext), false);
        notificationDialog.setMessage(message);
    }

    private void readContactFromIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // A missing bundle or an empty "contact" string leads to goBack2 and leaves contact null.
        // Otherwise the JSON is parsed into a Contact with Gson.
        if (bundle == null || bundle.getString("contact", "").isEmpty()) {
            goBack2("no");
        }else{
            Gson gson = new Gson();
            contact = gson.fromJson(bundle.getString("contact"), Contact.class);
        }
    }

    /**
     * Unbinding before dropping the reference detaches the old paginator from the RecyclerView, so
     * a later setupPagination builds a new one.
     */
    private void resetPaginator() {
        if (paginator != null) {
            paginator.unbind();
            paginator = null;
        }
    }

    private void restoreSentState() {
        String prefs = PayloadCodec.readPreference("refresh_sent");
        // An empty or missing preference counts as false. Otherwise, Boolean.parseBoolean returns
        // true only for "true" in any letter case.
        setupPagination(!TextUtils.isEmpty(prefs) ? Boolean.parseBoolean(prefs) : false);
    }
}
