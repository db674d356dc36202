// Stand-in for the app backend's generated swagger ApiException: a failed call with its HTTP status.
package io.swagger.client;

public final class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() { return code; }
}
