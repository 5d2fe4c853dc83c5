package api;

import android.content.Context;

import app.api.RemoteApi;

/**
 * Makes the RemoteApi the application talks to its server through.
 */
public class ApiFactory {

    public RemoteApi create(Context context) {
        return new RemoteApi(context);
    }
}
