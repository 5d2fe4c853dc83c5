/*
 * Passed to saveAccount; it sends the server message on success, or the exception message on
 * failure, to the activity's success or error dialog.
 */
package com.elveza.text.ui.settings;

import app.api.ApiCallback;
import app.api.ApiException;

import com.elveza.text.model.json.Response;

/**
 * Reports the saveAccount result. An empty message only closes the progress dialog.
 */
class EmailUpdateCallback implements ApiCallback {
    final AccountActivity activity;

    EmailUpdateCallback(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response response) {
        String msg = response.getMsg();

        AccountActivity.reportSuccess(activity, msg);
    }

    @Override
    public void onError(ApiException e) {
        String msg = e.getMessage();

        AccountActivity.reportError(activity, msg);
    }
}
