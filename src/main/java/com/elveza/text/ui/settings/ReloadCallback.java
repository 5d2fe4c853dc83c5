/*
 * Passed to deleteAccount: success logs the user out through logout(true), and a failure is
 * ignored with no message.
 */
package com.elveza.text.ui.settings;

import app.api.ApiCallback;
import app.api.ApiException;

import com.elveza.text.model.json.Response;

class ReloadCallback implements ApiCallback {
    final AccountActivity activity;

    ReloadCallback(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response response) {
        activity.logout(true);
    }

    @Override
    public void onError(ApiException e) {

    }
}
