/*
 * Robolectric test for MessageActivity, opened from one item of the server's message list between
 * ann and bob. The test checks that the item's direction picks which name and hint the first field
 * shows. Confirming the toolbar action must delete the message on the server and finish the
 * screen.
 */
package com.elveza.text.ui.messages;

import static org.junit.Assert.assertEquals;
import static testsupport.Calls.api;
import static testsupport.Calls.call;
import static testsupport.Calls.newUser;
import static testsupport.Calls.server;
import static testsupport.Calls.signIn;
import static testsupport.Calls.waitUntil;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import app.util.PayloadCodec;

import com.elveza.text.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.StubServerRunner;

@RunWith(StubServerRunner.class)
public class MessageActivityTest {

    /** Opens the message with the extra an inbox row puts: the server's message item as Gson. */
    private static MessageActivity open(JSONObject item) {
        // The extra is the message item's JSON string, as the server returned it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra("message", item.toString());
        return Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
    }

    private static String field(MessageActivity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOtherAccountSubjectAndDateAndBlockDeletesAndGoesBack() throws Exception {
        String ann = signIn("ann").get("account_id");
        String bob = newUser("bob").get("account_id");
        server().addMessage(bob, ann, "Lunch", "at noon?");
        server().addMessage(ann, bob, "Re: Lunch", "yes");
        // Page 1 of the messages between ann and bob. Item 0 is the one ann sent ("Re: Lunch") and
        // item 1 the one she received.
        JSONArray items = ((JSONObject) call(cb -> api().getMessages(1, ann, bob, cb)).response.getParsedData()).getJSONArray("items");
        JSONObject sent = items.getJSONObject(0);
        JSONObject received = items.getJSONObject(1);

        MessageActivity own = open(sent);
        // For a sent message the field shows the recipient's to_fullname with hint "To"; for a
        // received one it shows from_fullname with hint "From".
        assertEquals(sent.getString("to_fullname"), field(own, R.id.message_input_text));
        assertEquals("To", ((EditText) own.findViewById(R.id.message_input_text)).getHint().toString());
        assertEquals("Re: Lunch", field(own, R.id.input_message));
        // The date field shows date_created passed through PayloadCodec.formatDate, not the raw
        // server string.
        assertEquals(PayloadCodec.formatDate(sent.getString("date_created")), field(own, R.id.message_input_date));

        MessageActivity screen = open(received);
        assertEquals(received.getString("from_fullname"), field(screen, R.id.message_input_text));
        assertEquals("From", ((EditText) screen.findViewById(R.id.message_input_text)).getHint().toString());
        assertEquals("Lunch", field(screen, R.id.input_message));

        // The toolbar button opens a confirmation, and its first button confirms the delete.
        screen.findViewById(R.id.message_toolbar_btn).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buttons)).getChildAt(0).performClick();
        // The screen finishes only after the delete, so the server is queried once it is
        // finishing.
        waitUntil(screen::isFinishing);
        JSONArray left = ((JSONObject) call(cb -> api().getMessages(1, ann, bob, cb)).response.getParsedData()).getJSONArray("items");
        // Only the received message was removed; the sent one, by its id, remains.
        assertEquals(1, left.length());
        assertEquals(sent.getString("id"), left.getJSONObject(0).getString("id"));
    }
}
