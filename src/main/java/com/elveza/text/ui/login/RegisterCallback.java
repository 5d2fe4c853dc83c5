/*
 * Passes the outcome of a registration request to the RegisterActivity it was created with:
 * success triggers navigation, and an error shows the exception's message.
 */
package com.elveza.text.ui.login;

import app.api.ApiCallback;
import app.api.ApiException;

import com.elveza.text.model.json.Response;

class RegisterCallback implements ApiCallback {
    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response response) {
        RegisterActivity.onRegisterSuccessCallback(activity);
    }

    @Override
    public void onError(ApiException e) {
        // The message may be null or empty, and in that case the activity only dismisses its
        // progress dialog.
        String message = e.getMessage();
        RegisterActivity.showErrorFromCallback(activity, message);
    }
}
