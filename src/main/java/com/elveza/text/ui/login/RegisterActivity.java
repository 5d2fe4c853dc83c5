/*
 * Runs the sign-up screen: it sets up the username, phone, display name and password fields,
 * validates them, and sends a registration request through the application's api object. onCreate
 * wires the fields, length counters, validation rules and listeners. The register button, or the
 * keyboard's done key on the password field, leads to submitRegistration. A RegisterCallback then
 * calls back into the activity through two static bridge methods, so the shared progress dialog is
 * dismissed on both success and error.
 */
package com.elveza.text.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import app.ui.BaseActivity;
import dialog.StyledDialog;
import app.util.PayloadCodec;
import validation.FormValidator;
import validation.ValidationStyle;

import com.elveza.text.MyApplication;
import com.elveza.text.R;
import com.elveza.text.helpers.CutCopyPasteEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

import java.util.Objects;

import org.buffer.android.counterview.CounterView;

public class RegisterActivity extends BaseActivity {

    /**
     * Built once in onCreate and reused for every error. showErrorMessage applies the error header
     * colour, icon and message after each show(), so those settings are set on the dialog itself
     * rather than on the builder.
     */
    private StyledDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);
        PayloadCodec.setupActivity(this);

        /**
         * Dialog used to show registration errors
         * */
        progressDialog = new StyledDialog.Builder(this)
            .setStyle(StyledDialog.Style.NOTIFICATION)
            .create();

        final TextInputEditText usernameEditText = (TextInputEditText) findViewById(R.id.account_username);
        PayloadCodec.setupInput(usernameEditText, baseContext);
        
        /**
         * CounterView for username-length (a minimum of 5 characters are required)
         * */
        CounterView usernameCounterView = findViewById(R.id.counterViewUsername);
        usernameCounterView.setCharactersRemainingUntilCounterDisplay(0);
        usernameCounterView.setCounterMinLength(5);
        usernameCounterView.setEditText(usernameEditText);

        final CutCopyPasteEditText account_phone = (CutCopyPasteEditText) findViewById(R.id.account_phone);

        // perform cut / copy / paste listener
        account_phone.setOnCutCopyPasteListener(new CutCopyPasteEditText.CutCopyPasteListener() {
            @Override
            public void onCut() {
                // Strips any "+1" prefix and all dashes, then adds dashes back in 3-3-4 form. For
                // example, "+1-555-123-4567" becomes "5551234567" and then "555-123-4567".
                String text = Objects.requireNonNull(account_phone.getText()).toString();
                text = text.replace("+1", "").replace("-", "");
                // Text shorter than 10 characters after stripping is left exactly as the user had
                // it.
                if(text.length() >= 10){
                    StringBuilder stringBuilder = new StringBuilder(text);
                    // The second insert counts the first dash already added. "5551234567" becomes
                    // "555-1234567" after the insert at 3, then "555-123-4567" after the insert at
                    // 7.
                    stringBuilder.insert(3, "-").insert(7, "-");
                    account_phone.setText(stringBuilder);
                }
            }

            @Override
            public void onCopy() {
            }

            @Override
            public void onPaste() {
            }
        });

        final CountryCodePicker ccp = (CountryCodePicker) findViewById(R.id.ccp);
        // Binds the picker to the phone field, so the picker's isValidFullNumber check in the
        // validator and the country code read at submit both refer to this field's number.
        ccp.registerCarrierNumberEditText(account_phone);

        final TextInputEditText displayNameEditText = (TextInputEditText) findViewById(R.id.account_fullname);
        final TextInputEditText passwordEditText = (TextInputEditText) findViewById(R.id.account_password);

        passwordEditText.setTransformationMethod(new PasswordTransformationMethod());

        /**
         * CounterView for password-length (a minimum of 5 characters are required)
         * */
        CounterView passwordCounterView = findViewById(R.id.counterViewPassword);
        passwordCounterView.setCharactersRemainingUntilCounterDisplay(0);
        passwordCounterView.setCounterMinLength(5);
        passwordCounterView.setEditText(passwordEditText);

        final Button registerButton = (Button)findViewById(R.id.register);

        TextView tos = (TextView)findViewById(R.id.tos);
        tos.setMovementMethod(LinkMovementMethod.getInstance());

        final FormValidator validation = new FormValidator(ValidationStyle.BASIC);
        // The username must pass two rules: letters and digits only, and at least 5 characters
        // after trimming. Both rules run on every validate() call.
        validation.addRegexValidation(this, R.id.username_input_layout, "[a-zA-Z0-9]+", R.string.validation_username);
        validation.addCustomValidation(usernameEditText, presentedText -> (presentedText.trim().length() >= 5), getString(R.string.validation_min_max_len, 5));
        // This rule ignores the presented text and asks the picker whether the selected country
        // plus the typed number form a valid full number.
        validation.addCustomValidation(account_phone, presentedText -> ccp.isValidFullNumber(), getString(R.string.validation_phone));
        validation.addPatternValidation(this, R.id.email_input_layout, Patterns.EMAIL_ADDRESS, R.string.validation_email);
        validation.addCustomValidation(passwordEditText, presentedText -> (presentedText.trim().length() >= 5), getString(R.string.validation_min_max_len, 5));

        // Lets the keyboard's done action on the last field submit the form, just as tapping the
        // register button does.
        passwordEditText.setOnEditorActionListener((textView, i, keyEvent) -> {
            return handleImeSend(registerButton, textView, i, keyEvent);
        });

        registerButton.setOnClickListener(v -> {
            submitRegistration(validation, usernameEditText, ccp, account_phone, displayNameEditText, passwordEditText, v);
        });
    }

    /**
     * Only IME_ACTION_DONE is consumed. Any other action returns false, so the framework's default
     * handling for that key still runs.
     */
    private static boolean handleImeSend(Button registerButton, TextView textView, int i, KeyEvent keyEvent) {
        boolean handled = false;

        if (i == EditorInfo.IME_ACTION_DONE) {

            /**
             * Invoking the main-button after tapping the done-button
             * */
            registerButton.performClick();
            handled = true;
        }

        return handled;
    }

    private void submitRegistration(
        FormValidator validation,
        TextInputEditText usernameEditText,
        CountryCodePicker ccp,
        CutCopyPasteEditText account_phone,
        TextInputEditText displayNameEditText,
        TextInputEditText passwordEditText,
        View v
    ) {
        // hide the keyboard
        PayloadCodec.hideKeyboard(v);

        // A failed check stops here, before the progress dialog appears and before any request is
        // made.
        if (!validation.validate()) {
            return;
        }

        // The progress dialog stays up until RegisterCallback reaches showErrorMessage or
        // navigateAfterRegister, and both of those call dismissDialog first.
        showProgress(false, "");

        String username = usernameEditText.getText() != null ? usernameEditText.getText().toString().trim() : "";
        String countryCode = ccp.getSelectedCountryCodeWithPlus();
        // Keeps only digits, so "555-123-4567" with code "+1" gives the phoneNumber
        // "+1-5551234567".
        String phoneDigits = Objects.requireNonNull(account_phone.getText()).toString().replaceAll("[^\\d]", "");
        String phoneNumber = countryCode + "-" + phoneDigits;
        String displayName = displayNameEditText.getText() != null ? displayNameEditText.getText().toString().trim() : "";
        // The password is sent untrimmed, unlike the username and display name. Spaces the user
        // typed are kept, even though the 5-character rule counted the trimmed text.
        String password = passwordEditText.getText() != null ? passwordEditText.getText().toString() : "";

        // The callback holds this activity so the result can reach the private showErrorMessage
        // and navigateAfterRegister methods.
        MyApplication.getInstance().api.register(username, phoneNumber, displayName, password, new RegisterCallback(this));
    }

    /**
     * These package-private static entry points let RegisterCallback reach the activity's private
     * handlers.
     */
    static void showErrorFromCallback(RegisterActivity activity, String message) {
        activity.showErrorMessage(message);
    }

    static void onRegisterSuccessCallback(RegisterActivity activity) {
        activity.navigateAfterRegister();
    }

    private void showErrorMessage(String message) {
        dismissDialog();

        // The progress dialog is dismissed either way. With a null or empty message, nothing else
        // is shown.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        progressDialog.show();
        progressDialog.setHeaderColor(PayloadCodec.resolveAttribute(R.attr.error, baseContext));
        progressDialog.setIcon(PayloadCodec.resolveAttribute(R.attr.icon_small_error, baseContext), false);
        progressDialog.setMessage(message);
    }

    private void navigateAfterRegister() {
        dismissDialog();
        // The progress dialog is dismissed before leaving the screen, so it is not left showing.
        startActivityByName("", Boolean.FALSE, Boolean.TRUE, null, "split");
    }
}
