// Stand-in for the app's server: an HTTP server on 127.0.0.1 that answers the app's API, the update
// check (version.xml and the APK it names) and the files uploaded to it.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * <pre>
 *   StandInServer server = new StandInServer();   // data from stubs/server/data.json
 *   server.start(0);                              // a free port on 127.0.0.1
 *   String base = server.url();                   // "http://127.0.0.1:PORT"
 *   ...
 *   server.stop();
 * </pre>
 * API requests are routed by the last two path segments ("user/login", "Material/send_message"),
 * the controller case-insensitively; whatever comes before them (the app's base paths) is ignored.
 * Replies are {@link Reply} envelopes; a request signed by a user who has signed in again elsewhere
 * is answered {@link Reply#tokenExpired} (AccountEndpoints.staleToken). Records live in a {@link RecordStore}: what the app posts
 * adds, changes or deletes them, and reads return them. "{server}" inside any reply is replaced by
 * {@link #url()}, so records and data.json can name files served here.
 * Other paths: GET .../update/version.xml (the update check, under any base path), GET
 * .../update/app.apk, GET /files/NAME
 * (uploaded files, and the advert pictures and pages that data.json names).
 */
public class StandInServer {

    /** Answers one route. */
    public interface Endpoint {
        Reply handle(Request request) throws Exception;
    }

    public static final String DEFAULT_DATA = "stubs/server/data.json";
    /** The app's package, named by the APK that the update check offers. */
    static final String APP_PACKAGE = "com.landelin.ygtool.business";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final RecordStore store = new RecordStore();
    private final Map<String, Endpoint> routes = new HashMap<String, Endpoint>();
    private final Map<String, String> codes = Collections.synchronizedMap(new HashMap<String, String>());
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Map<String, String>> lastParams = Collections.synchronizedMap(new HashMap<String, Map<String, String>>());
    private final Map<String, Object> data;
    private final AccountEndpoints accounts;
    private final MeasureEndpoints measure;
    private HttpServer http;
    private ExecutorService executor;
    private Path filesDir;
    private int fileCounter;
    private volatile boolean verbose;
    private volatile String versionName = "1.0";
    private volatile int versionCode = 1;
    private volatile String versionDescription = "";

    /** Loads stubs/server/data.json from the working directory. */
    public StandInServer() {
        this(Paths.get(DEFAULT_DATA));
    }

    /** Loads the data file at the given path. */
    public StandInServer(Path dataFile) {
        try (Reader r = new InputStreamReader(Files.newInputStream(dataFile), StandardCharsets.UTF_8)) {
            Map<String, Object> d = gson.fromJson(r, new TypeToken<LinkedHashMap<String, Object>>() {
            }.getType());
            data = d == null ? new LinkedHashMap<String, Object>() : d;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: cannot read " + dataFile.toAbsolutePath(), e);
        }
        for (Map<String, Object> advert : dataList("adverts")) {
            store.insert("advert", advert);
        }
        new StartEndpoints(this).register();
        accounts = new AccountEndpoints(this);
        accounts.register();
        new WalletEndpoints(this).register();
        measure = new MeasureEndpoints(this);
        measure.register();
        new ContactEndpoints(this).register();
        new DesignerEndpoints(this).register();
        new MeEndpoints(this).register();
        new MallEndpoints(this).register();
        new ShowcaseEndpoints(this).register();
        ProjectEndpoints projects = new ProjectEndpoints(this);
        projects.register();
        new QualityLineEndpoints(this, projects).register();
    }

    // ---------------------------------------------------------------- lifecycle

    /** Starts on 127.0.0.1 at port (0 = a free one). Returns this. */
    public synchronized StandInServer start(int port) throws IOException {
        if (http != null) {
            throw new IllegalStateException("already started");
        }
        filesDir = Files.createTempDirectory("stand-in-files");
        makeDataFiles();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        http.start();
        return this;
    }

    /** Stops the server and removes the uploaded files. */
    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
        if (filesDir != null) {
            File[] files = filesDir.toFile().listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
            filesDir.toFile().delete();
            filesDir = null;
        }
    }

    /** "http://127.0.0.1:PORT" (the server must be started). */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        if (http == null) {
            throw new IllegalStateException("not started");
        }
        return http.getAddress().getPort();
    }

    // ---------------------------------------------------------------- what a run may use

    /** The records. */
    public RecordStore store() {
        return store;
    }

    /** Adds a record to a table (an "id" is given when it has none); returns what was stored. */
    public Map<String, Object> put(String table, Map<String, Object> record) {
        return store.insert(table, record);
    }

    /** Copies of a table's records. */
    public List<Map<String, Object>> records(String table) {
        return store.find(table, null);
    }

    /**
     * Adds a user as register would (userid = childId, username = name = phone = nickname, the
     * password, type "1".."6"), without a code; returns it as the login reply shows it.
     */
    public Map<String, Object> addUser(String phone, String password, String type) {
        return accounts.addUser(phone, password, type);
    }

    /** Adds an advert (a NewsModel: type "1" home / "2" recommended / "3" mall, image, url, title, …). */
    public Map<String, Object> addAdvert(Map<String, Object> advert) {
        return store.insert("advert", advert);
    }

    /**
     * The "room_record" with that id as the app's HistoryOfRoom (record_id, and data = the URL of
     * its drawing), for replies that carry a draw_record; null when there is none.
     */
    public Map<String, Object> roomRecord(String recordId) throws IOException {
        return measure.roomRecord(recordId == null ? "" : recordId);
    }

    /** The last verification code sent to a phone, or null. */
    public String codeFor(String phone) {
        return codes.get(phone);
    }

    /** Whether code (trimmed) is the last verification code sent to phone. */
    public boolean codeMatches(String phone, String code) {
        String sent = codeFor(phone);
        return sent != null && !code.isEmpty() && sent.equals(code.trim());
    }

    /** Sets the version that /update/version.xml announces (the app updates when code is higher). */
    public void setVersion(String name, int code, String description) {
        versionName = name;
        versionCode = code;
        versionDescription = description == null ? "" : description;
    }

    public void setVersion(String name, int code) {
        setVersion(name, code, "");
    }

    /** Answers route ("controller/action") with endpoint, replacing any earlier one. */
    public void route(String route, Endpoint endpoint) {
        routes.put(key(route), endpoint);
    }

    /** The routes called so far, in order ("user/login", …). */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<String>(calls);
        }
    }

    /** The fields of the last request to a route, or null. */
    public Map<String, String> lastRequest(String route) {
        return lastParams.get(key(route));
    }

    /** Prints each request to standard output. */
    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    // ---------------------------------------------------------------- for the endpoints

    /** The list under key in data.json (copies), empty when absent. */
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> dataList(String key) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        Object list = data.get(key);
        if (list instanceof List) {
            for (Object o : (List<Object>) list) {
                if (o instanceof Map) {
                    out.add(new LinkedHashMap<String, Object>((Map<String, Object>) o));
                }
            }
        }
        return out;
    }

    void putCode(String phone, String code) {
        codes.put(phone, code);
    }

    /** As route(route, endpoint), one request at a time among the endpoints that share lock. */
    void route(String route, Object lock, Endpoint endpoint) {
        route(route, r -> {
            synchronized (lock) {
                return endpoint.handle(r);
            }
        });
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, URLDecoder.decode(path.substring("/files/".length()), "UTF-8"));
            } else if (path.endsWith("/update/version.xml")) {
                send(ex, 200, "text/xml; charset=utf-8", versionXml().getBytes(StandardCharsets.UTF_8));
            } else if (path.contains("/update/") && path.endsWith(".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk());
            } else {
                serveApi(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            byte[] body = ("stand-in server error: " + e).getBytes(StandardCharsets.UTF_8);
            send(ex, 500, "text/plain; charset=utf-8", body);
        } finally {
            ex.close();
        }
    }

    private void serveApi(HttpExchange ex, String path) throws Exception {
        String[] segs = path.replaceAll("/+$", "").split("/");
        String route = segs.length >= 2 ? segs[segs.length - 2] + "/" + segs[segs.length - 1] : path;
        Request req = new Request(ex.getRequestMethod(), path, route);
        req.parseUrlEncoded(ex.getRequestURI().getRawQuery());
        if (!"GET".equalsIgnoreCase(ex.getRequestMethod())) {
            req.parseBody(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody(), new Request.FileSink() {
                @Override
                public String save(String fileName, byte[] content) throws IOException {
                    return saveFile(fileName, content);
                }
            });
        }
        Endpoint endpoint = routes.get(key(route));
        if (endpoint == null) {
            endpoint = routes.get(route.toLowerCase());
        }
        calls.add(route);
        lastParams.put(key(route), Collections.unmodifiableMap(new LinkedHashMap<String, String>(req.params)));
        Reply reply = endpoint == null ? Reply.fail("stand-in server has no endpoint " + route)
                : accounts.staleToken(req) ? Reply.tokenExpired("您已在另一个地方登录") : endpoint.handle(req);
        String json = (reply.raw() != null ? reply.raw() : gson.toJson(reply.envelope())).replace("{server}", url());
        if (verbose) {
            System.out.println(ex.getRequestMethod() + " " + route + " " + req.params + " -> " + json);
        }
        send(ex, 200, reply.raw() != null ? "text/plain; charset=utf-8" : "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** "controller/action" with the controller lowercased. */
    private static String key(String route) {
        int slash = route.indexOf('/');
        return slash < 0 ? route : route.substring(0, slash).toLowerCase() + route.substring(slash);
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path f = filesDir.resolve(name).normalize();
        if (name.contains("/") || !f.startsWith(filesDir) || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, contentType(name), Files.readAllBytes(f));
    }

    synchronized String saveFile(String fileName, byte[] content) throws IOException {
        String base = new File(fileName).getName().replaceAll("[^A-Za-z0-9._-]", "_");
        return writeFile((++fileCounter) + "-" + (base.isEmpty() ? "file" : base), content);
    }

    /** Writes (or rewrites) the served file of that name; answers its URL. */
    synchronized String writeFile(String name, byte[] content) throws IOException {
        Files.write(filesDir.resolve(name), content);
        return url() + "/files/" + name;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".amr")) return "audio/amr";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    // ---------------------------------------------------------------- update check

    private String versionXml() {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<info>\n"
                + "    <version>" + xml(versionName) + "</version>\n"
                + "    <versionCode>" + versionCode + "</versionCode>\n"
                + "    <versionName>" + xml(versionName) + "</versionName>\n"
                + "    <url>" + url() + "/update/app.apk</url>\n"
                + "    <description>" + xml(versionDescription) + "</description>\n"
                + "</info>\n";
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The APK of the announced version: only a manifest naming the app's package and the version. */
    private byte[] apk() throws IOException {
        return Apk.of(APP_PACKAGE, versionCode, versionName);
    }

    // ---------------------------------------------------------------- files named by data.json

    /** Writes each "{server}/files/NAME" that data.json names: NAME.png a picture, NAME.html a page. */
    private void makeDataFiles() throws IOException {
        for (Map<String, Object> advert : dataList("adverts")) {
            for (Object v : advert.values()) {
                String s = RecordStore.text(v);
                if (!s.startsWith("{server}/files/")) {
                    continue;
                }
                String name = s.substring("{server}/files/".length());
                Path f = filesDir.resolve(name);
                if (name.endsWith(".png")) {
                    Files.write(f, Png.solid(320, 120, name.hashCode()));
                } else if (name.endsWith(".html")) {
                    String title = RecordStore.text(advert.get("title"));
                    Files.write(f, ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + xml(title)
                            + "</title></head><body><h1>" + xml(title) + "</h1><p>"
                            + xml(RecordStore.text(advert.get("description"))) + "</p></body></html>")
                            .getBytes(StandardCharsets.UTF_8));
                }
            }
        }
    }

    // ---------------------------------------------------------------- command line

    /** java server.StandInServer [PORT [DATA_FILE]]: starts it, prints the URL and logs requests. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer server = args.length > 1 ? new StandInServer(Paths.get(args[1])) : new StandInServer();
        server.setVerbose(true);
        server.start(port);
        final StandInServer running = server;
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                running.stop();
            }
        }));
        System.out.println(server.url());
    }
}
