// Server stand-in: the shared endpoints (photo upload, location report) of the app's missing
// backend (stubs/server). Not part of the app.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Shared endpoints: uploadImage stores a photo under a folder in the system temp dir and answers
 * the address it is served at (GET /files/&lt;name&gt;); uploadLocation keeps the worker's last position.
 * The seed's photos and head images are relative paths: each gets a placeholder image there and its address.
 */
public final class SharedApi {
    private SharedApi() {
    }

    public static void register(Routes r, HttpServer http, Data data) {
        Path folder;
        try {
            folder = Files.createTempDirectory("steward-uploads");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/files/", exchange -> serveFile(folder, exchange));
        InetSocketAddress address = http.getAddress();
        String filesUrl = "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/files/";
        for (String[] field : new String[][]{{"photos", "cameraImg"}, {"customers", "headimgPath"}}) {
            for (JsonElement e : data.list(field[0])) {
                String path = Data.str(e.getAsJsonObject(), field[1]);
                if (!path.isEmpty() && !path.contains("://")) {
                    String name = path.replace('/', '_');
                    try (InputStream in = SharedApi.class.getResourceAsStream("/placeholder.jpg")) {
                        Files.copy(in, folder.resolve(name));
                    } catch (IOException ex) {
                        throw new UncheckedIOException(ex);
                    }
                    e.getAsJsonObject().addProperty(field[1], filesUrl + name);
                }
            }
        }

        // 上传照片: accessToken + the file part "file"; answers {"path": its URL}.
        r.add("uploadImage", req -> {
            req.worker();
            byte[] bytes = req.file("file");
            if (bytes == null || bytes.length == 0) {
                throw new ApiError(400, "请选择要上传的照片");
            }
            String fileName = req.get("file");
            int dot = fileName.lastIndexOf('.');
            String name = req.data().newId() + (dot < 0 ? ".jpg" : fileName.substring(dot));
            Files.write(folder.resolve(name), bytes);
            JsonObject answer = Answers.ok();
            answer.addProperty("path", filesUrl + name);
            return answer;
        });

        // 上报位置: longitude, latitude, address become the worker's last position.
        r.add("uploadLocation", req -> {
            JsonObject worker = req.worker();
            if (req.get("longitude").isEmpty() || req.get("latitude").isEmpty()) {
                throw new ApiError(400, "缺少经纬度");
            }
            worker.addProperty("longitude", Double.parseDouble(req.get("longitude")));
            worker.addProperty("latitude", Double.parseDouble(req.get("latitude")));
            worker.addProperty("address", req.get("address"));
            worker.addProperty("locationTime", System.currentTimeMillis());
            return Answers.ok();
        });
    }

    /** GET /files/&lt;name&gt;: a stored upload, or 404. */
    private static void serveFile(Path folder, HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        Path file = folder.resolve(name).normalize();
        boolean found = file.getParent().equals(folder) && Files.isRegularFile(file);
        byte[] body = found ? Files.readAllBytes(file) : new byte[0];
        if (found) {
            String type = URLConnection.guessContentTypeFromName(name);
            exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        }
        exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
