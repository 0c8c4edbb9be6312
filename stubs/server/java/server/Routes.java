// Server stand-in: part of the replacement for the app's missing backend (stubs/server).
package server;

import java.util.HashMap;
import java.util.Map;

/** Endpoint name (the path without its leading "/", i.e. the ApiStores method name) to handler. */
public class Routes {
    private final Map<String, Handler> handlers = new HashMap<>();

    /** Registers an endpoint; each name may be registered once. */
    public void add(String name, Handler handler) {
        if (handlers.put(name, handler) != null) {
            throw new IllegalStateException("接口重复注册: " + name);
        }
    }

    /** The handler of an endpoint, or null when there is none. */
    public Handler get(String name) {
        return handlers.get(name);
    }
}
