// Server stand-in: part of the replacement for the app's missing backend (stubs/server).
package server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One call to an endpoint: its form fields, the server's state and the caller's worker. */
public class Request {
    private final Map<String, String> fields;
    private final Data data;
    private final Map<String, byte[]> files = new HashMap<>();

    public Request(Map<String, String> fields, Data data) {
        this.fields = fields;
        this.data = data;
    }

    /**
     * A multipart/form-data call (a file upload). Text parts become fields; a file part's field
     * holds its file name and {@link #file} its bytes.
     */
    public static Request multipart(String contentType, InputStream in, Data data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        // ISO-8859-1 keeps one char per byte, so file bytes survive the split unchanged.
        String body = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        Request req = new Request(new HashMap<>(), data);
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.endsWith("\r\n")) {
                continue; // the preamble and the closing "--"
            }
            String headers = part.substring(0, head);
            byte[] content = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String name = header(headers, "name");
            String fileName = header(headers, "filename");
            if (fileName == null) {
                req.fields.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                req.fields.put(name, fileName);
                req.files.put(name, content);
            }
        }
        return req;
    }

    private static String header(String headers, String attribute) {
        Matcher m = Pattern.compile("[; ]" + attribute + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    /** The bytes of an uploaded file part; null when it was not sent. */
    public byte[] file(String name) {
        return files.get(name);
    }

    /** A form field; "" when it was not sent. */
    public String get(String name) {
        String value = fields.get(name);
        return value == null ? "" : value;
    }

    /** A form field as a number; def when it was not sent or is empty. */
    public int getInt(String name, int def) {
        String value = get(name).trim();
        return value.isEmpty() ? def : Integer.parseInt(value);
    }

    public Data data() {
        return data;
    }

    /** The worker the field accessToken belongs to; 401 when it is missing or unknown. */
    public JsonObject worker() throws ApiError {
        JsonObject worker = data.workerByToken(get("accessToken"));
        if (worker == null) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        return worker;
    }
}
