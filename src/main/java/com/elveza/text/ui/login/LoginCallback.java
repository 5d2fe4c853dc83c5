/*
 * Routes the outcome of the login request to LoginActivity: success hides the keyboard and opens
 * the next screen, and an error shows the exception message.
 */
package com.elveza.text.ui.login;

import app.api.ApiCallback;
import app.api.ApiException;

import com.elveza.text.model.json.Response;

class LoginCallback implements ApiCallback {

    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response response) {
        activity.hideKeyboard();

        LoginActivity.onLoginSucceeded(activity);
    }

    @Override
    public void onError(ApiException e) {
        LoginActivity.reportError(activity, e.getMessage());
    }

}
