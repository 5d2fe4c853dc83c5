/*
 * Starts MainActivity under Robolectric against the stub server, plain or with a link Intent, and
 * checks what it does: the chat list sheet's delete and report options, links that open a chat or
 * sign in, the new-version notice with its half-hour expiry, and the start-up profile refresh,
 * which logs out a user the server no longer knows. Helpers shared with MainActivityTest find
 * fragments, rows and sheet entries and wait for background work.
 */
package com.elveza.text;

import static com.elveza.text.MainActivityTest.fragment;
import static com.elveza.text.MainActivityTest.id;
import static com.elveza.text.MainActivityTest.idle;
import static com.elveza.text.MainActivityTest.pickFromSheet;
import static com.elveza.text.MainActivityTest.text;
import static com.elveza.text.MainActivityTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Calls.api;
import static testsupport.Calls.call;
import static testsupport.Calls.newUser;
import static testsupport.Calls.phoneOf;
import static testsupport.Calls.server;
import static testsupport.Calls.signIn;
import static testsupport.Calls.waitUntil;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Contact;
import app.ui.ChatListFragment;
import app.util.PayloadCodec;

import com.elveza.text.model.json.User;
import com.elveza.text.ui.login.LoginActivity;
import com.elveza.text.ui.messages.ChatActivity;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testsupport.StubServerRunner;

@RunWith(StubServerRunner.class)
public class MainActivityActionsTest {

    /**
     * A non-null link gets the fw_action action and is appended to a fixed https base as the
     * Intent data; setup() runs the activity through create, start and resume.
     */
    private static ActivityController<MainActivity> start(String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (link != null) {
            intent.setAction("fw_action").setData(Uri.parse("https://app.example/" + link));
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** The next activity started, waited for. */
    private static Intent started() {
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the Intent that ended the wait, because each
        // getNextStartedActivity call removes it from the application's queue.
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Taps button i (0 positive, 1 negative) of the newest StyledDialog. */
    private static void button(int i) {
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buttons)).getChildAt(i).performClick();
    }

    /**
     * The message of the newest dialog, or null when there is none or it is no longer showing.
     */
    private static String notice() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // null also while the latest dialog is the progress dialog, which has no message view.
        View message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.dialog_message);
        return message == null ? null : ((TextView) message).getText().toString();
    }

    @Test
    public void refreshOptionDeletesTheRoomOnlyWhenConfirmed() {
        String ann = id(signIn("ann"));
        server().addMessage(id(newUser("bob")), ann, "", "from bob");
        server().addMessage(ann, id(newUser("carol")), "", "to carol");
        RecyclerView list = fragment(start(null).get(), ChatListFragment.class).recyclerView;
        waitForRows(list, 2);

        // Sheet option 2 on the first row asks to confirm; the negative button sends no
        // delete_messages request and keeps both rows.
        pickFromSheet(list.getChildAt(0), 2);
        assertEquals("Delete these messages?", notice());
        button(1);
        idle(100);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(0, server().requestCount("delete_messages"));

        pickFromSheet(list.getChildAt(0), 2);
        button(0);
        // Confirming sets both refresh flags in preferences; waiting for the inbox flag makes the
        // checks below run after the delete is done.
        waitUntil(() -> "true".equals(PayloadCodec.readPreference("refresh_inbox")));
        assertEquals("true", PayloadCodec.readPreference("refresh_sent"));
        assertEquals(1, server().messageCount());
        assertEquals(1, list.getAdapter().getItemCount());
        // One message is left on the server and bob's row remains, so the first row, ann's message
        // to carol, was the one deleted.
        assertEquals("bob", text(list.getChildAt(0), R.id.row_name));
    }

    @Test
    public void reportCancelSendsNothingAndApplyShowsTheServersAnswer() {
        String ann = id(signIn("ann"));
        server().addMessage(id(newUser("bob")), ann, "", "spam");
        MainActivity activity = start(null).get();
        RecyclerView list = fragment(activity, ChatListFragment.class).recyclerView;
        waitForRows(list, 1);

        // Option 0 opens the report-reason dialog; its cancel closes it without a report_user
        // request.
        pickFromSheet(list.getChildAt(0), 0);
        Dialog reason = ShadowDialog.getLatestDialog();
        reason.findViewById(R.id.btn_cancel).performClick();
        idle(100);
        assertFalse(reason.isShowing());
        assertEquals(0, server().requestCount("report_user"));

        // The test keeps using the dialog captured before, so reopening must show that same dialog
        // again.
        pickFromSheet(list.getChildAt(0), 0);
        // Cancel cleared the chosen reason, and no reason shows checked.
        assertEquals(-1, ((RadioGroup) reason.findViewById(R.id.dialog_items)).getCheckedRadioButtonId());
        ((ViewGroup) reason.findViewById(R.id.dialog_items)).getChildAt(1).performClick();
        // Applying with the second reason chosen sends one report and shows the thank-you notice.
        reason.findViewById(R.id.btn_apply).performClick();
        waitUntil(() -> "Thank you, your report was sent.".equals(notice()));
        assertEquals(1, server().getReports().size());
    }

    @Test
    public void viewLinkWaitsForSignInThenOpensTheChatOnce() throws Exception {
        String bob = id(newUser("bob"));
        // A view link is "v/" followed by bob's encoded account id.
        String link = "v/" + PayloadCodec.encode(bob);
        start(link);
        // Signed out, the link goes to LoginActivity and keeps the encoded id under init_text_id
        // for after sign-in.
        assertEquals(LoginActivity.class.getName(), screen(started()));
        assertEquals(PayloadCodec.encode(bob), PayloadCodec.readPreference("init_text_id"));

        signIn("ann");
        // After sign-in a plain start with no link opens the chat from the kept id.
        ActivityController<MainActivity> main = start(null);
        Intent chat = started();
        assertEquals(ChatActivity.class.getName(), screen(chat));
        assertEquals(bob, new Gson().fromJson(chat.getStringExtra("contact"), Contact.class).getAccountId());
        // Pausing and resuming starts nothing more and makes no second get_contact request, so the
        // kept id is used only once.
        main.pause().resume();
        idle(500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, server().requestCount("get_contact"));

        // Signed in, with the main screen open, the link opens the chat at once: MainActivity has the
        // standard launch mode, so the link starts a new one instead of reaching onNewIntent.
        ComponentName component = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        assertEquals(ActivityInfo.LAUNCH_MULTIPLE, RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, 0).launchMode);
        start(link);
        chat = started();
        assertEquals(bob, new Gson().fromJson(chat.getStringExtra("contact"), Contact.class).getAccountId());
    }

    @Test
    public void signInLinkSignsInWhileFreshElseGoesToLogin() throws Exception {
        // The sign-in link carries the user's ID field, not the account_id used by the view link.
        String uid = newUser("bob").get("ID");
        long time = System.currentTimeMillis() - 60000;
        // The payload is time|ID, encoded and then URL-encoded; a time one minute ago counts as
        // fresh, so bob is signed in and MainActivity is started.
        start("l/" + URLEncoder.encode(PayloadCodec.encode(time + "|" + uid), "UTF-8"));
        assertEquals(MainActivity.class.getName(), screen(started()));
        assertEquals(uid, MyApplication.getInstance().user.getID());

        MyApplication.getInstance().user = null;
        // The stored session is cleared as well, so only the link could sign the user in again.
        PayloadCodec.clearSession();
        // One minute before PayloadCodec's threshold is too old: the link leads to the login
        // screen and no user is set.
        long old = Long.parseLong(PayloadCodec.getThreshold()) - 60000;
        start("l/" + URLEncoder.encode(PayloadCodec.encode(old + "|" + uid), "UTF-8"));
        assertEquals(LoginActivity.class.getName(), screen(started()));
        assertNull(MyApplication.getInstance().user);
    }

    @Test
    public void newerVersionNoticeShowsAtMostEveryHalfHour() {
        signIn("ann");
        // With the server reporting "99.0", start-up shows the new-version notice.
        server().setAndroidVersion("99.0");
        ActivityController<MainActivity> main = start(null);
        waitUntil(() -> "A new version of the app is available.".equals(notice()));
        ShadowDialog.getLatestDialog().dismiss();

        // Restarting checks the version again, a second check_last_version request, but shows no
        // notice within the half hour.
        main.stop().start();
        waitUntil(() -> server().requestCount("check_last_version") == 2);
        idle(100);
        assertNull(notice());

        // The expiry under new_version is now plus 30 minutes, so it lies 29 to 30 minutes ahead,
        // less the time the test took.
        long left = MMKV.defaultMMKV().decodeLong("new_version", 0) - System.currentTimeMillis();
        assertTrue(left > 29 * 60000 && left <= 30 * 60000);
        // Half an hour later the expiry has passed.
        MMKV.defaultMMKV().encode("new_version", System.currentTimeMillis() - 1);
        main.stop().start();
        waitUntil(() -> "A new version of the app is available.".equals(notice()));
    }

    @Test
    public void anOlderVersionWithATwoDigitPartShowsNoNotice() {
        signIn("ann");
        // "0.11" must count as older than the app: no notice and no stored expiry.
        server().setAndroidVersion("0.11");
        start(null);
        waitUntil(() -> "127.0.0.1".equals(MMKV.defaultMMKV().decodeString("ip", "")));
        assertNull(notice());
        assertEquals(0, MMKV.defaultMMKV().decodeLong("new_version", 0));
    }

    @Test
    public void sameVersionRefreshesTheProfileAndStoresThePublicIp() {
        signIn("ann");
        // The cached user is made stale on every field checked below; after start-up the stored
        // copy matches the server again, with all three verified flags back to "N".
        User stale = MyApplication.getInstance().user;
        stale.setDisplayName("Old");
        stale.setUserEmail("old@mail.test");
        stale.setUserPhone("+1-0");
        stale.setEmailVerified("Y");
        stale.setPhoneVerified("Y");
        stale.setUserVerified("Y");
        api().cacheUser(stale);
        start(null);
        waitUntil(() -> "127.0.0.1".equals(MMKV.defaultMMKV().decodeString("ip", "")));
        assertNull(notice());
        User user = api().loadCachedUser();
        assertEquals(Arrays.asList("ann", "ann@mail.test", phoneOf("ann"), "N", "N", "N"), Arrays.asList(user.getDisplayName(),
                user.getUserEmail(), user.getUserPhone(), user.getEmailVerified(), user.getPhoneVerified(), user.getUserVerified()));
    }

    @Test
    public void aUserTheServerNoLongerKnowsIsLoggedOut() {
        signIn("ann");
        // The account is gone on the server while the user stays cached locally.
        assertNull(call(cb -> api().deleteAccount(cb)).error);
        start(null);
        // Start-up finds the user unknown to the server, goes to login and clears both the
        // in-memory and the cached user.
        assertEquals(LoginActivity.class.getName(), screen(started()));
        assertNull(MyApplication.getInstance().user);
        assertNull(api().loadCachedUser());
    }
}
