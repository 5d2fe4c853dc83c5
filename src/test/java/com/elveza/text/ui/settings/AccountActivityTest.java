/*
 * Robolectric tests for AccountActivity after ann signs in. The screen shows her email and phone,
 * validates them locally, and saves them only with the current password. The tests also cover the
 * verify-email banner link and deleting the account. Each save is checked on the stub server and
 * in the cached user. Server replies are read from the latest dialog's message view.
 */
package com.elveza.text.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Calls.PASSWORD;
import static testsupport.Calls.api;
import static testsupport.Calls.phoneOf;
import static testsupport.Calls.server;
import static testsupport.Calls.signIn;
import static testsupport.Calls.waitUntil;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elveza.text.MyApplication;
import com.elveza.text.R;
import com.elveza.text.ui.login.LoginActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import testsupport.StubServerRunner;

@RunWith(StubServerRunner.class)
public class AccountActivityTest {
    private String ann;
    private AccountActivity activity;

    @Before
    public void open() {
        ann = signIn("ann").get("account_id");
        activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
    }

    /**
     * Gives an empty string unless the latest dialog is showing and has a message view, so
     * waitUntil can poll it before any reply arrives.
     */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.dialog_message);
        return dialog.isShowing() && message != null ? message.getText().toString() : "";
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    /**
     * The email goes into the view whose id is password_new, and the test at 334 shows that view
     * holds the email.
     */
    private void save(String email, String phone, String password) {
        field(R.id.password_new).setText(email);
        field(R.id.edit_text_phone_number).setText(phone);
        field(R.id.current_password).setText(password);
        activity.findViewById(R.id.button_save).performClick();
    }

    @Test
    public void showsAndSavesEmailAndPhoneWithTheRightPassword() {
        assertEquals("ann@mail.test", field(R.id.password_new).getText().toString());
        // The phone field shows the stored phone without its first three characters.
        assertEquals(phoneOf("ann").substring(3), field(R.id.edit_text_phone_number).getText().toString());

        // The typed "201 555 0123" must come back as "+1-2015550123" on the server and in the
        // cached user.
        save("ann.new@mail.test", "201 555 0123", PASSWORD);
        waitUntil(() -> dialogMessage().equals("Your account was saved."));
        assertEquals("ann.new@mail.test", server().findUser(ann).get("user_email"));
        assertEquals("+1-2015550123", server().findUser(ann).get("user_phone"));
        assertEquals("ann.new@mail.test", api().loadCachedUser().getUserEmail());
        assertEquals("+1-2015550123", api().loadCachedUser().getUserPhone());
    }

    @Test
    public void refusesMalformedFieldsAndShowsAWrongPasswordMessage() {
        // Both malformed fields get their error text and no save_account request is sent, so
        // validation runs before any network call.
        save("not-an-email", "123", PASSWORD);
        assertEquals(activity.getString(R.string.err_form_valid_email), ((TextInputLayout) activity.findViewById(R.id.email_input_layout)).getError());
        assertEquals(activity.getString(R.string.err_form_phone_format), field(R.id.edit_text_phone_number).getError());
        assertEquals(0, server().requestCount("save_account"));

        // Valid fields with a wrong password reach the server, which answers with its message and
        // leaves the email unchanged.
        save("ann.new@mail.test", "2015550123", "wrong");
        waitUntil(() -> dialogMessage().equals("The current password is wrong."));
        assertEquals("ann@mail.test", server().findUser(ann).get("user_email"));
    }

    @Test
    public void bannerLinkVerifiesTheEmail() {
        TextView banner = activity.findViewById(R.id.verify_banner);
        URLSpan[] links = ((Spanned) banner.getText()).getSpans(0, banner.getText().length(), URLSpan.class);
        // The banner text carries a URLSpan with an internal scheme instead of a web address.
        assertEquals("internal://verify-email", links[0].getURL());

        links[0].onClick(banner);
        // The banner is removed from its parent once verification succeeds, so that serves as the
        // completion signal.
        waitUntil(() -> banner.getParent() == null);
        assertEquals("Y", server().findUser(ann).get("email_verified"));
        assertEquals("Y", api().loadCachedUser().getEmailVerified());
    }

    @Test
    public void confirmedDeleteRemovesTheAccountAndSignsOut() {
        // The view with id button_resend opens the delete confirmation here, and the dialog's
        // first button confirms it.
        activity.findViewById(R.id.button_resend).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buttons)).getChildAt(0).performClick();

        waitUntil(() -> MyApplication.getInstance().user == null);
        // Runs main-looper work scheduled up to 200 ms ahead, so the start of LoginActivity can be
        // seen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(server().findUser(ann));
        assertNull(api().loadCachedUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
