// Stand-in for the app's server: one parsed request (form fields and uploaded files).
package server;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the app sent: the route ("controller/action" as spelled in the path), the form fields of an
 * application/x-www-form-urlencoded or multipart/form-data body (or of the query of a GET) and,
 * for multipart, the uploaded files. Each file is stored by the server and its field holds the
 * files' URLs, comma-joined, in {@link #params} too.
 */
public class Request {

    /** Saves one uploaded file and returns the URL it is served under. */
    interface FileSink {
        String save(String fileName, byte[] content) throws IOException;
    }

    public final String method;
    public final String path;
    public final String route;
    public final Map<String, String> params = new LinkedHashMap<String, String>();
    public final Map<String, List<String>> files = new LinkedHashMap<String, List<String>>();

    Request(String method, String path, String route) {
        this.method = method;
        this.path = path;
        this.route = route;
    }

    /** A field's value, "" when absent. */
    public String get(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    /** A field's value, or def when absent or blank. */
    public String get(String name, String def) {
        String v = params.get(name);
        return v == null || v.trim().isEmpty() || "null".equals(v) ? def : v;
    }

    /** The city the app has chosen: self_city_id, else the city_id of the "city" JSON; "" if none. */
    public String cityId() {
        String id = get("self_city_id", "");
        if (id.isEmpty() || "0".equals(id)) {
            try {
                Map<?, ?> city = new Gson().fromJson(get("city", "{}"), Map.class);
                id = city == null ? "" : RecordStore.text(city.get("city_id"));
            } catch (RuntimeException e) {
                id = "";
            }
        }
        return "0".equals(id) ? "" : id;
    }

    /** The URLs of the files uploaded under a field (empty when none). */
    public List<String> files(String name) {
        List<String> l = files.get(name);
        return l == null ? Collections.<String>emptyList() : l;
    }

    void parseBody(String contentType, InputStream in, FileSink sink) throws IOException {
        byte[] body = readAll(in);
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, boundary(contentType), sink);
        } else if (body.length > 0) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }
    }

    void parseUrlEncoded(String text) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(k, v);
        }
    }

    private static String boundary(String contentType) throws IOException {
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                return b.startsWith("\"") && b.endsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        throw new IOException("multipart/form-data without a boundary");
    }

    private void parseMultipart(byte[] body, String boundary, FileSink sink) throws IOException {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipLineBreak(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            readPart(body, start, end, sink);
            pos = next;
        }
    }

    private void readPart(byte[] body, int start, int end, FileSink sink) throws IOException {
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int headEnd = indexOf(body, sep, start);
        if (headEnd < 0 || headEnd > end) {
            return;
        }
        String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
        String name = null;
        String fileName = null;
        for (String line : head.split("\r\n")) {
            if (line.toLowerCase().startsWith("content-disposition:")) {
                name = attribute(line, "name");
                fileName = attribute(line, "filename");
            }
        }
        if (name == null) {
            return;
        }
        int dataStart = headEnd + sep.length;
        byte[] data = new byte[Math.max(0, end - dataStart)];
        System.arraycopy(body, dataStart, data, 0, data.length);
        if (fileName == null) {
            params.put(name, new String(data, StandardCharsets.UTF_8));
            return;
        }
        if (fileName.isEmpty() && data.length == 0) {
            return;
        }
        String url = sink.save(fileName, data);
        List<String> urls = files.get(name);
        if (urls == null) {
            urls = new ArrayList<String>();
            files.put(name, urls);
        }
        urls.add(url);
        StringBuilder joined = new StringBuilder();
        for (String u : urls) {
            joined.append(joined.length() == 0 ? "" : ",").append(u);
        }
        params.put(name, joined.toString());
    }

    private static String attribute(String header, String attr) {
        for (String part : header.split(";")) {
            String p = part.trim();
            if (p.startsWith(attr + "=")) {
                String v = p.substring(attr.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int skipLineBreak(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') {
            i++;
        }
        if (i < b.length && b[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
