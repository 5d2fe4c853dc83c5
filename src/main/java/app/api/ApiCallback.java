package app.api;

import com.elveza.text.model.json.Response;

/**
 * Receives the result of one RemoteApi request, always on the main thread.
 */
public interface ApiCallback {
    void onSuccess(Response response);

    void onError(ApiException error);
}
