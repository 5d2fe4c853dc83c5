/*
 * Drives the API client against the stub server that StubServerRunner supplies, through the Calls
 * helpers, which run one request and return its Result. The tests check what reaches the caller
 * (parsed data, the server's message or the client's own error text) and what the client keeps
 * between calls: the user in MyApplication, the stored session read by restoreSession, and a
 * response cache that saving a message clears.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testsupport.Calls.PASSWORD;
import static testsupport.Calls.api;
import static testsupport.Calls.call;
import static testsupport.Calls.newUser;
import static testsupport.Calls.phoneOf;
import static testsupport.Calls.server;
import static testsupport.Calls.signIn;

import app.util.PayloadCodec;

import com.elveza.text.MyApplication;
import com.elveza.text.model.json.User;

import java.util.Map;

import okhttp3.Protocol;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import testsupport.Calls.Result;
import testsupport.StubServerRunner;

@RunWith(StubServerRunner.class)
public class RemoteApiTest {

    /**
     * Fails on any error message first, so the cast to JSONObject only runs on a successful
     * answer.
     */
    private static JSONObject data(Result result) {
        assertNull(result.errorMessage());
        return (JSONObject) result.response.getParsedData();
    }

    @Test
    public void registerThenLoginCachesTheUser() {
        Result registered = call(cb -> api().register("ann", phoneOf("ann"), "ann@mail.test", PASSWORD, cb));
        assertEquals("ann", MyApplication.getInstance().user.getUserNicename());

        // Clearing the in-memory user makes login build its own User rather than reuse the one
        // register left there.
        MyApplication.getInstance().user = null;
        Result login = call(cb -> api().login(phoneOf("ann"), PASSWORD, cb));
        User user = (User) login.response;
        assertEquals(data(registered).optString("account_id"), user.getAccountId());
        MyApplication.getInstance().user = null;
        // With no user in memory, restoreSession must rebuild it from stored session data; the
        // email it yields was given only at register.
        assertTrue(api().restoreSession());
        assertEquals("ann@mail.test", MyApplication.getInstance().user.getUserEmail());
    }

    @Test
    public void wrongPasswordGivesTheServersMessage() {
        newUser("ann");
        Result login = call(cb -> api().login(phoneOf("ann"), "wrong", cb));
        assertEquals("Wrong phone number or password.", login.errorMessage());
        // After only a failed login there is no stored session to restore.
        assertFalse(api().restoreSession());
    }

    @Test
    public void logoutAndFetch() {
        signIn("ann");
        assertTrue(call(cb -> api().logout(cb)).response.isSuccess());
        assertEquals(1, server().requestCount("logout"));
        // Any other host is answered by the stub server's /ip (the tests' network guard).
        assertEquals("127.0.0.1", call(cb -> api().fetch("https://api.ipify.org/", cb)).response.getParsedData());
    }

    @Test
    public void anEmptyAnswerOrARefusalWithoutDataReachesTheCaller() {
        String[] body = {""};
        MyApplication app = MyApplication.getInstance();
        // Every request is answered here with 200 and whatever body[0] holds; the one-element
        // array lets the lambda see the body change between the two calls.
        app.httpClient = app.httpClient.newBuilder().addInterceptor(chain -> new okhttp3.Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(body[0], null)).build()).build();
        assertEquals("The server sent an empty answer.", call(cb -> api().forgotPassword("ann@mail.test", cb)).errorMessage());
        // An encoded error answer with no data: the caller gets the client's generic failure text,
        // not the server's "No.".
        body[0] = PayloadCodec.encode("{\"status\":\"error\",\"msg\":\"No.\"}");
        assertEquals("The request failed.", call(cb -> api().forgotPassword("ann@mail.test", cb)).errorMessage());
    }

    @Test
    public void forgotPasswordKnowsOnlyRegisteredEmails() {
        newUser("ann");
        assertTrue(call(cb -> api().forgotPassword("ann@mail.test", cb)).response.getMsg().contains("ann@mail.test"));
        assertEquals("No account uses this email.", call(cb -> api().forgotPassword("bob@mail.test", cb)).errorMessage());
    }

    @Test
    public void contactsComeInPagesAndListBlockedAccounts() throws Exception {
        String ann = signIn("ann").get("account_id");
        for (int i = 0; i < 12; i++) {
            // Each of twelve new users sends ann one message, giving twelve contacts; the newest,
            // "hello 11", heads page 1.
            server().addMessage(newUser("user" + i).get("account_id"), ann, "", "hello " + i);
        }
        JSONObject first = data(call(cb -> api().getContacts(1, false, cb)));
        assertEquals(12, first.getInt("total"));
        assertEquals(10, first.getInt("page_size"));
        assertEquals("hello 11", first.getJSONArray("items").getJSONObject(0).getString("message"));
        // Page 2 holds the remaining 12 - 10 = 2 contacts.
        assertEquals(2, data(call(cb -> api().getContacts(2, false, cb))).getJSONArray("items").length());

        // Once ann blocks user3, asking with true lists only blocked accounts, so the total drops
        // to 1.
        server().block(ann, server().findUser(phoneOf("user3")).get("account_id"));
        JSONObject blocked = data(call(cb -> api().getContacts(1, true, cb)));
        assertEquals("user3", blocked.getJSONArray("items").getJSONObject(0).getString("fake_username"));
        assertEquals(1, blocked.getInt("total"));
    }

    @Test
    public void messagesComeInPagesFromACacheThatSavingClears() throws Exception {
        String ann = signIn("ann").get("account_id");
        Map<String, String> bob = newUser("bob");
        for (int i = 0; i < 12; i++) {
            server().addMessage(bob.get("account_id"), ann, "s", "m" + i);
        }
        // Bob's twelve messages to ann, newest first and ten per page, like the contacts.
        Result first = call(cb -> api().getMessages(1, "", ann, cb));
        assertEquals(12, data(first).getInt("total"));
        assertEquals("m11", data(first).getJSONArray("items").getJSONObject(0).getString("message"));
        assertEquals(2, data(call(cb -> api().getMessages(2, "", ann, cb))).getJSONArray("items").length());
        Result contacts = call(cb -> api().getContacts(1, false, cb));

        // The same response objects come back and get_messages stays at 2 requests, so both
        // repeats are served from the client's cache.
        assertSame(first.response, call(cb -> api().getMessages(1, "", ann, cb)).response);
        assertSame(contacts.response, call(cb -> api().getContacts(1, false, cb)).response);
        assertEquals(2, server().requestCount("get_messages"));

        // Saving succeeds with no error, and the later assertions show it also emptied the cache.
        assertNull(call(cb -> api().saveMessage(bob.get("account_id"), "re", "hi bob", cb)).errorMessage());
        Result conversation = call(cb -> api().getMessages(1, ann, bob.get("account_id"), cb));
        // 13 = bob's twelve plus ann's reply, which comes first and is marked as sent with is_send
        // "Y".
        assertEquals(13, data(conversation).getInt("total"));
        assertEquals("Y", data(conversation).getJSONArray("items").getJSONObject(0).getString("is_send"));
        assertNotSame(first.response, call(cb -> api().getMessages(1, "", ann, cb)).response);
        call(cb -> api().getContacts(1, false, cb));
        // Two contact requests in all: the first listing and the one after saving; the repeat
        // between them came from the cache.
        assertEquals(2, server().requestCount("get_contacts"));

        // After bob blocks ann, a reply to bob is refused with the server's own message.
        server().block(bob.get("account_id"), ann);
        assertEquals("You can't send messages to this contact.",
                call(cb -> api().saveMessage(bob.get("account_id"), "re", "again", cb)).errorMessage());
    }

    @Test
    public void saveAccountUpdatesTheCachedUser() {
        signIn("ann");
        newUser("bob");
        assertEquals("The current password is wrong.",
                call(cb -> api().saveAccount("wrong", "new@mail.test", phoneOf("ann"), cb)).errorMessage());
        assertEquals("This phone number is already registered.",
                call(cb -> api().saveAccount(PASSWORD, "new@mail.test", phoneOf("bob"), cb)).errorMessage());

        // An unused phone and the right password succeed; the cached user and the restored session
        // both carry the new values.
        assertNull(call(cb -> api().saveAccount(PASSWORD, "new@mail.test", "+1-5559999999", cb)).errorMessage());
        assertEquals("new@mail.test", MyApplication.getInstance().user.getUserEmail());
        MyApplication.getInstance().user = null;
        assertTrue(api().restoreSession());
        assertEquals("+1-5559999999", MyApplication.getInstance().user.getUserPhone());
    }

    @Test
    public void deleteAccountRemovesTheUser() {
        signIn("ann");
        assertTrue(call(cb -> api().deleteAccount(cb)).response.isSuccess());
        assertNull(server().findUser(phoneOf("ann")));
        // The deleted account can no longer log in.
        assertNotNull(call(cb -> api().login(phoneOf("ann"), PASSWORD, cb)).error);
    }
}
