/*
 * Account settings screen that fills the nicename, email and phone fields from the cached user,
 * checks the email format and phone number on save, and sends the current password, trimmed email
 * and formatted phone through saveAccount. A banner shows pending-verification text, and a
 * verify-email link inside it starts verifyEmail. The resend button opens a confirmation dialog
 * whose positive button calls deleteAccount. Result callbacks in this package reach back through
 * the static accessors at the bottom to show a success or error dialog, remove the banner or log
 * out.
 */
package com.elveza.text.ui.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import dialog.StyledDialog;
import app.ui.BaseActivity;
import app.util.PayloadCodec;
import app.util.LocaleUtil;
import validation.FormValidator;
import validation.ValidationStyle;

import com.elveza.text.MyApplication;
import com.elveza.text.R;
import com.elveza.text.model.json.User;
import com.hbb20.CountryCodePicker;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AccountActivity extends BaseActivity {

    /**
     * Notification-style dialog shared by showSuccessDialog and showErrorDialog, which reset its
     * icon, title style and message on each use.
     */
    private StyledDialog loadingDialog;
    /**
     * Kept as a builder so that onResendClicked can set the message and show it again on every
     * tap.
     */
    private StyledDialog.Builder confirmDialog;
    /**
     * VerifyEmailCallback also reaches this through getVerifyBanner and detaches it from its
     * parent once the email is verified.
     */
    private HtmlTextView verifyBanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        PayloadCodec.setupActivity(AccountActivity.this);

        loadingDialog = new StyledDialog.Builder(AccountActivity.this)
                .setStyle(StyledDialog.Style.NOTIFICATION)
                .create();

        // confirmation dialog for the account action
        confirmDialog = new StyledDialog.Builder(AccountActivity.this)
                .setStyle(StyledDialog.Style.ALERT)
                .setTitleStyle(PayloadCodec.resolveAttribute(R.attr.dialog_title_prompt_appearance, this))
                .setStyle(PayloadCodec.resolveAttribute(R.attr.alert_dialog, this))
                .addButton(getString(R.string.cta_delete_post_confirm), -1, -1, StyledDialog.ButtonType.POSITIVE, StyledDialog.ButtonAlignment.JUSTIFIED, (dialog, which) -> onConfirmResend(dialog, which))
                .addButton(getString(R.string.label_dialog_cancel), -1, -1, StyledDialog.ButtonType.NEGATIVE, StyledDialog.ButtonAlignment.JUSTIFIED, (dialog, which) -> onCancelClicked(dialog, which));

        final User user = MyApplication.getInstance().user;
        // getPtemp must be non-null here. A non-empty value is formatted into the
        // pending-verification string; otherwise text stays empty, and that later decides whether
        // a VIP account loses the banner.
        final String text = !user.getPtemp().isEmpty() ? getString(R.string.account_setting_verify_pending, user.getPtemp())
                : "";

        verifyBanner = findViewById(R.id.verify_banner);
        // Default content is the generic notice, a space, then the pending text, so with no
        // pending value it ends in a trailing space.
        verifyBanner.setHtml(getString(R.string.account_setting_verify_pending_notice) + " " + text);
        verifyBanner.setOnClickATagListener((v, s, s1) -> onVerifyLinkClicked(user, v, s, s1));

        // When isVip() is true, the banner is detached if there is no pending text, or narrowed to
        // the pending text alone.
        if (MyApplication.getInstance().api.isVip()) {
            if (text.isEmpty()) {
                ((ViewGroup) verifyBanner.getParent()).removeView(verifyBanner);
            }
            else {
                verifyBanner.setHtml(text);
            }
        }

        EditText nicenameEditText = findViewById(R.id.edit_text_nicename);
        EditText emailEditText = findViewById(R.id.password_new);
        EditText phoneEditText = findViewById(R.id.edit_text_phone_number);

        final CountryCodePicker countryCodePicker = findViewById(R.id.picker);

        // set default language
        CountryCodePicker.Language defaultCountry = CountryCodePicker.Language.ENGLISH;

        // Only the language code id switches the picker to Indonesian; every other code keeps
        // English.
        String currentLang = LocaleUtil.getLanguage();
        if (currentLang.equals("id")) {
            defaultCountry = CountryCodePicker.Language.INDONESIA;
        }

        countryCodePicker.changeDefaultLanguage(defaultCountry);

        // Binding the phone field lets the picker read it when isPhoneValid calls
        // isValidFullNumber, and lets setFullNumber fill it.
        countryCodePicker.registerCarrierNumberEditText(phoneEditText);
        if (!TextUtils.isEmpty(user.getUserPhone())) {
            // Skipped for an empty stored phone, so the picker and field keep their defaults.
            countryCodePicker.setFullNumber(user.getUserPhone());
        }

        final EditText currentPasswEditText = findViewById(R.id.current_password);
        // Masks the current password, which saveAccount later receives untrimmed.
        currentPasswEditText.setTransformationMethod(new PasswordTransformationMethod());
        final Button buttonSave = findViewById(R.id.button_save);
        final Button buttonResend = findViewById(R.id.button_resend);


        nicenameEditText.setText(user.getUserNicename());
        emailEditText.setText(user.getUserEmail());


        // form validation
        FormValidator awesomeValidation = new FormValidator(ValidationStyle.BASIC);
        // validation with regex supports
        awesomeValidation.addPatternValidation(this, R.id.email_input_layout, Patterns.EMAIL_ADDRESS, R.string.err_form_valid_email);
        // The typed string is ignored; validity comes from the picker's parse of the bound field
        // together with the selected country.
        awesomeValidation.addCustomValidation(phoneEditText, qq -> isPhoneValid(countryCodePicker, qq), getString(R.string.err_form_phone_format));

        // The views are captured here because onSaveClicked takes them as arguments rather than
        // reading fields.
        buttonSave.setOnClickListener(view -> onSaveClicked(awesomeValidation, countryCodePicker, phoneEditText, emailEditText, currentPasswEditText, view));
        buttonResend.setOnClickListener(this::onResendClicked);

        // The callback's argument is ignored and visibility is decided by isVip() alone.
        // A verified account hides the banner even when pending text is shown.
        checkForUpdate(b -> updateBannerVisibility(b));
    }

    private void updateBannerVisibility(Boolean isUpdate) {
        verifyBanner.setVisibility(MyApplication.getInstance().api.isVip() ? View.GONE
                : View.VISIBLE);
    }

    private void onResendClicked(View view) {
        PayloadCodec.hideKeyboard(view);
        confirmDialog.setMessage(getString(R.string.account_setting_confirm_resend)).show();
    }


    /**
     * Null-checked before dismissing. deleteAccount reports to ReloadCallback, whose success logs
     * the user out and whose failure does nothing.
     */
    private void onConfirmResend(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) dialogInterface.dismiss();

        MyApplication.getInstance().api.deleteAccount(new ReloadCallback(this));
    }

    private static void onCancelClicked(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Only a link whose third argument equals the internal verify-email string starts a request;
     * other links are left alone.
     */
    private boolean onVerifyLinkClicked(User user, View v, String s, String s1) {
        if ("internal://verify-email".equals(s1)) {
            // The progress dialog stays until VerifyEmailCallback's success or error dialog closes
            // it through dismissDialog.
            showProgress(false, "");

            MyApplication.getInstance().api.verifyEmail(new VerifyEmailCallback(this, user));
        }

        return false;
    }

    /**
     * The string argument is unused; the picker alone decides.
     */
    private static boolean isPhoneValid(CountryCodePicker countryCodePicker, String s) {
        return countryCodePicker.isValidFullNumber();
    }

    private void onSaveClicked(FormValidator awesomeValidation, CountryCodePicker countryCodePicker, EditText phoneEditText, EditText emailEditText, EditText currentPasswEditText, View view) {
        PayloadCodec.hideKeyboard(view);
        if (!awesomeValidation.validate()) {
            // validation not passed.
            return;
        }

        // Closed by the dismissDialog call inside showSuccessDialog or showErrorDialog once
        // EmailUpdateCallback reports.
        showProgress(false, "");

        // Country code with plus, a hyphen, then only the digits of the field: code +62 and field
        // "812-3456 789" give "+62-8123456789".
        String phone = countryCodePicker.getSelectedCountryCodeWithPlus() + "-" + phoneEditText.getText().toString().replaceAll("[^\\d]", "");

        // The email is trimmed, but the password is sent exactly as typed.
        String email = emailEditText.getText().toString().trim();
        String current = currentPasswEditText.getText().toString();

        MyApplication.getInstance()
                .api
                .saveAccount(current, email, phone, new EmailUpdateCallback(this));
    }

    /**
     * An empty message stops right after the close, so nothing new appears; otherwise the dialog
     * is shown first and then given its icon, title style and message.
     */
    private void showErrorDialog(String msg) {
        dismissDialog(); // limit one queue

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        loadingDialog.show();
        loadingDialog.setIcon(PayloadCodec.resolveAttribute(R.attr.dialog_error_icon, baseContext));
        loadingDialog.setTitleStyle(PayloadCodec.resolveAttribute(R.attr.dialog_info_title_appearance, baseContext), false);
        loadingDialog.setMessage(msg);
    }

    /**
     * Same sequence as showErrorDialog, but with the success icon and success title appearance.
     */
    private void showSuccessDialog(String msg) {
        dismissDialog(); // limit one queue

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        loadingDialog.show();
        loadingDialog.setIcon(PayloadCodec.resolveAttribute(R.attr.dialog_success_icon, baseContext));
        loadingDialog.setTitleStyle(PayloadCodec.resolveAttribute(R.attr.dialog_success_title_appearance, baseContext), false);
        loadingDialog.setMessage(msg);
    }

    /**
     * Package-level accessors let the separate callback classes reach private members of a given
     * activity instance.
     */
    static HtmlTextView getVerifyBanner(AccountActivity accountActivity) {
        return accountActivity.verifyBanner;
    }

    static void reportError(AccountActivity accountActivity, String msg) {
        accountActivity.showErrorDialog(msg);
    }

    static void reportSuccess(AccountActivity accountActivity, String msg) {
        accountActivity.showSuccessDialog(msg);
    }
}
