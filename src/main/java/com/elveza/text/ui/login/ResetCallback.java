/*
 * Routes the reset request outcome to ForgotPasswordActivity: the server message on success, or
 * the exception message on error, each shown in its own dialog style.
 */
package com.elveza.text.ui.login;

import app.api.ApiCallback;
import app.api.ApiException;

import com.elveza.text.model.json.Response;

class ResetCallback implements ApiCallback {

    final ForgotPasswordActivity activity;

    ResetCallback(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response response) {
        ForgotPasswordActivity.reportSuccess(activity, response.getMsg());
    }

    @Override
    public void onError(ApiException e) {
        ForgotPasswordActivity.reportError(activity, e.getMessage());
    }

}
