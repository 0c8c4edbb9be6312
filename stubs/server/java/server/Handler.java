// Server stand-in: part of the replacement for the app's missing backend (stubs/server).
package server;

/**
 * One endpoint of the server stand-in. The returned object is the whole answer
 * (usually a JsonObject from {@link Answers#ok()}); throw {@link ApiError} for a failure.
 */
public interface Handler {
    Object handle(Request req) throws Exception;
}
