/*
 * Robolectric tests, run by StubServerRunner against a stub server, for ChatActivity: paging older
 * messages, sending, a server refusal, the long-press block and report sheet, and closing when no
 * contact is given. chatWith fetches the contact from the server, starts the activity with it and
 * waits until loading ends. The other helpers reach rows by child position in the chat
 * RecyclerView. Child 0 is the newest message, drawn lowest on screen. side() tells own messages
 * (END) from the contact's (START).
 */
package com.elveza.text.ui.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Calls.PASSWORD;
import static testsupport.Calls.api;
import static testsupport.Calls.call;
import static testsupport.Calls.newUser;
import static testsupport.Calls.phoneOf;
import static testsupport.Calls.server;
import static testsupport.Calls.signIn;
import static testsupport.Calls.waitUntil;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elveza.text.MyApplication;
import com.elveza.text.R;

import java.net.UnknownHostException;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.StubServerRunner;

@RunWith(StubServerRunner.class)
public class ChatActivityTest {

    /** Opens the chat with the contact extra a chat-list row puts: the server's contact as Gson. */
    private static ChatActivity chatWith(String accountId) {
        // The extra is the server's parsed contact data turned back into a string, so the activity
        // reads the same fields the server sends.
        String contact = call(cb -> api().getContact(accountId, cb)).response.getParsedData().toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("contact", contact);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // Waiting here lets every test assert on a loaded first page without its own wait.
        waitUntil(() -> !chat.isLoading());
        return chat;
    }

    private static RecyclerView list(ChatActivity chat) {
        return chat.findViewById(R.id.chat_recycler_view);
    }

    /**
     * getChildAt counts only rows that are laid out, not adapter items, so position is valid only
     * for visible rows.
     */
    private static String text(ChatActivity chat, int position) {
        return ((TextView) list(chat).getChildAt(position).findViewById(R.id.chat_message_text)).getText().toString();
    }

    private static int side(ChatActivity chat, int position) {
        // Masking keeps only the relative horizontal bits, so a row with START or END plus a
        // vertical gravity still compares equal to Gravity.START or Gravity.END.
        return ((LinearLayout) list(chat).getChildAt(position)).getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.input_message)).setText(text);
        chat.findViewById(R.id.chat_send).performClick();
    }

    private static String input(ChatActivity chat) {
        return ((EditText) chat.findViewById(R.id.input_message)).getText().toString();
    }

    /**
     * A long press opens the options dialog, and the sheet's list is taken as the first child of
     * its content view.
     */
    private static RecyclerView sheet(ChatActivity chat, int position) {
        list(chat).getChildAt(position).performLongClick();
        return (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * The first child of dialog_buttons is tapped as the confirming button in every confirmation
     * below.
     */
    private static void confirm() {
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buttons)).getChildAt(0).performClick();
    }

    @Test
    public void showsNewestAtTheBottomAndPagesToOlderMessages() {
        String ann = signIn("ann").get("account_id");
        String bob = newUser("bob").get("account_id");
        for (int i = 1; i <= 25; i++) {
            // Senders alternate: even i goes from ann to bob, odd i from bob to ann. So m25 is
            // bob's (START) and m24 is ann's (END).
            server().addMessage(i % 2 == 0 ? ann : bob, i % 2 == 0 ? bob : ann, "", "m" + i);
        }
        ChatActivity chat = chatWith(bob);
        RecyclerView list = list(chat);

        assertEquals("m25", text(chat, 0));
        // Child 0 sits below child 1, so the list grows upward from the bottom.
        assertTrue(list.getChildAt(0).getTop() > list.getChildAt(1).getTop());
        assertEquals(Gravity.START, side(chat, 0));
        assertEquals(Gravity.END, side(chat, 1));
        // The first page alone must not hold all 25 messages, or paging would go untested.
        assertTrue(list.getChildCount() < 25);

        // Each large upward scroll should trigger one older page. The loop stops early once all 25
        // rows exist and is capped at five tries so a broken pager fails the assert instead of
        // hanging.
        for (int i = 0; i < 5 && list.getChildCount() < 25; i++) {
            list.scrollBy(0, -100000);
            waitUntil(() -> !chat.isLoading());
        }
        assertEquals(25, list.getChildCount());
        assertEquals("m1", text(chat, 24));
        // The first load plus two scroll-triggered pages make three get_messages calls, so the
        // extra scrolls made no duplicate requests.
        assertEquals(3, server().requestCount("get_messages"));
    }

    @Test
    public void sendingStoresAddsAndClearsAndTheContactSeesIt() {
        String ann = signIn("ann").get("account_id");
        String bob = newUser("bob").get("account_id");
        ChatActivity chat = chatWith(bob);

        // Whitespace-only text must not produce a save_message request at all.
        send(chat, "   ");
        waitUntil(() -> true);
        assertEquals(0, server().requestCount("save_message"));

        send(chat, "hello bob");
        // The cleared input is the sign that the save finished, which is why the count is read
        // only afterwards.
        waitUntil(() -> input(chat).isEmpty());
        assertEquals(1, server().messageCount());
        assertEquals("hello bob", text(chat, 0));
        assertEquals(Gravity.END, side(chat, 0));

        // Signing in as bob through the API makes the next chat open from his side, where ann's
        // message is received and so drawn at START.
        call(cb -> api().login(phoneOf("bob"), PASSWORD, cb));
        ChatActivity bobChat = chatWith(ann);
        assertEquals("hello bob", text(bobChat, 0));
        assertEquals(Gravity.START, side(bobChat, 0));
        send(bobChat, "hi ann");
        waitUntil(() -> input(bobChat).isEmpty());
        assertEquals(2, server().messageCount());
    }

    @Test
    public void aRefusalShowsTheServersMessageAndKeepsTheText() {
        String ann = signIn("ann").get("account_id");
        String bob = newUser("bob").get("account_id");
        // With this block set on the server, ann's send is refused by the server rather than
        // checked locally.
        server().block(bob, ann);
        ChatActivity chat = chatWith(bob);

        send(chat, "hi");
        // The refusal arrives asynchronously, so the test waits until a dialog with a message view
        // exists.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("You can't send messages to this contact. The message was not sent.",
                ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        assertTrue(dialog.isShowing());
        // A refused send keeps the typed text for another try, and nothing is stored.
        assertEquals("hi", input(chat));
        assertEquals(0, server().messageCount());
    }

    @Test
    public void theSheetBlocksAnyMessageAndReportsOnlyTheContacts() {
        String ann = signIn("ann").get("account_id");
        String bob = newUser("bob").get("account_id");
        // Bob's message is added first, so it is older and lands at position 1, with ann's at
        // position 0.
        String fromBob = server().addMessage(bob, ann, "", "from bob");
        server().addMessage(ann, bob, "", "from ann");
        ChatActivity chat = chatWith(bob);

        // Ann's own message offers one option; the contact's offers two, block at index 0 and
        // report at index 1.
        assertEquals(1, sheet(chat, 0).getChildCount());
        ShadowDialog.getLatestDialog().dismiss();

        RecyclerView options = sheet(chat, 1);
        assertEquals(2, options.getChildCount());
        options.getChildAt(1).performClick();
        confirm();
        waitUntil(() -> server().getReports().size() == 1);
        List<Map<String, String>> reports = server().getReports();
        // The report names bob's message by the id addMessage returned.
        assertEquals(fromBob, reports.get(0).get("message_id"));

        // Without the network the block fails: the row comes back and the error shows.
        MyApplication app = MyApplication.getInstance();
        // The working client is kept so it can be restored after the offline step.
        okhttp3.OkHttpClient online = app.httpClient;
        // Every request through this client fails with UnknownHostException, whose message
        // "offline" is what the error dialog must show.
        app.httpClient = online.newBuilder().addInterceptor(chain -> {
            throw new UnknownHostException("offline");
        }).build();
        sheet(chat, 1).getChildAt(0).performClick();
        confirm();
        waitUntil(() -> list(chat).getChildCount() == 2 && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
        assertEquals("offline", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        assertEquals("from bob", text(chat, 1));

        // With the real client back, the same block deletes bob's message on the server, leaving
        // only ann's row.
        app.httpClient = online;
        sheet(chat, 1).getChildAt(0).performClick();
        confirm();
        waitUntil(() -> server().messageCount() == 1);
        assertEquals(1, list(chat).getChildCount());
        assertEquals("from ann", text(chat, 0));
    }

    @Test
    public void withoutAContactTheChatCloses() {
        // The intent carries no "contact" extra.
        signIn("ann");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        // Android runs neither onStart nor onResume after a finish() in onCreate: only create here.
        assertTrue(Robolectric.buildActivity(ChatActivity.class, intent).create().get().isFinishing());
    }
}
