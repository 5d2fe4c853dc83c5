/*
 * Callback for the report request sent from MainActivity. On success it empties the note field,
 * closes the report dialog and shows the server's message; on error it shows the exception
 * message.
 */
package com.elveza.text;

import app.api.ApiCallback;
import app.api.ApiException;

import android.widget.EditText;

import com.elveza.text.model.json.Response;

class SendCallback implements ApiCallback {

    private final MainActivity activity;
    private final EditText input;

    SendCallback(MainActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onSuccess(Response response) {
        input.setText("");
        activity.getChoiceDialog().dismiss();
        activity.showSuccess(response.getMsg());
    }

    @Override
    public void onError(ApiException exception) {
        activity.showError(exception.getMessage());
    }
}
