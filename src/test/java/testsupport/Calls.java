package testsupport;

import android.os.Looper;

import app.api.ApiCallback;
import app.api.ApiException;
import app.api.RemoteApi;

import com.elveza.text.MyApplication;
import com.elveza.text.model.json.Response;

import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Shadows;

import stubserver.StubApiServer;
import stubserver.TestStubServer;

/**
 * Requests through MyApplication's own RemoteApi against the stub server, waited for on the main
 * looper, and users made on the server.
 */
public final class Calls {

    public static final long TIMEOUT_MS = 10000;
    /** The password of the users newUser and signIn make. */
    public static final String PASSWORD = "secret123";

    private Calls() {
    }

    /** What one request called back with. */
    public static final class Result implements ApiCallback {
        public Response response;
        public ApiException error;
        public int calls;

        @Override
        public void onSuccess(Response response) {
            this.response = response;
            calls++;
        }

        @Override
        public void onError(ApiException error) {
            this.error = error;
            calls++;
        }

        /** The error's message, or null after a success. */
        public String errorMessage() {
            return error == null ? null : error.getMessage();
        }
    }

    public static StubApiServer server() {
        return TestStubServer.get();
    }

    public static RemoteApi api() {
        return MyApplication.getInstance().api;
    }

    /** Runs the request with a new Result as its callback and waits until it is called back. */
    public static Result call(Consumer<ApiCallback> request) {
        Result result = new Result();
        request.accept(result);
        waitUntil(() -> result.calls > 0);
        return result;
    }

    /** Runs the main looper's tasks until the condition holds; fails after TIMEOUT_MS. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The phone number newUser gives the login. */
    public static String phoneOf(String login) {
        return String.format("+1-555%07d", Math.abs(login.hashCode() % 10000000));
    }

    /** Makes a user on the server (phone phoneOf(login), email login@mail.test, PASSWORD). */
    public static Map<String, String> newUser(String login) {
        return server().addUser(login, phoneOf(login), login + "@mail.test", PASSWORD);
    }

    /** Makes a user and signs in as it through RemoteApi.login, so MyApplication.user is set. */
    public static Map<String, String> signIn(String login) {
        Map<String, String> user = newUser(login);
        Result result = call(callback -> api().login(phoneOf(login), PASSWORD, callback));
        if (result.error != null) {
            throw new AssertionError(result.errorMessage());
        }
        return user;
    }
}
