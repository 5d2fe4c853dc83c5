/*
 * Robolectric test for MyProfileActivity. A profile saved through the API before the screen opens
 * must appear in its fields. A blank name must be refused without a request, and an edited name,
 * bio and gender must be saved and cached. Then MainActivity's start-up check must keep the saved
 * display name.
 */
package com.elveza.text.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Calls.api;
import static testsupport.Calls.call;
import static testsupport.Calls.server;
import static testsupport.Calls.signIn;
import static testsupport.Calls.waitUntil;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import app.util.PayloadCodec;

import com.elveza.text.MainActivity;
import com.elveza.text.MyApplication;
import com.elveza.text.R;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import testsupport.StubServerRunner;

@RunWith(StubServerRunner.class)
public class MyProfileActivityTest {

    private static String text(MyProfileActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loadsTheProfileAndSavesItRefusingABlankName() throws Exception {
        signIn("ann");
        // Saving through the API before opening means the screen shows server data, and saved
        // supplies the date_modified the screen formats.
        JSONObject saved = (JSONObject) call(cb -> api().saveProfile("Ann Lee", "Likes tea", "f", cb)).response.getParsedData();
        MyProfileActivity activity = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.edit_text_fullname);
        waitUntil(() -> name.getText().toString().equals("Ann Lee"));

        assertEquals("Likes tea", text(activity, R.id.bio_field));
        assertTrue(((RadioButton) activity.findViewById(R.id.radio_f)).isChecked());
        // display_name still shows the sign-in name "ann", not the saved fullname, until the
        // screen itself saves.
        assertEquals("ann", text(activity, R.id.display_name));
        assertEquals(activity.getString(R.string.last_activity_date, PayloadCodec.formatDate(saved.getString("date_modified"))), text(activity, R.id.last_activity_date));
        assertEquals(activity.getString(R.string.user_registered, PayloadCodec.formatDate(MyApplication.getInstance().user.getUserRegistered())), text(activity, R.id.user_date_created));

        // Spaces alone count as blank, so the field error shows.
        name.setText("   ");
        activity.findViewById(R.id.button_save).performClick();
        assertEquals(activity.getString(R.string.err_form_pattern_has_empty_space), name.getError());
        // The count stays at 1, the API save at 579, so the refused form sent nothing.
        assertEquals(1, server().requestCount("save_profile"));

        // The surrounding spaces are trimmed, so "Ann Smith" is what gets displayed, cached and
        // stored.
        name.setText(" Ann Smith ");
        ((EditText) activity.findViewById(R.id.bio_field)).setText("Likes coffee");
        // Checking radio_m saves gender "m".
        activity.findViewById(R.id.radio_m).performClick();
        activity.findViewById(R.id.button_save).performClick();
        waitUntil(() -> text(activity, R.id.display_name).equals("Ann Smith"));
        assertEquals("Ann Smith", api().loadCachedUser().getDisplayName());
        JSONObject profile = (JSONObject) call(cb -> api().getProfile(cb)).response.getParsedData();
        assertEquals("Ann Smith", profile.getString("fullname"));
        assertEquals("Likes coffee", profile.getString("description"));
        assertEquals("m", profile.getString("gender"));

        // The main screen's start-up check copies the server's display_name: the saved name stays.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The stub server's address stored under "ip" marks the end of the main screen's start-up
        // check, so the name is read only after that check.
        waitUntil(() -> "127.0.0.1".equals(MMKV.defaultMMKV().decodeString("ip", "")));
        assertEquals("Ann Smith", MyApplication.getInstance().user.getDisplayName());
        assertEquals("Ann Smith", text(Robolectric.buildActivity(MyProfileActivity.class).setup().get(), R.id.display_name));
    }
}
