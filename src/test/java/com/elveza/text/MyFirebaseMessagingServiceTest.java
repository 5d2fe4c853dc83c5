/*
 * Robolectric tests feed RemoteMessages to MyFirebaseMessagingService and read back what the
 * NotificationManager shadow recorded. deliver creates the service, hands it one message and
 * returns every notification the shadow holds, so the data-only case cancels earlier posts before
 * counting. The tests check the notification's title, text and tap intent, and follow that intent
 * through MainActivity to ChatActivity. They also cover a notification still posted when its
 * picture can't be loaded, no notification for a data-only message, and onNewToken storing the
 * token in preferences and on the application.
 */
package com.elveza.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Calls.newUser;
import static testsupport.Calls.server;
import static testsupport.Calls.signIn;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.config.AppConstants;
import app.model.Contact;
import app.util.PayloadCodec;

import com.elveza.text.ui.messages.ChatActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testsupport.StubServerRunner;

@RunWith(StubServerRunner.class)
public class MyFirebaseMessagingServiceTest {

    private static List<Notification> deliver(Map<String, String> data, RemoteMessage.Notification notification) {
        // setupService creates the service and runs its onCreate before the message is handed
        // over.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data, notification));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    @Test
    public void aNotificationPostsAndItsTapOpensTheChat() {
        signIn("ann");
        String bob = newUser("bob").get("account_id");
        Map<String, String> data = new HashMap<>();
        data.put("from_account_id", bob);
        data.put("from_fullname", "Bob");
        List<Notification> posted = deliver(data, new RemoteMessage.Notification("New message", "hi ann"));
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("New message", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("hi ann", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // getSavedIntent returns the Intent the PendingIntent wraps, so its component and extras
        // can be checked without firing it.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        // From Android 12 a PendingIntent must say whether it is mutable (targetSdkVersion 34).
        assertTrue(shadowOf(n.contentIntent).isActivityIntent() && shadowOf(n.contentIntent).isImmutable());
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(bob, tap.getStringExtra("from_account_id"));

        // MainActivity opens the sender's chat 100 ms after it starts.
        Robolectric.buildActivity(MainActivity.class, tap).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // ChatActivity's intent is taken from the application's shadow after 100 ms of virtual
        // time.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The contact travels as a Gson JSON string extra; its id and name come from the push
        // data's from_account_id and from_fullname.
        Contact contact = new Gson().fromJson(chat.getStringExtra("contact"), Contact.class);
        assertEquals(bob + ":Bob", contact.getAccountId() + ":" + contact.getFullName());
    }

    @Test
    public void anUnreadablePictureStillPostsAndDataOnlyPostsNothing() throws Exception {
        int closed;
        // Port 0 gets a free port; closing the socket right away leaves a port nothing listens on,
        // so the first picture fetch cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Nothing listens on the first; the second answers text that is not an image.
        String[] pictures = {"http://127.0.0.1:" + closed + "/p.png", server().getBaseUrl() + "ip"};
        for (String picture : pictures) {
            Map<String, String> data = new HashMap<>();
            data.put("picture", picture);
            // The body is the picture URL itself, so each post can be matched to its picture.
            List<Notification> posted = deliver(data, new RemoteMessage.Notification("t", picture));
            assertEquals(1, posted.size());
            assertEquals(picture, posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        }
        Map<String, String> dataOnly = new HashMap<>();
        dataOnly.put("from_account_id", "1");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Earlier posts are cleared so the data-only message is counted from zero.
        nm.cancelAll();
        // No notification part, only data, and nothing is posted.
        assertEquals(0, deliver(dataOnly, null).size());
    }

    @Test
    public void aNewTokenIsStoredAndBecomesTheLocale() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onNewToken("token-1");
        // An empty token keeps the stored one.
        service.onNewToken("");
        assertEquals("token-1", PayloadCodec.readPreference(AppConstants.PREF_PUSH_TOKEN));
        assertEquals("token-1", MyApplication.getInstance().pushToken);
    }
}
