package stubserver;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The one stub API server of a test JVM, on a free port of 127.0.0.1. This package stays out of
 * Robolectric's sandbox (StubServerRunner), so tests and the runner see this same object.
 */
public final class TestStubServer {

    private static StubApiServer server;

    private TestStubServer() {
    }

    /** Starts the server on first use and points the app's base (app.base_url) at it. */
    public static synchronized StubApiServer get() {
        if (server == null) {
            try {
                server = new StubApiServer(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.start();
            System.setProperty("app.base_url", server.getBaseUrl());
        }
        return server;
    }
}
