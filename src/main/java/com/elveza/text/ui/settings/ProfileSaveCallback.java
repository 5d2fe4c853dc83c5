/*
 * Passed to saveProfile: on success it shows the message and, when the trimmed name field differs
 * from the cached display name, updates the on-screen name, the user object and the stored copy
 * through cacheUser; on failure it shows the error.
 */
package com.elveza.text.ui.settings;

import app.api.ApiCallback;
import app.api.ApiException;

import android.widget.EditText;
import android.widget.TextView;

import com.elveza.text.MyApplication;
import com.elveza.text.model.json.Response;

/**
 * Reports the saveProfile result and updates the shown and stored name when it changed.
 */
class ProfileSaveCallback implements ApiCallback {
    final MyProfileActivity activity;
    final EditText nameInput;
    final TextView nameView;

    ProfileSaveCallback(MyProfileActivity activity, EditText nameInput, TextView nameView) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.nameView = nameView;
    }

    @Override
    public void onSuccess(Response response) {
        String msg = response.getMsg();

        MyProfileActivity.reportSuccess(activity, msg);

        // check if name has been changed
        String userNewName = nameInput.getText()
                .toString()
                .trim();

        // An exact, case-sensitive comparison; an unchanged name skips the cache write.
        if (!MyProfileActivity.getUser(activity).getDisplayName().equals(userNewName)) {
            // update screen
            nameView.setText(userNewName);

            // update local
            MyProfileActivity.getUser(activity).setDisplayName(userNewName);

            MyApplication.getInstance()
                    .api
                    .cacheUser(MyProfileActivity.getUser(activity));
        }
    }

    @Override
    public void onError(ApiException e) {
        String msg = e.getMessage();
        MyProfileActivity.reportError(activity, msg);
    }
}
