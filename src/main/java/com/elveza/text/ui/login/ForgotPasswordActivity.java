/*
 * Screen where the user asks for a password reset by email. The submit button, or the Done key on
 * the email field, validates the email pattern, shows progress and calls forgotPassword with a
 * ResetCallback. The callback then calls back through reportSuccess or reportError, which replace
 * the progress with a coloured message dialog.
 */
package com.elveza.text.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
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
import com.google.android.material.textfield.TextInputEditText;

public class ForgotPasswordActivity extends BaseActivity {

    /**
     * Single dialog reused for both the success and the error messages.
     */
    private StyledDialog progressDialog;
    private TextInputEditText emailInput;

    private void onSubmitClicked(final FormValidator validator, View view) {
        PayloadCodec.hideKeyboard(view);

        // On failure the validator marks the email field and no request is sent.
        if (!(validator.validate()))
            return;

        showProgress(false, "");

        // Null text falls back to an empty string, and surrounding spaces are trimmed before
        // sending.
        String email = emailInput.getText() != null ? emailInput.getText().toString().trim() : "";

        MyApplication.getInstance().api.forgotPassword(email, new ResetCallback(this));
    }

    private void onRegisterClicked(View view) {
        PayloadCodec.hideKeyboard(view);

        // The second argument here is true, while LoginActivity passes false for the same screen.
        startActivityByName(".ui.login.RegisterActivity", true, false, null, "left2right");
    }

    private void onBackClicked(View view) {
        PayloadCodec.hideKeyboard(view);

        goBack2(transitionStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the content view.
        setContentView(R.layout.activity_forgot_password);

        PayloadCodec.setupActivity(this);

        // Create the dialog used for result messages.
        progressDialog = new StyledDialog.Builder(this)
                .setStyle(StyledDialog.Style.NOTIFICATION)
                .create();

        // Get the email input.
        emailInput = findViewById(R.id.email_input_textbox);
        PayloadCodec.setupInput(emailInput, baseContext);

        Button sendButton = findViewById(R.id.btnSubmit);
        TextView tvRegister = findViewById(R.id.btnRegister);
        TextView tvBack = findViewById(R.id.btnBack);

        // Validate form inputs.
        FormValidator validator = new FormValidator(ValidationStyle.BASIC);
        validator.addPatternValidation(this, R.id.email_input_layout, Patterns.EMAIL_ADDRESS,
                R.string.err_invalid_email);

        // Done on the keyboard behaves like a tap on the submit button, so both paths go through
        // the same validation.
        emailInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                sendButton.performClick();
                return true;
            }
            return false;
        });

        sendButton.setOnClickListener(view -> onSubmitClicked(validator, view));
        tvRegister.setOnClickListener(this::onRegisterClicked);
        tvBack.setOnClickListener(this::onBackClicked);
    }

    /**
     * Show reset success dialog.
     *
     * @param message Message to show.
     */
    private void showSuccessDialog(String message) {
        // The field is cleared only after a successful request; on error the entered email stays
        // for correction.
        emailInput.setText("");

        dismissDialog();

        // An empty server message closes the progress without showing any dialog.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        progressDialog.show();
        progressDialog.setBackgroundColor(PayloadCodec.resolveAttribute(R.attr.dialogBackgroundSuccess, baseContext));
        progressDialog.setTextColor(PayloadCodec.resolveAttribute(R.attr.dialogMessageColorSuccess, baseContext), false);
        progressDialog.setMessage(message);
    }

    /**
     * Show reset error dialog.
     *
     * @param message Message to show.
     */
    private void showErrorDialog(String message) {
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
     * Static entry points that let ResetCallback reach the private dialog methods from the same
     * package.
     */
    static void reportError(ForgotPasswordActivity activity, String message) {
        activity.showErrorDialog(message);
    }

    static void reportSuccess(ForgotPasswordActivity activity, String message) {
        activity.showSuccessDialog(message);
    }

}
