/*
 * Runs one HTTP request per task and hands a filled BaseModel to the callback. doInBackground
 * resolves the address through toServer and opens the connection with open. It then sends no body,
 * a url-encoded body via encodeForm and writeForm, or a multipart body via writeMultipart,
 * writeField and writeFile. readAll reads the reply, which is kept raw; when the config asks for
 * parsing, parse and readResponse fill the envelope fields and the typed response. The only state
 * shared between the background half and the main-thread half is the succeeded flag, which
 * onPostExecute reads to pick the callback.
 */
package com.landelin.ygtool.sdk.net;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 网络请求
 * <p>
 * Sends one {@link RequestConfig} with HttpURLConnection on a background thread and answers the
 * {@link ProcotolCallBack} on the main thread: onTaskSuccess or onTaskFail first, then always
 * onTaskFinished(requestCode).
 * <ul>
 * <li>"post" (the default): form url-encoded; multipart/form-data when files are set (each value
 * is a comma-joined list of local paths; blanks are skipped; one part per path).</li>
 * <li>"get": no body; form fields, if any, go into the query.</li>
 * </ul>
 * The reply is the envelope {"result","response","msg","error","success","error_msg"}; "response"
 * is read into the config's cls, or into an ArrayList of its element. Success is HTTP 200 and
 * result "ok" (a reply without "result", or a raw one, only needs HTTP 200). On failure
 * "response" is read generically (Object), so a {"info":"error_token"} arrives as a map.
 * <p>
 * Every address goes through {@link #toServer(String)}: the system property
 * {@value #SERVER_PROPERTY} sends all requests to another server.
 */
public class BaseAsyncTask extends AsyncTask<RequestConfig, Void, BaseModel> {

    /** System property naming the server that takes every request, e.g. http://127.0.0.1:8080 */
    public static final String SERVER_PROPERTY = "ygtool.server";

    private static final String TAG = "BaseAsyncTask";
    private static final String CHARSET = "UTF-8";
    /**
     * Timeouts are in milliseconds: 15 s to connect and 30 s between reads. A timeout surfaces as
     * an exception and ends in onTaskFail.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;
    /**
     * Multipart framing uses CRLF line endings, as the multipart format requires.
     */
    private static final String LINE_END = "\r\n";

    /**
     * Gson instances are thread-safe, so tasks running on different threads can share this one.
     */
    private static final Gson GSON = new Gson();

    /**
     * May be null; onPostExecute then skips every callback, including onTaskFinished.
     */
    private final ProcotolCallBack callBack;
    /** Written in doInBackground, read in onPostExecute (AsyncTask orders the two). */
    private boolean succeeded;

    public BaseAsyncTask(ProcotolCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * With the system property {@value #SERVER_PROPERTY} set (e.g. http://127.0.0.1:8080), the
     * scheme://host[:port] part of the url is replaced by it; the path and query stay. Unset (or
     * for a url without a scheme), the url is returned as it is.
     */
    public static String toServer(String url) {
        // The property is read on each call, so setting or clearing it takes effect from the next
        // request.
        String server = System.getProperty(SERVER_PROPERTY);
        if (url == null || server == null || server.trim().length() == 0) {
            return url;
        }
        // Trailing slashes are dropped so that joining with a rest that starts with '/' gives
        // exactly one slash between server and path.
        server = server.trim();
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        // Without a scheme marker the host can't be located, so the url is left unchanged.
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        // The authority ends at the first '/', '?' or '#' after the scheme. When none of them
        // occurs, it runs to the end and the rest is empty, so the result is just the server.
        int hostStart = scheme + 3;
        int end = url.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = url.indexOf(c, hostStart);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        String rest = url.substring(end);
        // A query or fragment directly after the host gets a leading slash, e.g. the rest "?x=1"
        // becomes "/?x=1", so it still follows a path on the new server.
        if (rest.length() > 0 && rest.charAt(0) != '/') {
            rest = "/" + rest;
        }
        return server + rest;
    }

    @Override
    protected BaseModel doInBackground(RequestConfig... params) {
        // A fresh model is made per call. The request code is copied before any I/O, so failures
        // and onTaskFinished still report it.
        BaseModel model = new BaseModel();
        // The flag is reset because it is an instance field; it stays false unless a success path
        // sets it.
        succeeded = false;
        // Without a config, the model fails with no request code set and no connection is opened.
        if (params == null || params.length == 0 || params[0] == null) {
            model.setError("no request");
            return model;
        }
        RequestConfig config = params[0];
        model.setRequestcode(config.getRequestCode());
        HttpURLConnection conn = null;
        try {
            String address = toServer(config.getWebAddress());
            if (address == null) {
                throw new IOException("no address");
            }
            // Any method other than "get" (compared case-insensitively), including null, is sent
            // as POST.
            boolean get = "get".equalsIgnoreCase(config.getMethod());
            if (get) {
                String query = encodeForm(config.getData());
                if (query.length() > 0) {
                    // Form fields are appended to the query, joined with '&' when the address
                    // already contains '?', and with '?' otherwise. An empty form adds nothing.
                    address += (address.indexOf('?') >= 0 ? "&" : "?") + query;
                }
                conn = open(address);
                conn.setRequestMethod("GET");
            } else if (config.getFiles() != null) {
                conn = open(address);
                conn.setRequestMethod("POST");
                writeMultipart(conn, config.getData(), config.getFiles());
            } else {
                conn = open(address);
                conn.setRequestMethod("POST");
                writeForm(conn, config.getData());
            }
            // getResponseCode sends the request and waits for the reply headers; an I/O error here
            // lands in the catch below.
            int status = conn.getResponseCode();
            // For 4xx and 5xx codes the body comes from the error stream. That stream can be null
            // when the server sent no body, which gives an empty string.
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String body = in == null ? "" : readAll(in);
            // The raw body is stored before any parsing, so it is still available to onTaskFail
            // when parsing throws.
            model.setResponseData(body);
            Log.d(TAG, config.getRequestCode() + " " + status + " " + address);
            // Without parsing, only the status decides: 200 succeeds, and any other code,
            // including other 2xx codes, fails with the error text "HTTP " plus the code.
            if (!config.isNeedParse()) {
                succeeded = status == HttpURLConnection.HTTP_OK;
                if (!succeeded) {
                    model.setError("HTTP " + status);
                }
            } else {
                // parse sets succeeded itself. It throws IllegalStateException for a body that is
                // not a JSON object, and the catch below turns that into the error text.
                parse(model, config, status, body);
            }
        } catch (Exception e) {
            Log.w(TAG, "request " + config.getRequestCode() + " failed", e);
            succeeded = false;
            String text = e.getMessage();
            model.setError(text != null ? text : e.toString());
        } finally {
            // Disconnecting here releases the connection in every outcome, including a failure
            // while the body is being written.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return model;
    }

    @Override
    protected void onPostExecute(BaseModel model) {
        if (callBack == null) {
            return;
        }
        // The finally block makes onTaskFinished run even when onTaskSuccess or onTaskFail throws;
        // the exception still propagates afterwards.
        try {
            if (succeeded) {
                callBack.onTaskSuccess(model);
            } else {
                callBack.onTaskFail(model);
            }
        } finally {
            callBack.onTaskFinished(model.getRequestcode());
        }
    }

    /**
     * Reads the envelope into the model and decides success.
     */
    private void parse(BaseModel model, RequestConfig config, int status, String body) {
        JsonElement root;
        try {
            // A parse exception is treated like a non-object body, so malformed and non-object
            // replies produce the same errors.
            root = new JsonParser().parse(body);
        } catch (JsonParseException e) {
            root = null;
        }
        if (root == null || !root.isJsonObject()) {
            // The HTTP status takes priority in the error text: a 500 reply that is not JSON
            // reports "HTTP 500", while a 200 reply reports up to the first 200 characters of the
            // body.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + status);
            }
            throw new IllegalStateException("not a JSON object: " + abbreviate(body));
        }
        JsonObject envelope = root.getAsJsonObject();
        // Each envelope field is copied as text. A missing or JSON-null field becomes null, and an
        // object or array keeps its JSON text.
        model.setResult(text(envelope.get("result")));
        model.setMsg(text(envelope.get("msg")));
        model.setError(text(envelope.get("error")));
        model.setSuccess(text(envelope.get("success")));
        model.setError_msg(text(envelope.get("error_msg")));
        JsonElement response = envelope.get("response");

        // Example: status 200 with result "error" fails, status 200 without a result key succeeds,
        // and status 500 with result "ok" still fails.
        boolean ok = status == HttpURLConnection.HTTP_OK
                && (!envelope.has("result") || "ok".equals(model.getResult()));
        if (ok) {
            model.setResponse(readResponse(response, config));
        } else {
            // Failure replies are read untyped, so a response shaped differently from cls can't
            // break the mapping. Gson then yields maps, lists, strings, doubles or booleans.
            model.setResponse(response == null || response.isJsonNull()
                    ? null : GSON.fromJson(response, Object.class));
            // The "HTTP " text is added only when the reply carried neither msg nor error, so a
            // server message is never replaced by it.
            if (model.getMsg() == null && model.getError() == null
                    && status != HttpURLConnection.HTTP_OK) {
                model.setError("HTTP " + status);
            }
        }
        // This is set last, so an exception in readResponse leaves succeeded at the false set in
        // doInBackground.
        succeeded = ok;
    }

    /**
     * "response" into ArrayList&lt;element&gt; when an element is set, else into cls (Object when
     * neither is set).
     */
    private static Object readResponse(JsonElement response, RequestConfig config) {
        // The element type wins over cls when both are set.
        Class<?> element = config.getElement();
        if (element != null) {
            // A missing, null or empty-string response gives an empty list rather than null, so
            // list callers need no null check.
            if (response == null || response.isJsonNull() || isBlank(response)) {
                return new ArrayList<Object>();
            }
            // TypeToken builds the type ArrayList<element>, so Gson fills the list with element
            // instances instead of maps.
            Type listType = TypeToken.getParameterized(ArrayList.class, element).getType();
            return GSON.fromJson(response, listType);
        }
        Class<?> cls = config.getCls() != null ? config.getCls() : Object.class;
        // Without an element type, a missing or JSON-null response gives null whatever cls is.
        if (response == null || response.isJsonNull()) {
            return null;
        }
        if (cls == String.class) {
            // For String, a primitive is taken as its text (the number 12 becomes "12"), and an
            // object or array is kept as raw JSON text.
            return response.isJsonPrimitive() ? response.getAsString() : response.toString();
        }
        // An empty string mapped into a specific cls gives null. For Object it falls through, and
        // Gson returns the empty string itself.
        if (cls != Object.class && isBlank(response)) {
            return null;
        }
        return GSON.fromJson(response, cls);
    }

    /** An empty string, as some replies send for "nothing". */
    private static boolean isBlank(JsonElement e) {
        // Only string primitives can be blank; numbers, booleans, objects and arrays never are.
        if (!e.isJsonPrimitive()) {
            return false;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isString() && p.getAsString().trim().length() == 0;
    }

    private static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        // Primitives become their plain text, so a success value of true becomes "true" and 1
        // becomes "1".
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * Applies the settings every request shares. The caller then sets the method and writes any
     * body before calling getResponseCode.
     */
    private static HttpURLConnection open(String address) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        conn.setUseCaches(false);
        conn.setInstanceFollowRedirects(true);
        conn.setRequestProperty("Accept-Charset", CHARSET);
        return conn;
    }

    /**
     * Returns an empty string for a null or empty map. The GET path then adds no query, and
     * writeForm sends a zero-length body.
     */
    private static String encodeForm(Map<String, String> data) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (data != null) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                // Entries with a null key are dropped; a null value is sent empty, giving "key=".
                if (entry.getKey() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // URLEncoder uses form encoding, so for example the value "a b&c" is sent as
                // "a+b%26c".
                sb.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=');
                String value = entry.getValue();
                sb.append(URLEncoder.encode(value == null ? "" : value, CHARSET));
            }
        }
        return sb.toString();
    }

    private static void writeForm(HttpURLConnection conn, Map<String, String> data) throws IOException {
        // The body is encoded to bytes first so its exact length is known.
        // setFixedLengthStreamingMode then sends that length and streams without buffering;
        // setDoOutput must come before getOutputStream.
        byte[] body = encodeForm(data).getBytes(CHARSET);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
        conn.setFixedLengthStreamingMode(body.length);
        OutputStream out = conn.getOutputStream();
        try {
            out.write(body);
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * multipart/form-data: every form field, then one file part per local path. A value that is
     * a web address (http/https: an image already on the server) goes as a plain field under
     * the same name.
     */
    private static void writeMultipart(HttpURLConnection conn, Map<String, String> data,
                                       Map<String, String> files) throws IOException {
        // A random UUID with its dashes removed makes the boundary unlikely to appear inside any
        // part's content.
        String boundary = "----ygBoundary" + UUID.randomUUID().toString().replace("-", "");
        conn.setDoOutput(true);
        // Chunk size 0 selects the default chunk length. The body is streamed, so large files are
        // not held in memory and no total length is needed up front.
        conn.setChunkedStreamingMode(0);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
        try {
            if (data != null) {
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    if (entry.getKey() != null) {
                        writeField(out, boundary, entry.getKey(), entry.getValue());
                    }
                }
            }
            // files is non-null here because doInBackground calls this method only when getFiles()
            // is non-null.
            for (Map.Entry<String, String> entry : files.entrySet()) {
                String name = entry.getKey();
                if (name == null) {
                    continue;
                }
                // A value such as "a.jpg, b.png" gives two file parts that share the same field
                // name.
                for (String path : splitPaths(entry.getValue())) {
                    if (path.startsWith("http://") || path.startsWith("https://")) {
                        writeField(out, boundary, name, path);
                    } else {
                        writeFile(out, boundary, name, new File(path));
                    }
                }
            }
            // The closing boundary, with its trailing "--", marks the end of the body.
            out.write(("--" + boundary + "--" + LINE_END).getBytes(CHARSET));
            out.flush();
        } finally {
            out.close();
        }
    }

    /** Comma-joined paths, trimmed, blanks skipped. */
    static List<String> splitPaths(String value) {
        // Example: " a.jpg ,,b.jpg " gives [a.jpg, b.jpg], and null gives an empty list.
        List<String> paths = new ArrayList<String>();
        if (value == null) {
            return paths;
        }
        for (String part : value.split(",")) {
            String path = part.trim();
            if (path.length() > 0) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static void writeField(DataOutputStream out, String boundary, String name, String value)
            throws IOException {
        // Each text part is written as a boundary line, a disposition header, a content type, a
        // blank line, the value and CRLF. A null value becomes an empty field.
        StringBuilder sb = new StringBuilder();
        sb.append("--").append(boundary).append(LINE_END);
        sb.append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(LINE_END);
        sb.append("Content-Type: text/plain; charset=").append(CHARSET).append(LINE_END);
        sb.append(LINE_END);
        sb.append(value == null ? "" : value).append(LINE_END);
        out.write(sb.toString().getBytes(CHARSET));
    }

    private static void writeFile(DataOutputStream out, String boundary, String name, File file)
            throws IOException {
        // The content type is guessed from the file name alone; a name the guess doesn't recognise
        // falls back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        if (type == null) {
            type = "application/octet-stream";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("--").append(boundary).append(LINE_END);
        sb.append("Content-Disposition: form-data; name=\"").append(name)
                .append("\"; filename=\"").append(file.getName()).append("\"").append(LINE_END);
        sb.append("Content-Type: ").append(type).append(LINE_END);
        sb.append(LINE_END);
        out.write(sb.toString().getBytes(CHARSET));
        // A missing or unreadable path throws here, after the part header is already written, and
        // that fails the whole request.
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        // This CRLF separates the file bytes from the next boundary line.
        out.write(LINE_END.getBytes(CHARSET));
    }

    /**
     * Reads the whole body into memory and decodes it as UTF-8 regardless of any charset the
     * server declares. The stream is closed even when a read fails.
     */
    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), CHARSET);
        } finally {
            in.close();
        }
    }

    /**
     * Keeps error texts short: a body longer than 200 characters is cut to 200 characters followed
     * by an ellipsis.
     */
    private static String abbreviate(String s) {
        if (s == null) {
            return "null";
        }
        return s.length() > 200 ? s.substring(0, 200) + "…" : s;
    }
}
