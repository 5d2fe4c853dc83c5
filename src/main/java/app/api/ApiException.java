/*
 * Checked IOException subtype that carries its own message, returned by getMessage, together with
 * an integer error code.
 */
package app.api;

import java.io.IOException;

public class ApiException extends IOException {
    private final String message;
    private final int code;

    public ApiException(String message, int code) {
        this.message = message;
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
