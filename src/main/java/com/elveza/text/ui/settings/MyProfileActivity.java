/*
 * Profile screen that shows an avatar and name from the cached user, then fills the full name,
 * bio, gender radio and last-activity date from getProfile. The gender field is shared state: the
 * server reply and radio clicks both set it, and saveProfile sends it with the trimmed name and
 * bio. ProfileSaveCallback reports the save result and updates the shown and cached name. It and
 * the getProfile handlers reach private members through the static accessors at the bottom, and
 * both dialogs reuse one notification dialog.
 */
package com.elveza.text.ui.settings;

import app.api.ApiCallback;
import app.api.ApiException;
import dialog.StyledDialog;
import app.ui.BaseActivity;
import app.util.PayloadCodec;
import validation.FormValidator;
import validation.ValidationStyle;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elveza.text.MyApplication;
import com.elveza.text.R;
import com.elveza.text.model.json.Response;
import com.elveza.text.model.json.User;

import org.json.JSONException;
import org.json.JSONObject;

public class MyProfileActivity extends BaseActivity {
    /**
     * Stays empty until getProfile or a radio click sets it, and is sent empty if neither happens.
     */
    private String gender = "";
    private ImageView avatarView;
    private StyledDialog loadingDialog;
    private User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);

        PayloadCodec.setupActivity(MyProfileActivity.this);

        loadingDialog = new StyledDialog.Builder(MyProfileActivity.this)
                .setStyle(StyledDialog.Style.NOTIFICATION)
                .create();

        // Shown before getProfile and closed by dismissDialog on success, or by showErrorDialog on
        // failure.
        showProgress(false, "");

        user = MyApplication.getInstance().user;

        avatarView = findViewById(R.id.user_avatar);

        final int iconResolution = getResources().getDimensionPixelSize(R.dimen.default_avatar_size);
        // The avatar is drawn from the display name at default_avatar_size pixels, and redrawn if
        // the server returns a different full name.
        final Drawable avatarDrawable = PayloadCodec.createAvatar(baseContext, user.getDisplayName(), iconResolution);
        avatarView.setImageDrawable(avatarDrawable);

        final TextView nameView = findViewById(R.id.display_name);
        nameView.setText(user.getDisplayName());

        TextView dateView = findViewById(R.id.user_date_created);
        dateView.setText(getString(R.string.user_registered, PayloadCodec.formatDate(user.getUserRegistered())));

        final TextView lastActivityView = findViewById(R.id.last_activity_date);
        final EditText fullNameEditText = findViewById(R.id.edit_text_fullname);
        final EditText bioEditText = findViewById(R.id.bio_field);
        final Button buttonSave = findViewById(R.id.button_save);

        // form validation
        FormValidator awesomeValidation = new FormValidator(ValidationStyle.BASIC);
        // Passes any text containing a non-whitespace character: "   " fails, "  Ana " passes.
        awesomeValidation.addRegexValidation(this, R.id.edit_text_fullname, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.err_form_pattern_has_empty_space); // verify non-emptiness

        final String[] genders = getResources().getStringArray(R.array.genders);

        MyApplication.getInstance()
                .api
                .getProfile(new ApiCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        dismissDialog();

                        JSONObject parsed = (JSONObject) response.getParsedData();

                        // A JSONException stops at the failing key, and every later field is
                        // silently skipped.
                        try {
                            if (parsed.has("gender")) {
                                // Stored even when no radio matches the value.
                                setGender(MyProfileActivity.this, parsed.getString("gender"));

                                // Only a value present in the genders array is looked up; its
                                // radio is found by name, so the value m maps to the view radio_m.
                                for (String gender : genders) {
                                    if (parsed.getString("gender").equals(gender)) {
                                        ((RadioButton) findViewById(PayloadCodec.getIdentifier(baseContext, "radio_" + gender, "id")))
                                                .setChecked(true);

                                        break;
                                    }
                                }
                            }

                            // Falls back to the cached display name when fullname is missing or
                            // empty.
                            String name = getUser(MyProfileActivity.this).getDisplayName();

                            if (parsed.has("fullname") && !parsed.getString("fullname")
                                    .isEmpty()) {
                                name = parsed.getString("fullname");

                                Drawable drawable = PayloadCodec.createAvatar(baseContext, name, iconResolution);
                                getAvatarView(MyProfileActivity.this).setImageDrawable(drawable);
                            }

                            fullNameEditText.setText(name);

                            if (parsed.has("description")) {
                                bioEditText.setText(parsed.getString("description"));
                            }

                            if (parsed.has("date_modified")) {
                                lastActivityView.setText(getString(R.string.last_activity_date, PayloadCodec.formatDate(parsed.getString("date_modified"))));
                            }
                        } catch (JSONException ignored) {

                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Even on failure, the name field gets the cached display name before the
                        // error dialog appears.
                        fullNameEditText.setText(getUser(MyProfileActivity.this).getDisplayName());
                        String msg = e.getMessage();
                        reportError(MyProfileActivity.this, msg);
                    }
                });

        buttonSave.setOnClickListener(view -> saveProfile(awesomeValidation, fullNameEditText, bioEditText, nameView, view));
    }

    /**
     * Takes the gender from the clicked view's resource name, so radio_f yields f; only the two
     * listed radios change it, and only when checked.
     */
    @SuppressLint("NonConstantResourceId")
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        switch (view.getId()) {
            case R.id.radio_m:
            case R.id.radio_f:
                if (checked) {
                    gender = getResources().getResourceEntryName(view.getId())
                            .replace("radio_", "");
                }
                break;
        }
    }

    private void saveProfile(FormValidator awesomeValidation, EditText fullNameEditText, EditText bioEditText, TextView nameView, View view) {
        PayloadCodec.hideKeyboard(view);

        if (!awesomeValidation.validate()) {
            // validation not passed.
            return;
        }

        // Progress is shown with the type_personal string until ProfileSaveCallback's dialog
        // closes it.
        showProgress(false, getString(R.string.type_personal));

        String fullName = fullNameEditText.getText().toString().trim();
        String bio = bioEditText.getText().toString().trim();

        // The name field and name view are handed over so the callback can compare and update the
        // name after success.
        MyApplication.getInstance().api.saveProfile(fullName, bio, gender, new ProfileSaveCallback(this, fullNameEditText, nameView));
    }

    /**
     * Closes the current dialog and returns on an empty message; otherwise it shows the shared
     * dialog with the success icon and title appearance.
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
     * Same steps as showSuccessDialog, but with the error icon and info title appearance.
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
     * Accessors used by the anonymous getProfile callback and by ProfileSaveCallback.
     */
    static ImageView getAvatarView(MyProfileActivity myProfileActivity) {
        return myProfileActivity.avatarView;
    }

    static User getUser(MyProfileActivity myProfileActivity) {
        return myProfileActivity.user;
    }

    static void setGender(MyProfileActivity myProfileActivity, String gender) {
        myProfileActivity.gender = gender;
    }

    static void reportError(MyProfileActivity myProfileActivity, String msg) {
        myProfileActivity.showErrorDialog(msg);
    }

    static void reportSuccess(MyProfileActivity myProfileActivity, String msg) {
        myProfileActivity.showSuccessDialog(msg);
    }
}
