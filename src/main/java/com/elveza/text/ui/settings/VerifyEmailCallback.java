/*
 * Handles the verifyEmail reply by showing the server message. When the parsed data reports
 * email_verified as Y, it marks the user verified, caches it and removes the banner from the
 * screen.
 */
package com.elveza.text.ui.settings;

import app.api.ApiCallback;
import app.api.ApiException;

import android.view.ViewGroup;

import com.elveza.text.MyApplication;
import com.elveza.text.model.json.Response;
import com.elveza.text.model.json.User;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyEmailCallback implements ApiCallback {
    final AccountActivity activity;
    final User user;

    VerifyEmailCallback(AccountActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onSuccess(Response response) {
        String msg = response.getMsg();
        AccountActivity.reportSuccess(activity, msg);

        try {
            JSONObject object = (JSONObject) response.getParsedData();

            // Any other value, a missing key or a JSONException leaves the user and the banner
            // unchanged.
            if (object.has("email_verified") && object.getString("email_verified").equals("Y")) {
                // update current user object
                user.setEmailVerified("Y");
                // now save it
                MyApplication.getInstance()
                        .api
                        .cacheUser(user);

                // Posted through runOnUiThread so that the view removal runs on the main thread.
                activity.runOnUiThread(this::hideBanner);
            }
        } catch (JSONException ignored) {

        }
    }

    private void hideBanner() {
        ((ViewGroup) AccountActivity.getVerifyBanner(activity).getParent()).removeView(AccountActivity.getVerifyBanner(activity));
    }

    @Override
    public void onError(ApiException e) {
        String msg = e.getMessage();
        AccountActivity.reportError(activity, msg);
    }
}
