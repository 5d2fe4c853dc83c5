package testsupport;

import com.elveza.text.MyApplication;

import android.os.Looper;

import okhttp3.HttpUrl;
import okhttp3.Request;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Keeps tests on this machine: MyApplication's http client sends a request for any host but the
 * stub server's to the stub server's /ip instead.
 */
public final class NetworkGuard {

    private NetworkGuard() {
    }

    public static void install() {
        RuntimeEnvironment.getApplication();
        MyApplication app = MyApplication.getInstance();
        HttpUrl stub = HttpUrl.get(System.getProperty("app.base_url"));
        app.httpClient = app.httpClient.newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            if (!request.url().host().equals(stub.host())) {
                request = request.newBuilder().url(stub.resolve("/ip")).build();
            }
            return chain.proceed(request);
        }).build();
    }

    /**
     * Lets the requests still running finish and delivers their callbacks, so that none reaches
     * the next test.
     */
    public static void drain() {
        Calls.waitUntil(() -> MyApplication.getInstance().httpClient.dispatcher().runningCallsCount() == 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
