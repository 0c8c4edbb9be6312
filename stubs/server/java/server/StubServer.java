// Server stand-in: replaces the app's missing backend (stubs/server). HTTP on loopback only,
// JSON through Gson, state in memory seeded from /seed.json. Not part of the app.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The server stand-in. Each call is a form POST (UTF-8) to "/&lt;endpointName&gt;" and gets one
 * JSON object with HTTP status 200; success or failure is its httpCode. Calls are handled one
 * at a time on the server's own thread, so handlers may change {@link Data} freely.
 */
public class StubServer {
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Routes routes = new Routes();
    private final Data data;

    private StubServer(HttpServer http, Data data) {
        this.http = http;
        this.data = data;
        // 每个业务区在这里登记自己的接口
        AccountApi.register(routes);
        StartApi.register(routes);
        FunctionApi.register(routes);
        LogisticsApi.register(routes);
        ValetApi.register(routes);
        DialogApi.register(routes);
        SharedApi.register(routes, http, data);
        CourierApi.register(routes);
        MeApi.register(routes);
        OrderApi.register(routes);
    }

    /** Starts a server with fresh seed state on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http, Data.load());
        http.createContext("/", server::serve);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:&lt;port&gt;/", the base URL for the app's Retrofit. */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
    }

    public Data data() {
        return data;
    }

    public void stop() {
        http.stop(0);
    }

    /** One request at a time holds the class lock while it reads and changes the state; tests reading it take the same lock. */
    private void serve(HttpExchange exchange) throws IOException {
        synchronized (StubServer.class) {
            answer(exchange);
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        Object answer;
        try {
            String name = exchange.getRequestURI().getPath().substring(1);
            Handler handler = routes.get(name);
            if (handler == null) {
                answer = Answers.of(404, "接口不存在");
            } else {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                answer = handler.handle(type != null && type.startsWith("multipart/")
                        ? Request.multipart(type, exchange.getRequestBody(), data)
                        : new Request(parseForm(exchange.getRequestBody()), data));
            }
        } catch (ApiError e) {
            answer = Answers.of(e.code, e.getMessage());
        } catch (Exception e) {
            answer = Answers.of(500, e.getMessage() != null ? e.getMessage() : e.toString());
        }
        String json = answer instanceof JsonElement ? answer.toString() : GSON.toJson(answer);
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(bytes.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return fields;
    }

    /** Runs the stand-in: args[0] = port (default 8080). */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }
}
