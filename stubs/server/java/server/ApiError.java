// Server stand-in: part of the replacement for the app's missing backend (stubs/server).
package server;

/** Thrown by a handler; the server answers {"httpCode":code,"msg":msg}. */
public class ApiError extends Exception {
    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
