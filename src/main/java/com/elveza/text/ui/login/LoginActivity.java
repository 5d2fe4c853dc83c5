/*
 * Login screen taking a country code, a phone number and a password. Drawing of the content is
 * held back until the ready flag is set one second after creation. The login button, or Done on
 * the password field, validates the number through the country picker and requires a non-blank
 * password. It then sends the login request with a LoginCallback, which either opens the next
 * screen or shows the error dialog.
 */
package com.elveza.text.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import dialog.StyledDialog;
import app.ui.BaseActivity;
import app.util.PayloadCodec;
import validation.FormValidator;
import validation.ValidationStyle;

import com.elveza.text.MyApplication;
import com.elveza.text.R;
import com.elveza.text.helpers.CutCopyPasteEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

import java.util.Objects;

public class LoginActivity extends BaseActivity {

    /**
     * Read by the pre-draw listener; it stays false until the delayed markReady call runs on the
     * main thread.
     */
    private boolean ready = false;

    private StyledDialog progressDialog;

    private CutCopyPasteEditText phoneInput;

    /**
     * The first resume waits longer before focusing the phone field, because it coincides with the
     * one-second draw hold.
     */
    private boolean firstResume = true;

    private void markReady() {
        ready = true;
    }

    private void onLoginClicked(final FormValidator validator,
                                final CountryCodePicker phoneCountryCode,
                                final TextInputEditText passwordInput,
                                final View view) {
        PayloadCodec.hideKeyboard(view);

        if (!(validator.validate()))
            return;

        showProgress(false, "");

        // The digits are prefixed with the country code and a dash. For example, "+1" with
        // "555-123-4567" gives "+1-5551234567".
        String phone = phoneCountryCode.getSelectedCountryCodeWithPlus() + "-" +
                Objects.requireNonNull(phoneInput.getText()).toString().replaceAll("[^\\d]", "");

        // The password is sent untrimmed, unlike the email on the reset screen.
        String password = passwordInput.getText() != null ? passwordInput.getText().toString() : "";

        MyApplication.getInstance().api.login(phone, password, new LoginCallback(this));
    }

    private void onRegisterClicked(View view) {
        PayloadCodec.hideKeyboard(view);

        startActivityByName(".ui.login.RegisterActivity", false, false, null, "left2right");
    }

    private void onForgotPasswordClicked(View view) {
        PayloadCodec.hideKeyboard(view);

        startActivityByName(".ui.login.ForgotPasswordActivity", false, false, null, "left2right");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the content view.
        setContentView(R.layout.activity_login);

        // Set up an OnPreDrawListener to the root view.
        final View content = findViewById(android.R.id.content);
        // Returning false cancels each frame's drawing. Once the ready flag is true, the listener
        // removes itself, so the check stops running.
        content.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Check whether the content is ready.
                        if (isReady(LoginActivity.this)) {
                            // The content is ready; start drawing.
                            content.getViewTreeObserver().removeOnPreDrawListener(this);
                            return true;
                        } else {
                            // The content is not ready; suspend.
                            return false;
                        }
                    }
                }
        );

        // Mark the content as ready after one second.
        new Handler(Looper.getMainLooper()).postDelayed(this::markReady, 1000);

        PayloadCodec.setupActivity(this);

        // Create the dialog used for result messages.
        progressDialog = new StyledDialog.Builder(this)
                .setStyle(StyledDialog.Style.NOTIFICATION)
                .create();

        // Initialize the phone number input.
        phoneInput = findViewById(R.id.phone_input_textbox);
        phoneInput.setOnCutCopyPasteListener(new CutCopyPasteEditText.CutCopyPasteListener() {
            @Override
            public void onCut() {

            }

            @Override
            public void onCopy() {

            }

            @Override
            public void onPaste() {
                // Reformat a pasted number as XXX-XXX-XXXX.
                String pastedString = Objects.requireNonNull(getPhoneInput(LoginActivity.this).getText())
                        .toString().replace("+1", "").replace("-", "");
                // For example, pasting "+1-555-123-4567" strips to "5551234567" (10 characters).
                // The dash at index 3 gives "555-1234567", and the one at index 7 gives
                // "555-123-4567". Shorter input is left as pasted.
                if (pastedString.length() >= 10) {
                    StringBuilder tel = new StringBuilder(pastedString);
                    tel.insert(3, "-").insert(7, "-");
                    getPhoneInput(LoginActivity.this).setText(tel);
                }
            }
        });
        CountryCodePicker phoneCountryCode = findViewById(R.id.phone_country_code);
        // Binding the field lets the picker judge the full number, which isValidNumber relies on.
        phoneCountryCode.registerCarrierNumberEditText(phoneInput);

        // Get the password input.
        TextInputEditText passwordInput = findViewById(R.id.password_input_textbox);
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());

        Button loginButton = findViewById(R.id.btnSubmit);
        TextView tvRegister = findViewById(R.id.btnRegister);
        TextView tvForgotPassword = findViewById(R.id.btnForgotPassword);

        // Validate form inputs.
        FormValidator validator = new FormValidator(ValidationStyle.BASIC);

        // The text argument is ignored; validity comes only from the picker's view of the bound
        // field and selected country.
        validator.addCustomValidation(phoneInput, v -> isValidNumber(phoneCountryCode, v),
                getString(R.string.err_invalid_phone_number));

        // Matches any text containing at least one non-whitespace character, so a blank or
        // whitespace-only password fails.
        validator.addRegexValidation(this, R.id.password_input_layout, "(?m)^\\s*\\S+[\\s\\S]*$",
                R.string.err_password_required);

        passwordInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                loginButton.performClick();
                return true;
            }
            return false;
        });

        loginButton.setOnClickListener(view -> onLoginClicked(validator, phoneCountryCode,
                passwordInput, view));
        tvRegister.setOnClickListener(this::onRegisterClicked);
        tvForgotPassword.setOnClickListener(this::onForgotPasswordClicked);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus delay is 2000 ms on the first resume and 300 ms on later returns to the screen.
        PayloadCodec.focusInput(phoneInput, baseContext, firstResume ? 2000 : 300);
        firstResume = false;
    }

    private void navigateToSplit() {
        dismissDialog();

        // Unlike the register and forgot-password calls, this passes true as the third argument,
        // together with the "split" transition.
        startActivityByName("", false, true, null, "split");
    }

    /**
     * Show login error dialog.
     *
     * @param message Message to show.
     */
    private void showErrorDialog(String message) {
        // An empty message only dismisses the progress dialog.
        dismissDialog();

        if (TextUtils.isEmpty(message)) {
            return;
        }

        progressDialog.show();
        progressDialog.setBackgroundColor(PayloadCodec.resolveAttribute(R.attr.dialogBackgroundError, baseContext));
        progressDialog.setTextColor(PayloadCodec.resolveAttribute(R.attr.dialogMessageColorError, baseContext), false);
        progressDialog.setMessage(message);
    }

    /**
     * Static accessors used from the listener and the callback to read private state.
     */
    private static CutCopyPasteEditText getPhoneInput(LoginActivity loginActivity) {
        return loginActivity.phoneInput;
    }

    private static boolean isReady(LoginActivity loginActivity) {
        return loginActivity.ready;
    }

    private static boolean isValidNumber(CountryCodePicker phoneCountryCode, String v) {
        return phoneCountryCode.isValidFullNumber();
    }

    /**
     * Entry points for LoginCallback; onLoginSucceeded closes the dialog before opening the next
     * screen.
     */
    static void reportError(LoginActivity activity, String message) {
        activity.showErrorDialog(message);
    }

    static void onLoginSucceeded(LoginActivity activity) {
        activity.navigateToSplit();
    }

}
