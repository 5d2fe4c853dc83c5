/*
 * Robolectric tests drive MainActivity against a stub server. Each test seeds users and messages
 * through server(), signs in, launches the activity, then reads rows from the RecyclerViews of the
 * chat, inbox and sent fragments. Helpers find a fragment after idling the main looper, poll with
 * waitUntil until rows are bound, and simulate taps, long-presses, a pull gesture and dialog
 * confirmations. Two tests replace MyApplication's shared httpClient with a copy carrying an
 * interceptor, either to hold a request or to fail every request, and do so before launching, so
 * the activity's calls go through it. Assertions also count server requests per API path to check
 * when reloads happen.
 */
package com.elveza.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Calls.newUser;
import static testsupport.Calls.server;
import static testsupport.Calls.signIn;
import static testsupport.Calls.waitUntil;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ChatListFragment;
import app.util.PayloadCodec;

import com.elveza.text.helpers.TargetedSwipeRefreshLayout;
import com.elveza.text.ui.login.LoginActivity;
import com.elveza.text.ui.messages.ChatActivity;
import com.elveza.text.ui.messages.MessageActivity;
import com.google.android.material.tabs.TabLayout;

import java.net.UnknownHostException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import messages.InboxFragment;
import messages.SentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.StubServerRunner;

@RunWith(StubServerRunner.class)
public class MainActivityTest {

    /**
     * Reads the account id out of a user map such as the ones signIn and newUser return.
     */
    static String id(Map<String, String> user) {
        return user.get("account_id");
    }

    /**
     * setup() runs create, start, resume and visible, so the fragments are attached before a test
     * looks for them.
     */
    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * idle(0) first runs tasks already due, so a transaction posted by a tab tap is committed
     * before the search. Returns the first attached fragment of the type, and fails the test if
     * there is none.
     */
    static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) {
        idle(0);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(Fragment fragment) {
        // Only valid once the fragment's view exists; the list must carry the id recycler_view.
        return fragment.getView().findViewById(R.id.recycler_view);
    }

    static String text(View view, int id) {
        // Casts whatever view has the id to TextView; a missing id or another view type throws.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** "name:message" of each row that has been bound, the loading row left out. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children holding a row_name view count, so a loading row is skipped. Only
            // laid-out children are seen, not every adapter item.
            if (list.getChildAt(i).findViewById(R.id.row_name) != null) {
                rows.add(text(list.getChildAt(i), R.id.row_name) + ":" + text(list.getChildAt(i), R.id.row_message));
            }
        }
        return rows;
    }

    static void waitForRows(RecyclerView list, int count) {
        // Both counts must match. Exactly count rows on screen is not enough: the adapter must
        // also hold exactly count items.
        waitUntil(() -> rows(list).size() == count && list.getAdapter().getItemCount() == count);
    }

    private static void tap(MainActivity activity, int navId) {
        // Idles after the click so the fragment switch the tap posts has run before the caller
        // looks for a fragment.
        activity.findViewById(navId).performClick();
        idle(0);
    }

    static void idle(long millis) {
        // Advances the paused main looper by that much virtual time, running each task that falls
        // due; idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String title(MainActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    private static void pull(View swipe) {
        // All three events share one timestamp and x, dragging down from y 2 through 200 to 400,
        // so the swipe layout sees a pull starting at the top.
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 2, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 200, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 400, 0));
    }

    /** Holds the first request to the API path name until release counts down. */
    private static CountDownLatch holdFirst(String name) {
        CountDownLatch release = new CountDownLatch(1);
        AtomicInteger requests = new AtomicInteger();
        MyApplication app = MyApplication.getInstance();
        // The interceptor runs on the thread executing the call, so awaiting the latch blocks only
        // that call while the main looper goes on.
        app.httpClient = app.httpClient.newBuilder().addInterceptor(chain -> {
            // Matches the path's last segment with slashes on both sides, e.g. a path ending in
            // /get_messages/. getAndIncrement lets only request number 0 wait; later ones to the
            // same path pass straight through.
            if (chain.request().url().encodedPath().endsWith("/" + name + "/") && requests.getAndIncrement() == 0) {
                try {
                    release.await();
                } catch (InterruptedException e) {
                    // An interrupt becomes an IOException, the checked type an interceptor may
                    // throw, so the call fails instead of proceeding.
                    throw new java.io.IOException(e);
                }
            }
            return chain.proceed(chain.request());
        }).build();
        return release;
    }

    /** Waits until the requests have answered, without running the callbacks they posted. */
    private static void waitForAnswers() throws InterruptedException {
        // Polls every 10 ms, at most 1000 times (about 10 s), while the dispatcher still counts
        // running calls. It returns at the limit even if calls remain, and it never idles the
        // looper, so posted callbacks stay queued.
        for (int i = 0; i < 1000 && MyApplication.getInstance().httpClient.dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
    }

    /** Taps the first button (the positive one) of the newest StyledDialog. */
    private static void confirm() {
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buttons)).getChildAt(0).performClick();
    }

    static void pickFromSheet(View row, int index) {
        // The long-press opens the row's options sheet. index counts the laid-out children of the
        // RecyclerView that is the first child of the sheet's content view.
        row.performLongClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((RecyclerView) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index).performClick();
    }

    @Test
    public void opensOnTheChatsTabAndPagesTheContacts() {
        String ann = id(signIn("ann"));
        // Twelve contacts, each with one message, are more than the first page of ten, so a second
        // page is needed.
        for (int i = 0; i < 12; i++) {
            server().addMessage(id(newUser("user" + i)), ann, "", "hello " + i);
        }
        MainActivity activity = launch();
        ChatListFragment chats = fragment(activity, ChatListFragment.class);
        assertEquals("Chats", title(activity));
        // The first page shows ten rows; user11's message, added last, comes first.
        waitForRows(chats.recyclerView, 10);
        assertEquals("user11:hello 11", rows(chats.recyclerView).get(0));
        TargetedSwipeRefreshLayout swipe = chats.getView().findViewById(R.id.swipe_refresh);
        // Pointing the swipe layout at the list makes canChildScrollUp follow the list: false at
        // the top, true once it is scrolled.
        swipe.setTargetScrollableView(chats.recyclerView);
        assertFalse(swipe.canChildScrollUp());

        // Scrolling far past the end reaches the last row, which loads the remaining two contacts.
        chats.recyclerView.scrollBy(0, 100000);
        waitForRows(chats.recyclerView, 12);
        assertTrue(swipe.canChildScrollUp());
        assertEquals("user0:hello 0", rows(chats.recyclerView).get(11));
        // A second scroll to the end must not fetch again: get_contacts stays at two requests and
        // the fragment reports everything loaded.
        chats.recyclerView.scrollBy(0, 100000);
        idle(100);
        assertEquals(2, server().requestCount("get_contacts"));
        assertTrue(chats.hasLoadedAllItems());
    }

    @Test
    public void historyTabShowsInboxAndSent() {
        String ann = id(signIn("ann"));
        // bob's message to ann lands in her inbox and hers to carol in her sent list; each subject
        // shows in its own row_subject view.
        server().addMessage(id(newUser("bob")), ann, "s1", "to ann");
        server().addMessage(ann, id(newUser("carol")), "s2", "from ann");
        MainActivity activity = launch();
        tap(activity, R.id.nav_history);
        assertEquals("History", title(activity));
        RecyclerView inbox = list(fragment(activity, InboxFragment.class));
        waitForRows(inbox, 1);
        assertEquals(Arrays.asList("bob:to ann"), rows(inbox));
        assertEquals("s1", text(inbox.getChildAt(0), R.id.row_subject));

        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView sent = list(fragment(activity, SentFragment.class));
        waitForRows(sent, 1);
        assertEquals(Arrays.asList("carol:from ann"), rows(sent));
    }

    @Test
    public void rowsOpenTheChatAndTheMessage() {
        String ann = id(signIn("ann"));
        server().addMessage(id(newUser("bob")), ann, "s1", "to ann");
        MainActivity activity = launch();
        RecyclerView chats = fragment(activity, ChatListFragment.class).recyclerView;
        waitForRows(chats, 1);
        chats.getChildAt(0).performClick();
        // The click only records the started intent; the test builds ChatActivity from it.
        Intent chat = shadowOf(activity).getNextStartedActivity();
        ChatActivity chatScreen = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        RecyclerView conversation = chatScreen.findViewById(R.id.chat_recycler_view);
        // Waits until loading is over and exactly the one message is bound.
        waitUntil(() -> !chatScreen.isLoading() && conversation.getChildCount() == 1);
        assertEquals("to ann", text(conversation.getChildAt(0), R.id.chat_message_text));

        tap(activity, R.id.nav_history);
        RecyclerView inbox = list(fragment(activity, InboxFragment.class));
        waitForRows(inbox, 1);
        inbox.getChildAt(0).performClick();
        Intent message = shadowOf(activity).getNextStartedActivity();
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class, message).setup().get();
        // The message screen opened from an inbox row puts the subject s1 in its input field.
        assertEquals("s1", ((EditText) screen.findViewById(R.id.input_message)).getText().toString());
    }

    @Test
    public void emptyListsShowTheirText() {
        signIn("ann");
        MainActivity activity = launch();
        TextView empty = fragment(activity, ChatListFragment.class).emptyView;
        // With no messages at all, the chat list and the inbox each show their empty text once
        // loading ends.
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No conversations yet.", empty.getText().toString());

        tap(activity, R.id.nav_history);
        TextView inboxEmpty = fragment(activity, InboxFragment.class).getView().findViewById(R.id.empty_text);
        waitUntil(() -> inboxEmpty.getVisibility() == View.VISIBLE);
        assertEquals("No messages yet.", inboxEmpty.getText().toString());
    }

    @Test
    public void aFailedRequestShowsTheError() {
        signIn("ann");
        // The network goes away: every request fails as a device without a connection does.
        MyApplication app = MyApplication.getInstance();
        // The interceptor throws before any network access, so every request fails with
        // UnknownHostException.
        app.httpClient = app.httpClient.newBuilder().addInterceptor(chain -> {
            throw new UnknownHostException("Unable to resolve host \"app.example\"");
        }).build();
        MainActivity activity = launch();
        TextView empty = fragment(activity, ChatListFragment.class).emptyView;
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("Could not load the list.", empty.getText().toString());
        // The empty view shows a generic failure, while the latest dialog maps the
        // UnknownHostException to the no-internet message.
        assertEquals("Error: No internet access.\n\nCheck your connection and try again.",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_message));
    }

    @Test
    public void pullToRefreshReloads() {
        String ann = id(signIn("ann"));
        server().addMessage(id(newUser("bob")), ann, "", "first");
        MainActivity activity = launch();
        ChatListFragment chats = fragment(activity, ChatListFragment.class);
        waitForRows(chats.recyclerView, 1);
        // carol's message is added after the first load, so only a reload can show it.
        server().addMessage(id(newUser("carol")), ann, "", "second");
        // The cached page would have expired by the time a user pulls again.
        MyApplication.getInstance().clearCache();

        pull(chats.getView().findViewById(R.id.swipe_refresh));
        // The virtual second lets the refresh gesture's callbacks and animations run before the
        // wait for rows.
        idle(1000);
        waitForRows(chats.recyclerView, 2);
        assertEquals(Arrays.asList("carol:second", "bob:first"), rows(chats.recyclerView));
        // Two get_contacts requests: one at launch, one for the pull.
        assertEquals(2, server().requestCount("get_contacts"));
    }

    @Test
    public void aPullWhileTheInboxLoadsDropsTheEarlierAnswer() throws Exception {
        String ann = id(signIn("ann"));
        server().addMessage(id(newUser("bob")), ann, "s1", "to ann");
        // The inbox's first request is held until the pull's reload has answered.
        CountDownLatch release = holdFirst("get_messages");
        MainActivity activity = launch();
        tap(activity, R.id.nav_history);
        InboxFragment inbox = fragment(activity, InboxFragment.class);
        // While the first inbox request is held, the pull sends a second one. That one is not
        // held, so it answers first.
        pull(inbox.getView().findViewById(R.id.swipe_refresh));
        idle(1000);
        waitForRows(list(inbox), 1);

        // The held first request is let go; waitForAnswers lets its stale answer arrive, and
        // idle(100) runs its callback.
        release.countDown();
        waitForAnswers();
        idle(100);
        // Still one row and one adapter item: the late answer added no second copy of bob's
        // message.
        assertEquals(Arrays.asList("bob:to ann"), rows(list(inbox)));
        assertEquals(1, list(inbox).getAdapter().getItemCount());
    }

    @Test
    public void leavingBeforeAnEmptyFirstPageAnswersIsNoCrash() throws Exception {
        signIn("ann");
        CountDownLatch release = holdFirst("get_contacts");
        // Keeping the controller lets the test drive the lifecycle to destroy later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ChatListFragment chats = fragment(main.get(), ChatListFragment.class);
        // The answer has come, but the screen is left before it is handled.
        release.countDown();
        waitForAnswers();
        // The activity is destroyed with the answer's callback still queued. idle(100) then runs
        // that callback against a detached fragment, which must not throw.
        main.pause().stop().destroy();
        idle(100);
        assertFalse(chats.isAdded());
    }

    @Test
    public void aRemovedSentMessageRefreshesTheChatsOnReturn() {
        String ann = id(signIn("ann"));
        server().addMessage(id(newUser("bob")), ann, "", "to ann");
        server().addMessage(ann, id(newUser("carol")), "", "to carol");
        MainActivity activity = launch();
        ChatListFragment chats = fragment(activity, ChatListFragment.class);
        waitForRows(chats.recyclerView, 2);

        tap(activity, R.id.nav_history);
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView sent = list(fragment(activity, SentFragment.class));
        waitForRows(sent, 1);
        // The long-press asks to remove the sent message, and confirm() accepts it, which deletes
        // it on the server.
        sent.getChildAt(0).performLongClick();
        confirm();
        // The removal stores the string true under refresh_chat. Back on Chats, the test expects a
        // second get_contacts request and only bob's row.
        waitUntil(() -> "true".equals(PayloadCodec.readPreference("refresh_chat")));
        assertEquals(1, server().messageCount());
        assertEquals(0, sent.getAdapter().getItemCount());

        tap(activity, R.id.nav_chats);
        waitForRows(chats.recyclerView, 1);
        assertEquals(Arrays.asList("bob:to ann"), rows(chats.recyclerView));
        assertEquals(2, server().requestCount("get_contacts"));
    }

    @Test
    public void contactOptionsReportAndBlock() {
        String ann = id(signIn("ann"));
        String bob = id(newUser("bob"));
        server().addMessage(bob, ann, "", "spam");
        MainActivity activity = launch();
        RecyclerView list = fragment(activity, ChatListFragment.class).recyclerView;
        waitForRows(list, 1);

        // Sheet option 0 opens the report dialog. Its item 2 is recorded by the server as the
        // reason Fraud, and edt_optional supplies reason_detail.
        pickFromSheet(list.getChildAt(0), 0);
        Dialog reason = ShadowDialog.getLatestDialog();
        ((ViewGroup) reason.findViewById(R.id.dialog_items)).getChildAt(2).performClick();
        ((EditText) reason.findViewById(R.id.edt_optional)).setText("asks for money");
        reason.findViewById(R.id.btn_apply).performClick();
        waitUntil(() -> !reason.isShowing());
        Map<String, String> report = server().getReports().get(0);
        assertEquals(Arrays.asList("user", bob, "Fraud", "asks for money"), Arrays.asList(
                report.get("kind"), report.get("account_id"), report.get("reason"), report.get("reason_detail")));

        // Option 1, once confirmed, blocks bob on the server, and his row leaves the list.
        pickFromSheet(list.getChildAt(0), 1);
        confirm();
        waitUntil(() -> server().isBlocked(ann, bob));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void settingsTabOpensEachScreen() {
        signIn("ann");
        MainActivity activity = launch();
        tap(activity, R.id.nav_settings);
        assertEquals("Settings", title(activity));
        int[] entries = {R.id.settings_profile, R.id.settings_account, R.id.settings_blocked, R.id.settings_help};
        String[] screens = {"MyProfileActivity", "AccountActivity", "BlockedContactsActivity", "HelpActivity"};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            // Intents are read from the application's shadow. The regex strips everything through
            // the last dot, e.g. .ui.settings.HelpActivity becomes HelpActivity. No intent yields
            // null, which fails the comparison.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i], started == null ? null : started.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
    }

    @Test
    public void signOutConfirmedGoesToLogin() {
        signIn("ann");
        MainActivity activity = launch();
        tap(activity, R.id.nav_settings);
        activity.findViewById(R.id.settings_sign_out).performClick();
        confirm();
        // Sign-out finishes by clearing the application's user. The idle then lets the posted
        // start of LoginActivity happen.
        waitUntil(() -> MyApplication.getInstance().user == null);
        idle(100);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, server().requestCount("logout"));
    }

    @Test
    public void backTwiceExitsAndOnceOnlyWarns() {
        signIn("ann");
        MainActivity activity = launch();
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The first press only shows the warning toast.
        assertEquals("Press back again to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // After 2000 ms of virtual time the first press no longer counts, so the next press only
        // warns again. A third press right after it exits.
        idle(2000);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutASignedInUserGoesToLogin() {
        // No signIn call here, so the application has no user at launch.
        MainActivity activity = launch();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
