/*
 * Robolectric tests drive LoginActivity, RegisterActivity and ForgotPasswordActivity against the
 * stub server. Each test types into fields, clicks a button and checks the outcome. Bad input
 * shows inline TextInputLayout errors and sends no request. Otherwise MyApplication's loading
 * dialog shows, then a StyledDialog with the server's message, colored for success or failure. A
 * sign-in stores the user in MMKV and starts MainActivity. Started intents are read from the
 * application's shadow, and phone numbers typed in several formats are checked in the server's
 * +code-number form.
 */
package com.elveza.text.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Calls.PASSWORD;
import static testsupport.Calls.server;
import static testsupport.Calls.waitUntil;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.config.AppConstants;
import app.ui.BaseActivity;

import com.elveza.text.MyApplication;
import com.elveza.text.R;
import com.elveza.text.helpers.CutCopyPasteEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tencent.mmkv.MMKV;

import dialog.StyledDialog;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import testsupport.StubServerRunner;

@RunWith(StubServerRunner.class)
public class SignInScreensTest {

    /**
     * Ten digits without a country code; with +1- in front it matches the phone the server stores.
     */
    private static final String PHONE = "2015550123";

    private static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The error shown on the field's TextInputLayout (the view itself or the EditText's parent). */
    private static String error(Activity activity, int id) {
        View view = activity.findViewById(id);
        // When given an EditText, its direct parent is cast to TextInputLayout. A null error maps
        // to null, so tests can assert that a field has none.
        TextInputLayout layout = (TextInputLayout) (view instanceof TextInputLayout ? view : view.getParent());
        return layout.getError() == null ? null : layout.getError().toString();
    }

    /** Waits for the answer: the progress is gone and the styled dialog shows the message. */
    private static Dialog assertDialog(String message) {
        // Waits until the newest dialog is a showing StyledDialog. By then the loading dialog
        // field must already be cleared.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof StyledDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNull(MyApplication.getInstance().loadingDialog);
        assertEquals(message, messageView(dialog).getText().toString());
        return dialog;
    }

    private static TextView messageView(Dialog dialog) {
        return dialog.findViewById(R.id.dialog_message);
    }

    private static void assertProgressShown() {
        assertTrue(MyApplication.getInstance().loadingDialog.isShowing());
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void loginSignsInAndOpensMainActivity() {
        server().addUser("ann", "+1-" + PHONE, "ann@mail.test", PASSWORD);
        LoginActivity login = open(LoginActivity.class);
        // The formatted input (201) 555-0123 still signs in as +1-2015550123.
        type(login, R.id.phone_input_textbox, "(201) 555-0123");
        type(login, R.id.password_input_textbox, PASSWORD);
        click(login, R.id.btnSubmit);
        assertProgressShown();

        waitUntil(() -> MyApplication.getInstance().user != null);
        assertEquals("ann", MyApplication.getInstance().user.getUserNicename());
        // The signed-in user is persisted under KEY_USER as a string that contains the email.
        assertTrue(MMKV.defaultMMKV().decodeString(AppConstants.KEY_USER, "").contains("ann@mail.test"));
        waitUntil(() -> MyApplication.getInstance().loadingDialog == null);

        Intent main = next();
        assertNotNull("MainActivity is started", main);
        assertEquals("com.elveza.text.MainActivity", main.getComponent().getClassName());
        // The flags are exactly NEW_TASK and CLEAR_TASK, so nothing is left below MainActivity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        server().addUser("ann", "+1-" + PHONE, "ann@mail.test", PASSWORD);
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.phone_input_textbox, PHONE);
        type(login, R.id.password_input_textbox, "wrong");
        click(login, R.id.btnSubmit);
        assertProgressShown();

        Dialog dialog = assertDialog("Wrong phone number or password.");
        // A failure colors the message danger; no user is set and the login screen stays open.
        assertEquals(login.getColor(R.color.danger), messageView(dialog).getCurrentTextColor());
        assertNull(MyApplication.getInstance().user);
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginFormRefusesABadPhoneOrPasswordBeforeAnyRequest() {
        LoginActivity login = open(LoginActivity.class);
        // One submit runs every check: the 555 number is refused and the empty password is flagged
        // at the same time.
        type(login, R.id.phone_input_textbox, "555-123-4567");
        click(login, R.id.btnSubmit);
        assertEquals(login.getString(R.string.err_invalid_phone_number), error(login, R.id.phone_input_textbox));
        assertEquals(login.getString(R.string.err_password_required), error(login, R.id.password_input_layout));

        type(login, R.id.phone_input_textbox, PHONE);
        // A password of only spaces still counts as missing, while the now valid phone loses its
        // error.
        type(login, R.id.password_input_textbox, "   ");
        click(login, R.id.btnSubmit);
        assertNull(error(login, R.id.phone_input_textbox));
        assertEquals(login.getString(R.string.err_password_required), error(login, R.id.password_input_layout));
        assertNull(MyApplication.getInstance().loadingDialog);
        assertEquals(0, server().requestCount("login"));
    }

    @Test
    public void pastingANumberInTheLoginPhoneReformatsIt() {
        LoginActivity login = open(LoginActivity.class);
        ClipboardManager clipboard = (ClipboardManager) login.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("phone", "+1-555-123-4567"));
        CutCopyPasteEditText phone = login.findViewById(R.id.phone_input_textbox);
        // Pasting +1-555-123-4567 drops the +1- prefix and keeps the dashes.
        phone.onTextContextMenuItem(android.R.id.paste);
        assertEquals("555-123-4567", phone.getText().toString());
    }

    private static RegisterActivity fillRegister(String username, String phone, String email, String password) {
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.account_username, username);
        type(register, R.id.account_phone, phone);
        // account_fullname gets the email; the tests later find that value stored as user_email.
        type(register, R.id.account_fullname, email);
        type(register, R.id.account_password, password);
        click(register, R.id.register);
        return register;
    }

    @Test
    public void registerCreatesTheAccountAndSignsIn() {
        // 201-555-0123 is stored as +1-2015550123, the same number as PHONE.
        fillRegister("ann01", "201-555-0123", "ann@mail.test", PASSWORD);
        assertProgressShown();
        waitUntil(() -> MyApplication.getInstance().user != null);
        assertEquals("ann01", MyApplication.getInstance().user.getUserNicename());
        assertEquals("ann@mail.test", server().findUser("+1-" + PHONE).get("user_email"));
        assertTrue(MMKV.defaultMMKV().decodeString(AppConstants.KEY_USER, "").contains("ann01"));

        // A second account on the same phone: the server refuses it, the dialog says why.
        RegisterActivity again = fillRegister("bob01", PHONE, "bob@mail.test", PASSWORD);
        Dialog dialog = assertDialog("This phone number is already registered.");
        // The refusal also colors the dialog's header danger.
        ColorDrawable header = (ColorDrawable) dialog.findViewById(R.id.dialog_header).getBackground();
        assertEquals(again.getColor(R.color.danger), header.getColor());
    }

    /** Taps the country picker and chooses the country from its list. */
    private static void choose(Activity activity, int pickerId, String country) {
        click(activity, pickerId);
        ShadowAlertDialog list = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Clicks the row whose label matches the country; the picker then shows that label.
        list.clickOnItem(Arrays.asList(list.getItems()).indexOf(country));
        assertEquals(country, ((TextView) activity.findViewById(pickerId)).getText().toString());
    }

    @Test
    public void anotherCountryChosenOnThePickerRegistersAndSignsIn() {
        RegisterActivity register = open(RegisterActivity.class);
        Spanned tos = (Spanned) ((TextView) register.findViewById(R.id.tos)).getText();
        assertEquals("https://app.example/terms", tos.getSpans(0, tos.length(), URLSpan.class)[0].getURL());
        choose(register, R.id.ccp, "Indonesia (+62)");
        type(register, R.id.account_username, "ann01");
        // Spaces are dropped and the digits join the chosen +62: 812 3456 7890 is stored as
        // +62-81234567890.
        type(register, R.id.account_phone, "812 3456 7890");
        type(register, R.id.account_fullname, "ann@mail.test");
        type(register, R.id.account_password, PASSWORD);
        click(register, R.id.register);
        waitUntil(() -> MyApplication.getInstance().user != null);
        assertEquals("ann@mail.test", server().findUser("+62-81234567890").get("user_email"));

        // The user is cleared so the wait below sees the login's result, not the registration's.
        MyApplication.getInstance().user = null;
        LoginActivity login = open(LoginActivity.class);
        choose(login, R.id.phone_country_code, "Indonesia (+62)");
        type(login, R.id.phone_input_textbox, "812 3456 7890");
        type(login, R.id.password_input_textbox, PASSWORD);
        click(login, R.id.btnSubmit);
        waitUntil(() -> MyApplication.getInstance().user != null);
        assertEquals("ann01", MyApplication.getInstance().user.getUserNicename());
    }

    @Test
    public void registerFormRefusesEachBadField() {
        RegisterActivity register = fillRegister("ab_c", "555-123-4567", "ann@", "abc ");
        // The too-short message for both username and password is validation_min_max_len formatted
        // with 5.
        String minLength = register.getString(R.string.validation_min_max_len, 5);
        assertEquals(register.getString(R.string.validation_username), error(register, 2131362528));
        assertEquals(register.getString(R.string.validation_phone), error(register, R.id.account_phone));
        assertEquals(register.getString(R.string.validation_email), error(register, 2131362079));
        assertEquals(minLength, error(register, R.id.account_password));

        // abc now fails only on length. The username counter reads 2, and the password counter
        // hides once the password is valid.
        type(register, R.id.account_username, "abc");
        type(register, R.id.account_phone, PHONE);
        type(register, R.id.account_fullname, "ann@mail.test");
        type(register, R.id.account_password, PASSWORD);
        click(register, R.id.register);
        assertEquals(minLength, error(register, R.id.username_input_layout));
        assertEquals("2", ((TextView) register.findViewById(R.id.counterViewUsername)).getText().toString());
        assertEquals(View.GONE, register.findViewById(R.id.counterViewPassword).getVisibility());
        assertNull(error(register, R.id.account_phone));
        assertNull(error(register, R.id.email_input_layout));
        assertNull(error(register, R.id.account_password));
        // No register request goes out while any field has an error.
        assertEquals(0, server().requestCount("register"));
    }

    @Test
    public void cuttingInTheRegisterPhoneReformatsIt() {
        RegisterActivity register = open(RegisterActivity.class);
        CutCopyPasteEditText phone = register.findViewById(R.id.account_phone);
        phone.setText("+1-555-123-4567 x");
        phone.requestFocus();
        // Selection 15 to 17 covers the trailing space and x. Cutting it leaves +1-555-123-4567,
        // which is then shown without the +1- prefix.
        phone.setSelection(15, 17);
        phone.onTextContextMenuItem(android.R.id.cut);
        assertEquals("555-123-4567", phone.getText().toString());
    }

    @Test
    public void passwordResetShowsTheServersAnswer() {
        server().addUser("ann", "+1-" + PHONE, "ann@mail.test", PASSWORD);
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class);
        // ann@ fails the email check on the device, so no forgot request is sent.
        type(forgot, R.id.email_input_textbox, "ann@");
        click(forgot, R.id.btnSubmit);
        assertEquals(forgot.getString(R.string.err_invalid_email), error(forgot, R.id.email_input_layout));
        assertEquals(0, server().requestCount("forgot"));

        type(forgot, R.id.email_input_textbox, "ann@mail.test");
        click(forgot, R.id.btnSubmit);
        assertProgressShown();
        Dialog dialog = assertDialog("We sent a link to reset your password to ann@mail.test.");
        assertEquals(forgot.getColor(R.color.success), messageView(dialog).getCurrentTextColor());
        // On success the email field is cleared.
        assertEquals("", ((EditText) forgot.findViewById(R.id.email_input_textbox)).getText().toString());
        // Dismissed so the next assertDialog waits for a new showing dialog rather than returning
        // this one.
        dialog.dismiss();

        type(forgot, R.id.email_input_textbox, "bob@mail.test");
        click(forgot, R.id.btnSubmit);
        assertEquals(forgot.getColor(R.color.danger), messageView(assertDialog("No account uses this email.")).getCurrentTextColor());
    }

    @Test
    public void backAndUpGoToThePreviousScreenByName() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.btnForgotPassword);
        Intent toForgot = next();
        assertEquals(ForgotPasswordActivity.class.getName(), toForgot.getComponent().getClassName());
        // prev_activity holds the sender's class name relative to the package, starting with a
        // dot.
        assertEquals(".ui.login.LoginActivity", toForgot.getStringExtra("prev_activity"));
        assertEquals(android.R.anim.slide_in_left, shadowOf(login).getPendingTransitionEnterAnimationResourceId());

        // Back without a way back by name just closes the screen, sliding.
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, toForgot).setup().get();
        // This screen is built without returnToPrevious set, so back only finishes it, entering
        // with slide_in_right.
        forgot.onBackPressed();
        assertTrue(forgot.isFinishing());
        assertEquals(R.anim.slide_in_right, shadowOf(forgot).getPendingTransitionEnterAnimationResourceId());

        // Up (the toolbar's arrow, not on the login screen), with the way back by name, starts
        // the previous screen on top of its task.
        BaseActivity again = Robolectric.buildActivity(ForgotPasswordActivity.class, toForgot).setup().get();
        // Setting the public field turns on the way back by name for this instance only.
        again.returnToPrevious = true;
        assertEquals(0, login.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, again.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        ViewGroup toolbar = again.findViewById(R.id.toolbar);
        // The up arrow is found as an ImageButton child of the toolbar; each such child is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        Intent back = next();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // Only CLEAR_TOP, so a LoginActivity already in the task comes forward instead of being
        // stacked again.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        assertEquals(".ui.login.ForgotPasswordActivity", back.getStringExtra("prev_activity"));
        assertTrue(again.isFinishing());
    }
}
