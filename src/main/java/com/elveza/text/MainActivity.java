/*
 * Main screen for a signed-in user. It hosts three tab fragments under a bottom navigation bar and
 * routes deep links, notification extras and per-contact or per-message actions. onCreate reads a
 * deep link first. When signedIn is false it stores a text id, tries a link-based account lookup,
 * or sends the user to login, and returns before any view, fragment or dialog is built. For a
 * signed-in user it builds the tabs, the dialogs and a double-press back exit, and onResume then
 * opens a chat for any pending text id. List actions remove the row first and restore it if the
 * API call fails, and every result or error appears in one shared notification dialog.
 */
package com.elveza.text;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.adapter.InboxAdapter;
import app.adapter.MessageAdapter;
import app.api.ApiCallback;
import app.api.ApiException;
import app.bottomsheet.BottomSheetFactory;
import dialog.StyledDialog;
import app.bottomsheet.BottomSheetItem;
import app.model.Contact;
import app.model.Message;
import app.ui.BaseActivity;
import app.ui.ChatListFragment;
import ui.SettingsFragment;
import app.ui.TabsFragment;
import app.util.PayloadCodec;

import com.elveza.text.model.json.Response;
import com.elveza.text.ui.login.LoginActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    private BottomNavigationView bottomNav;
    /**
     * currentFragment is the fragment last passed to showFragment. openChatFromBundle compares it
     * with chatsFragment to decide whether to switch tabs. All three fragments are new instances
     * on each onCreate.
     */
    private Fragment chatsFragment, historyFragment, settingsFragment, currentFragment;
    private StyledDialog notificationDialog;
    private StyledDialog choiceDialog;
    private StyledDialog.Builder dialogBuilder;
    /**
     * Set when the report item is picked in the bottom sheet and read by onSubmitClick. It is not
     * cleared when the dialog closes.
     */
    private Contact pendingContact;
    /**
     * Reason chosen in choiceDialog. It starts as the first option and is set to "" by Cancel, and
     * onSubmitClick does nothing while it is empty.
     */
    private String selectedOption = "";
    /**
     * Raw id from a "v/<id>" link or from the stored init_text_id value. onResume decodes it and
     * then clears it.
     */
    private String textId;
    /**
     * Gate read by the pre-draw listener. Only markReady sets it.
     */
    private boolean ready = false;
    /**
     * True during the two seconds after a first back press.
     */
    private boolean backPressed = false;
    /**
     * Ids of the three bottom-sheet items: 70000 is report, 70001 is delete thread and 70002 is
     * chat refresh. buildOptions stores them as longs and handleMenuAction casts them back to int.
     */
    private final int actionOptions = 70000;
    private final int actionConfirmSend = 70001;
    private final int actionConfirmChat = 70002;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        textId = "";
        // Holds the URL-decoded payload of an "l/<payload>" link and stays empty for any other
        // launch.
        String uriData = "";
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();

        // Deep links: "v/<id>" opens a text, "l/<payload>" signs in from an encoded link
        if (Objects.equals(action, "fw_action") && data != null && data.getPathSegments() != null) {
            // Only intents whose action is "fw_action" and that carry a data URI get here, so a
            // plain launch leaves textId and uriData empty.
            List<String> segments = data.getPathSegments();

            if (!segments.isEmpty()) {
                String path = segments.get(0);

                if (path.equals("v")) {
                    // A bare "v" with no second segment leaves textId empty.
                    if (segments.size() > 1) {
                        textId = segments.get(1);
                    }
                } else if (path.equals("l") && segments.size() > 1) {

                    try {
                        // If decoding throws, uriData stays empty and the launch falls through to
                        // the login redirect.
                        uriData = URLDecoder.decode(segments.get(1), "UTF-8");
                    } catch (UnsupportedEncodingException unused) {}
                }
            }
        }

        // Signed-out path. It returns before the views, fragments and dialogs are created, so
        // those fields stay null, and onResume and handleIntentExtras check the same flag before
        // doing anything.
        if (!signedIn) {
            boolean redirect = true;

            if (!textId.isEmpty()) {
                // The id is stored so onResume can open it after a later sign-in. redirect stays
                // true, so the user still goes to login now.
                PayloadCodec.saveValue("init_text_id", textId);
            } else if (!uriData.isEmpty()) {
                String dataString = PayloadCodec.decode(uriData);
                // The decoded payload must split into exactly two parts, "time|value". For example
                // "5000|abc" gives ["5000", "abc"], while "5000|" gives one part because split
                // drops trailing empty strings, and that leaves redirect true.
                String[] parts = dataString.split("\\|");

                if (parts.length == 2) {
                    // The link is accepted only if its time is not below the threshold from
                    // PayloadCodec. For example, 5000 against 4000 continues to the account
                    // lookup, while 3000 against 4000 goes to login.
                    long linkTime = Long.parseLong(parts[0]);
                    long thresholdTime = Long.parseLong(PayloadCodec.getThreshold());

                    if (linkTime >= thresholdTime) {
                        // Skips the immediate redirect. Login is now reached only from onError.
                        redirect = false;
                        // The progress dialog stays up until dismissDialog runs in either
                        // callback.
                        showProgress(false, "");

                        MyApplication.getInstance().api.getAccount(parts[1], new ApiCallback() {

                            @Override
                            public void onSuccess(Response response) {
                                dismissDialog();
                                // On success it relaunches through startActivityByName with an
                                // empty name and the "split" transition.
                                startActivityByName("", Boolean.FALSE, Boolean.TRUE, null, "split");
                            }

                            @Override
                            public void onError(ApiException exception) {
                                dismissDialog();
                                startActivity(new Intent(baseContext, LoginActivity.class));
                                finish();
                            }
                        });
                    }
                }
            }

            if (redirect) {
                startActivity(new Intent(baseContext, LoginActivity.class));
                finish();
            }

            // Nothing below runs for a signed-out user, including the first-frame hold.
            return;
        }

        View content = findViewById(android.R.id.content);

        // Hold the first frame until the activity is marked ready
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {

                // Returning false cancels the draw pass, so nothing new is drawn until ready is
                // true. After that the listener removes itself and later frames draw normally.
                if (ready) {
                    content.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                } else {
                    return false;
                }
            }
        });

        // ready flips after 1000 ms, so the first frame appears about a second after onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(this::markReady, 1000);

        chatsFragment = new ChatListFragment();
        historyFragment = new TabsFragment();
        settingsFragment = new SettingsFragment();

        // Chats is added only when the fragment manager is empty. On a recreation the restored
        // fragments are kept and this transaction is skipped.
        if (getSupportFragmentManager().getFragments().size() == 0) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentContainer, chatsFragment, "chats");
            transaction.commit();
        }

        currentFragment = chatsFragment;
        bottomNav = findViewById(R.id.bottom_navigation);
        bottomNav.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
        // The listener returns selectTab's result, so an item id it does not know returns false
        // and the bar does not mark that item selected.
        bottomNav.setOnItemSelectedListener(this::onMenuItemSelected);

        // One builder is shared by the delete, refresh, chat-refresh and exit dialogs. Each caller
        // clears its buttons, adds two new ones, creates a dialog and then overwrites the title
        // and message.
        dialogBuilder = new StyledDialog.Builder(this)
                .setStyle(StyledDialog.Style.ALERT)
                .setTitle(PayloadCodec.resolveAttribute(R.attr.send_confirmation, baseContext))
                .setMessage(PayloadCodec.resolveAttribute(R.attr.send_denunciation, baseContext));

        // The single dialog reused by showSuccess and showError.
        notificationDialog = new StyledDialog.Builder(this)
                .setStyle(StyledDialog.Style.NOTIFICATION)
                .create();

        // Custom body for the report dialog: an optional note field plus Apply and Cancel buttons,
        // which are wired below.
        View content4dialog = getLayoutInflater().inflate(R.layout.dialog_content, null);
        EditText optional = content4dialog.findViewById(R.id.edt_optional);
        optional.setHint(R.string.hint_optional);

        Button apply = content4dialog.findViewById(R.id.btn_apply);
        Button cancel = content4dialog.findViewById(R.id.btn_cancel);
        String[] options = getResources().getStringArray(R.array.denunciation_options);
        // The first reason is preselected, matching the checked index 0 passed to setItems.
        selectedOption = options[0];

        // Built once and reused for every report. Because it is not cancelable, it closes only
        // through Cancel or a successful report in SendCallback.
        choiceDialog = new StyledDialog.Builder(this)
                .setCancelable(false)
                .setTitleRes(R.string.reason)
                .setStyle(StyledDialog.Style.ALERT)
                .setTitle(PayloadCodec.resolveAttribute(R.attr.send_confirmation, baseContext))
                .setMessage(PayloadCodec.resolveAttribute(R.attr.send_denunciation, baseContext))
                .setItems(options, 0, (dialog, which) -> selectOption(options, dialog, which))
                .setView(content4dialog)
                .create();

        PayloadCodec.writeSettings(choiceDialog.getWindow());
        cancel.setOnClickListener(view -> onCancelClick(view));
        apply.setOnClickListener(view -> onSubmitClick(optional, view));

        // Exit only on a second back press within two seconds
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {

                if (backPressed) {

                    // On Android 10 the activity finishes with no pending animation through
                    // finishAfterTransition. Other versions call finish.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        overridePendingTransition(0, 0);
                        finishAfterTransition();
                    } else {
                        finish();
                    }
                } else {
                    backPressed = true;
                    Toast.makeText(getApplicationContext(), getString(R.string.press_again_exit), Toast.LENGTH_SHORT).show();
                    // After 2000 ms the flag is cleared, so a later press only shows the toast
                    // again.
                    new Handler(Looper.getMainLooper()).postDelayed(this::resetBackPressed, 2000);
                }
            }

            private void resetBackPressed() {
                backPressed = false;
            }
        });

        // Extras on the launch intent are handled here, and extras on later intents in
        // onNewIntent.
        handleIntentExtras(getIntent());
    }

    @Override
    public void onDestroy() {

        if (notificationDialog != null && notificationDialog.isShowing()) {
            notificationDialog.dismiss();
        }

        if (MyApplication.getInstance().httpClient != null) {
            // Cancels every queued or running call on the shared client, including calls started
            // by other screens.
            MyApplication.getInstance().httpClient.dispatcher().cancelAll();
        }

        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the extras of a new intent are handled; its deep-link data is not read here.
        handleIntentExtras(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!signedIn) {
            return;
        }

        // A stored id replaces the one taken from the link.
        String cached = PayloadCodec.loadValue("init_text_id");

        if (!cached.isEmpty()) {
            textId = cached;
        }

        if (!textId.isEmpty()) {
            // Both sources pass through PayloadCodec.decode before the id is used.
            textId = PayloadCodec.decode(textId);
        }

        if (!textId.isEmpty()) {

            MyApplication.getInstance().api.getContact(textId, new ApiCallback() {

                @Override
                public void onSuccess(Response response) {

                    try {
                        // room and message are optional and default to "". The other six fields
                        // are required, so a missing one throws JSONException, which is swallowed:
                        // no chat opens and no error is shown.
                        JSONObject object = new JSONObject(response.getParsedData().toString());
                        String room = object.has("room") ? object.getString("room") : "";
                        String message = object.has("message") ? object.getString("message") : "";
                        Contact contact = new Contact(room, message, object.getString("is_send"),
                            object.getString("date_created"), object.getString("account_id"),
                            object.getString("bop"), object.getString("fullname"),
                            object.getString("fake_username"));
                        // The Contact is serialized with Gson into the "contact" extra for
                        // ChatActivity, which opens with the "left2right" transition.
                        Map map = new HashMap();
                        map.put("contact", new Gson().toJson(contact));
                        startActivityByName(".ui.messages.ChatActivity", Boolean.FALSE, Boolean.FALSE, map, "left2right");
                    } catch (JSONException unused) {}
                }

                @Override
                public void onError(ApiException exception) {
                    showError(exception.getMessage());
                }
            });
            // Asked once: a later resume would decode the decoded id again and ask for it.
            textId = "";
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start. checkForUpdate passes a Boolean to checkNewVersion.
        checkForUpdate(this::checkNewVersion);
    }

    private boolean onMenuItemSelected(MenuItem item) {
        return selectTab(item.getItemId());
    }

    /**
     * Maps a menu id to its fragment and tag. An unknown id returns false without touching the
     * fragments.
     */
    private boolean selectTab(int menuId) {
        boolean flag = false;
        Fragment selected = null;
        String tag = "";

        if (menuId == R.id.nav_chats) {
            selected = chatsFragment;
            tag = "chats";
        } else if (menuId == R.id.nav_history) {
            selected = historyFragment;
            tag = "history";
        } else if (menuId == R.id.nav_settings) {
            selected = settingsFragment;
            tag = "settings";
        }

        if (selected != null) {
            flag = showFragment(selected, tag);
        }

        return flag;
    }

    /**
     * Hides every other attached fragment. Then it shows the selected one if it is already
     * attached, or adds it under its tag. Hide and show do not move a fragment through its
     * lifecycle, so onResume is called directly to refresh it. Any non-null fragment returns true.
     */
    private boolean showFragment(Fragment selected, String tag) {

        if (selected == null) {
            return false;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        for (Fragment fragment : getSupportFragmentManager().getFragments()) {

            if (fragment != selected) {
                transaction.hide(fragment);
            }
        }

        currentFragment = selected;

        if (getSupportFragmentManager().getFragments().contains(selected)) {
            transaction.show(selected);
            selected.onResume();
        } else {
            transaction.add(R.id.fragmentContainer, selected, tag);
        }

        transaction.commit();
        return true;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Package-private so SendCallback can dismiss the report dialog after a successful report.
     */
    StyledDialog getChoiceDialog() {
        return choiceDialog;
    }

    /**
     * Clicks the bottom-bar item view, so the change goes through the same listener and selectTab
     * as a user tap. An unknown tag does nothing.
     */
    private void clickTab(String tag) {
        View target = null;

        switch (tag) {
            case "chats":
                target = bottomNav.findViewById(R.id.nav_chats);
                break;
            case "history":
                target = bottomNav.findViewById(R.id.nav_history);
                break;
            case "settings":
                target = bottomNav.findViewById(R.id.nav_settings);
                break;
        }

        if (target != null) {
            target.performClick();
        }
    }

    /**
     * Called with a contact and its row position in the inbox adapter. The sheet lists the items
     * from buildOptions and passes the chosen one to handleMenuAction.
     */
    public void showOptions(Contact contact, int position, InboxAdapter adapter) {
        BottomSheetFactory.showSimpleBottomSheet(this, buildOptions(contact),
            item -> handleMenuAction(contact, position, adapter, (BottomSheetItem) item));
    }

    private void handleMenuAction(Contact contact, int position, InboxAdapter adapter, BottomSheetItem item) {

        // Item ids are stored as longs, so they are cast to int to match the constants. Arrow
        // cases do not fall through.
        switch ((int) item.getId()) {

            // Delete thread. The positive button runs onDeleteConfirmed and the negative one only
            // dismisses. The title and message set after create replace the builder's defaults.
            case actionConfirmSend -> {
                dialogBuilder.clearButtons();
                dialogBuilder.addButton(getString(R.string.delete), -1, -1, StyledDialog.ButtonType.POSITIVE,
                    StyledDialog.ButtonAlignment.JUSTIFIED, (dlg, which) -> onDeleteConfirmed(contact, position, adapter, dlg, which))
                    .addButton(getString(R.string.cancel), -1, -1, StyledDialog.ButtonType.NEGATIVE, StyledDialog.ButtonAlignment.JUSTIFIED,
                        (dlg, which) -> dismissDeleteListener(dlg, which));
                StyledDialog dialog = dialogBuilder.create();
                dialog.attachTo(this);
                dialog.setTitle(getString(R.string.delete_thread_title, contact.getFullName()));
                dialog.setMessage(getString(R.string.delete_thread_message));
            }

            // Chat refresh. Yes runs refreshInbox for the whole room and No only dismisses.
            case actionConfirmChat -> {
                dialogBuilder.clearButtons();
                dialogBuilder.addButton(getString(R.string.btn_yes), -1, -1, StyledDialog.ButtonType.POSITIVE,
                    StyledDialog.ButtonAlignment.JUSTIFIED, (dlg, which) -> onRefreshConfirmed(contact, position, adapter, dlg, which))
                    .addButton(getString(R.string.btn_no), -1, -1, StyledDialog.ButtonType.NEGATIVE, StyledDialog.ButtonAlignment.JUSTIFIED,
                        (dlg, which) -> dismissDialogListener(dlg, which));
                StyledDialog dialog = dialogBuilder.create();
                dialog.attachTo(this);
                dialog.setTitle("");
                dialog.setMessage(getString(R.string.chat_edit_ask));
            }

            // Report. The contact is kept for onSubmitClick and the prebuilt choiceDialog is shown
            // again.
            case actionOptions -> {
                pendingContact = contact;
                choiceDialog.show();
            }
        }
    }

    /**
     * The same two-button flow for a single message in a chat list. Yes runs refreshChat with that
     * message and its row position.
     */
    public void showChatOptions(Message message, int position, MessageAdapter adapter) {
        dialogBuilder.clearButtons();
        dialogBuilder.addButton(getString(R.string.btn_yes), -1, -1, StyledDialog.ButtonType.POSITIVE, StyledDialog.ButtonAlignment.JUSTIFIED,
            (dlg, which) -> onChatRefreshConfirmed(message, position, adapter, dlg, which))
            .addButton(getString(R.string.btn_no), -1, -1, StyledDialog.ButtonType.NEGATIVE, StyledDialog.ButtonAlignment.JUSTIFIED,
                (dlg, which) -> dismissChatListener(dlg, which));
        StyledDialog dialog = dialogBuilder.create();
        dialog.attachTo(this);
        dialog.setTitle("");
        dialog.setMessage(getString(R.string.chat_edit_ask));
    }

    /**
     * Yes calls logout(true) after dismissing.
     */
    public void showExitDialog() {
        dialogBuilder.clearButtons();
        dialogBuilder.addButton(getString(R.string.btn_yes), -1, -1, StyledDialog.ButtonType.POSITIVE, StyledDialog.ButtonAlignment.JUSTIFIED,
            (dlg, which) -> confirmExit(dlg, which))
            .addButton(getString(R.string.btn_no), -1, -1, StyledDialog.ButtonType.NEGATIVE, StyledDialog.ButtonAlignment.JUSTIFIED,
                (dlg, which) -> dismissExitListener(dlg, which));
        StyledDialog dialog = dialogBuilder.create();
        dialog.attachTo(this);
        dialog.setTitle(getString(R.string.exit_title));
        dialog.setMessage(getString(R.string.exit_ask));
    }

    /**
     * The negative-button listeners only dismiss, so nothing is removed and no request is sent.
     */
    private static void dismissDeleteListener(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissDialogListener(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissChatListener(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Each positive listener dismisses its dialog, checking for null first, and then starts the
     * API work with the captured row.
     */
    private void onDeleteConfirmed(Contact contact, int position, InboxAdapter adapter, DialogInterface dialog, int which) {

        if (dialog != null) {
            dialog.dismiss();
        }

        deleteMessage(contact, position, adapter);
    }

    private void onRefreshConfirmed(Contact contact, int position, InboxAdapter adapter, DialogInterface dialog, int which) {

        if (dialog != null) {
            dialog.dismiss();
        }

        refreshInbox(contact, position, adapter);
    }

    private void onChatRefreshConfirmed(Message message, int position, MessageAdapter adapter, DialogInterface dialog, int which) {

        if (dialog != null) {
            dialog.dismiss();
        }

        refreshChat(message, position, adapter);
    }

    private void confirmExit(DialogInterface dialog, int which) {

        if (dialog != null) {
            dialog.dismiss();
        }

        logout(true);
    }

    private static void dismissExitListener(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Removes the row before calling saveBlockedUser with the contact's account id. Success
     * changes nothing more; on error restoreRow puts the same contact back at the same position
     * and the error is shown.
     */
    private void deleteMessage(Contact contact, int position, InboxAdapter adapter) {
        adapter.removeItemAt(position);
        MyApplication.getInstance().api.saveBlockedUser(contact.getAccountId(), new ApiCallback() {

            @Override
            public void onSuccess(Response response) {}

            @Override
            public void onError(ApiException exception) {
                adapter.restoreRow(position, contact);
                showError(exception.getMessage());
            }
        });
    }

    /**
     * Deletes the room's messages, passing an empty message id. On success it broadcasts
     * refresh_sent and refresh_inbox, each set to "true". On error the row is restored and the
     * error shown.
     */
    private void refreshInbox(Contact contact, int position, InboxAdapter adapter) {
        adapter.removeItemAt(position);
        MyApplication.getInstance().api.deleteMessages("", contact.getRoom(), new ApiCallback() {

            @Override
            public void onSuccess(Response response) {
                Map data = new LinkedHashMap();
                data.put("refresh_sent", Boolean.toString(true));
                data.put("refresh_inbox", Boolean.toString(true));
                PayloadCodec.broadcastRefresh(data);
            }

            @Override
            public void onError(ApiException exception) {
                adapter.restoreRow(position, contact);
                showError(exception.getMessage());
            }
        });
    }

    /**
     * Mirror of refreshInbox for one message: it passes the message id and an empty room and
     * broadcasts only refresh_chat.
     */
    private void refreshChat(Message message, int position, MessageAdapter adapter) {
        adapter.removeItemAt(position);
        MyApplication.getInstance().api.deleteMessages(message.getId(), "", new ApiCallback() {

            @Override
            public void onSuccess(Response response) {
                Map data = new LinkedHashMap();
                data.put("refresh_chat", Boolean.toString(true));
                PayloadCodec.broadcastRefresh(data);
            }

            @Override
            public void onError(ApiException exception) {
                adapter.restoreRow(position, message);
                showError(exception.getMessage());
            }
        });
    }

    /**
     * Items appear in the order report, delete thread, chat refresh. The first two titles include
     * the contact's full name.
     */
    private List<BottomSheetItem> buildOptions(Contact contact) {
        List result = new ArrayList();
        result.add((new BottomSheetItem())
            .setId((long) actionOptions)
            .setTitle(getString(R.string.report_user, contact.getFullName()))
            .setIcon(R.drawable.ic_circle_report));
        result.add((new BottomSheetItem())
            .setId((long) actionConfirmSend)
            .setTitle(getString(R.string.delete_thread, contact.getFullName()))
            .setIcon(R.drawable.ic_trash));
        result.add((new BottomSheetItem())
            .setId((long) actionConfirmChat)
            .setTitle(getString(R.string.chat_edit_refresh))
            .setIcon(R.drawable.ic_chat_refresh));
        return result;
    }

    /**
     * Cancel resets the reason to "", so a reopened dialog needs a new pick before Apply does
     * anything. pendingContact and the typed note are kept.
     */
    private void onCancelClick(View view) {
        selectedOption = "";
        // The reasons shown checked are cleared with it.
        ((RadioGroup) choiceDialog.findViewById(R.id.dialog_items)).clearCheck();
        choiceDialog.dismiss();
    }

    private void selectOption(String[] options, DialogInterface dialog, int which) {
        // which is the index of the tapped reason in options.
        selectedOption = options[which];
    }

    /**
     * Without a pending contact it returns before hiding the keyboard. With no reason picked it
     * returns silently after hiding it. Otherwise it trims the note, shows progress and sends the
     * report, and SendCallback clears the note and closes the dialog on success.
     */
    private void onSubmitClick(EditText optional, View view) {

        if (pendingContact == null) {
            return;
        }

        PayloadCodec.hideKeyboard(view);

        if (selectedOption.isEmpty()) {
            return;
        }

        String text = optional.getText().toString().trim();
        showProgress(false, getString(R.string.reporting));
        MyApplication.getInstance().api.reportUser(pendingContact.getAccountId(), selectedOption, text, new SendCallback(this, optional));
    }

    /**
     * A non-empty from_account_id extra opens that chat after a 100 ms delay on the main looper.
     * Intents without it are ignored.
     */
    private void handleIntentExtras(Intent intent) {

        if (!signedIn) {
            return;
        }

        Bundle extras = intent.getExtras();

        if (extras == null) {
            return;
        }

        String sender = extras.getString("from_account_id", "");

        if (!sender.isEmpty()) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> openChatFromBundle(extras), 100);
        }
    }

    /**
     * Switches to the chats tab first if another tab is current. It then opens ChatActivity with a
     * minimal Contact: is_send "N", the sender's account id and full name, and every other field
     * empty.
     */
    private void openChatFromBundle(Bundle extras) {

        if (currentFragment != chatsFragment) {
            clickTab("chats");
        }

        Contact contact = new Contact("", "", "N", "",
            extras.getString("from_account_id", ""), "",
            extras.getString("from_fullname", ""), "");
        Map map = new HashMap();
        map.put("contact", new Gson().toJson(contact));
        startActivityByName(".ui.messages.ChatActivity", Boolean.FALSE, Boolean.FALSE, map, "left2right");
    }

    /**
     * The progress dialog is always dismissed first. An empty response shows nothing. The dialog
     * is shown before its colors and message are set.
     */
    public void showSuccess(String response) {
        dismissDialog();

        if (!TextUtils.isEmpty(response) && notificationDialog != null) {
            notificationDialog.show();
            notificationDialog.setIconColor(PayloadCodec.resolveAttribute(R.attr.success_color, baseContext));
            notificationDialog.setTitleColor(PayloadCodec.resolveAttribute(R.attr.success_onColor, baseContext), false);
            notificationDialog.setMessage(response);
        }
    }

    public void showError(String error) {
        dismissDialog();

        // A request cancelled by onDestroy still reports its error, after the window is gone.
        if (!TextUtils.isEmpty(error) && notificationDialog != null && !isDestroyed()) {
            String text = error;

            // A message containing "Unable to resolve", as seen on failed host lookups, is
            // replaced by the localized no-internet text.
            if (error.contains("Unable to resolve")) {
                text = getString(R.string.error) + " " + getString(R.string.internet_access) + "\n\n" + getString(R.string.internet_correction);
            }

            notificationDialog.show();
            notificationDialog.setIconColor(PayloadCodec.resolveAttribute(R.attr.danger_color, baseContext));
            notificationDialog.setTitleColor(PayloadCodec.resolveAttribute(R.attr.danger_onColor, baseContext), false);
            notificationDialog.setMessage(text);
        }
    }

    private void markReady() {
        ready = true;
    }

    /**
     * new_version holds an expiry time in milliseconds, and 0 means it was never set. When expired
     * and now is true, the notice shows and the expiry moves 1,800,000 ms (30 minutes) ahead.
     * fetchPublicIp runs whenever the value is expired, including when now is false, which does
     * not move the expiry.
     */
    private void checkNewVersion(Boolean now) {
        MMKV mmkv = MMKV.defaultMMKV();
        long expires = mmkv.decodeLong("new_version", 0L);

        if (expires == 0L || System.currentTimeMillis() > expires) {

            if (now) {
                showSuccess(getString(R.string.new_version_found));
                mmkv.encode("new_version", System.currentTimeMillis() + 1800000L);
            }

            fetchPublicIp();
        }
    }
}
