// Stand-in for the app's backend API server (no public server is available): a small in-memory
// HTTP server on loopback built on the JDK's com.sun.net.httpserver. Every path under /api/ is one
// ApiService method; the backup API's /postPaybyone is answered at the root. It also serves sample
// media (/media/...), simple web pages (/page/...) and the Facebook Graph "me" node (/graph/...); the Aliyun OSS
// object store listens on a port of its own (OssListener).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {

    /** One API endpoint: returns a {@link Reply} or the plain data of a successful reply. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Everything the server holds; tests read it directly. */
    public final State state = new State();
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private final OssListener oss;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        oss = new OssListener(state, pool);
        state.ossUrl = oss.rootUrl();
        state.seed(rootUrl());
        UserApi.register(this);
        VideoApi.register(this);
        ShortVideoApi.register(this);
        RewardApi.register(this);
    }

    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            s.http.start();
            System.out.println("[stand-in] backend listening on " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in backend", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String rootUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public String baseUrl() {
        return rootUrl() + "api/";
    }

    /** The OSS object store's root, "http://127.0.0.1:&lt;port&gt;/" (the app's oss.host setting). */
    public String ossUrl() {
        return state.ossUrl;
    }

    public void stop() {
        http.stop(0);
        try {
            oss.stop();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    /** The last login code sent to this e-mail address or mobile number (null if none). */
    public String lastCode(String emailOrMobile) {
        synchronized (state) {
            return state.codes.get(emailOrMobile);
        }
    }

    void route(String name, Handler h) {
        routes.put(name, h);
    }

    /** Registers one handler under several names (the "name families" of the API). */
    void route(Handler h, String... names) {
        for (String n : names) routes.put(n, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                api(ex, path.substring(5));
            } else if (path.equals("/postPaybyone")) {
                api(ex, "postPaybyone");
            } else if (path.startsWith("/media/")) {
                media(ex, path.substring(7));
            } else if (path.startsWith("/graph/")) {
                graph(ex, path.substring(path.lastIndexOf('/') + 1));
            } else if (path.startsWith("/page/")) {
                page(ex, path.substring(6));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String name) throws Exception {
        Req r = Req.parse(ex, name, readAll(ex.getRequestBody()), state, gson);
        Handler h = routes.get(name);
        Reply reply;
        if (h == null) {
            System.out.println("[stand-in] no endpoint: " + name + " " + r.params);
            reply = Reply.err(404, "No such endpoint: " + name);
        } else {
            Object out;
            synchronized (state) {
                state.requests.add(name);
                out = h.handle(r);
            }
            reply = out instanceof Reply ? (Reply) out : Reply.ok(out);
        }
        send(ex, 200, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** /media/&lt;name&gt;.png (a generated picture), /media/video/&lt;vid&gt;.mp4 (a generated video file). */
    private void media(HttpExchange ex, String name) throws IOException {
        byte[] body;
        String type;
        if (name.startsWith("video/") && name.endsWith(".mp4")) {
            String vid = name.substring(6, name.length() - 4);
            String auth = queryParam(ex, "playAuth");
            boolean valid;
            synchronized (state) {
                valid = auth == null || VideoApi.playAuthValid(state, vid, auth);
            }
            if (!valid) {
                send(ex, 403, "text/plain", "invalid or expired play auth".getBytes(StandardCharsets.UTF_8));
                return;
            }
            body = Media.mp4(vid);
            type = "video/mp4";
        } else if (name.endsWith(".png")) {
            body = Media.png(name.substring(0, name.length() - 4));
            type = "image/png";
        } else {
            send(ex, 404, "text/plain", "no such media".getBytes(StandardCharsets.UTF_8));
            return;
        }
        synchronized (state) {
            state.mediaFetches.add(name);
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] se = range.substring(6).split("-", -1);
            boolean suffix = se[0].trim().isEmpty(); // "bytes=-N": the last N bytes
            int start = suffix ? Math.max(0, body.length - Integer.parseInt(se[1].trim())) : Integer.parseInt(se[0].trim());
            int end = !suffix && se.length > 1 && !se[1].trim().isEmpty() ? Math.min(Integer.parseInt(se[1].trim()), body.length - 1) : body.length - 1;
            if (start >= body.length || start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
                send(ex, 416, type, new byte[0]);
                return;
            }
            byte[] part = new byte[end - start + 1];
            System.arraycopy(body, start, part, 0, part.length);
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + body.length);
            send(ex, 206, type, part);
            return;
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        send(ex, 200, type, body);
    }

    private static String queryParam(HttpExchange ex, String key) throws IOException {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return null;
        for (String pair : q.split("&")) {
            if (pair.startsWith(key + "=")) return java.net.URLDecoder.decode(pair.substring(key.length() + 1), "UTF-8");
        }
        return null;
    }

    /**
     * Facebook Graph API (/graph/&lt;version&gt;/me): the fields asked for of the account that owns the access token,
     * or the Graph error for an unknown token. Other nodes are unknown here.
     */
    private void graph(HttpExchange ex, String node) throws IOException {
        Map<String, Object> account;
        synchronized (state) {
            account = state.facebookAccounts.get(queryParam(ex, "access_token"));
        }
        Map<String, Object> out = new HashMap<>();
        int status = 200;
        if (!node.equals("me")) {
            status = 404;
            out.put("error", State.m("message", "Unknown path components: /" + node, "type", "OAuthException", "code", 2500));
        } else if (account == null) {
            status = 400;
            out.put("error", State.m("message", "Invalid OAuth access token.", "type", "OAuthException", "code", 190));
        } else {
            String fields = queryParam(ex, "fields");
            for (String f : (fields == null ? "id,name" : fields).split(",")) {
                if (account.containsKey(f)) out.put(f, account.get(f));
            }
        }
        send(ex, status, "application/json;charset=UTF-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** Simple web pages: ad landing pages and the PayPal checkout page of an order. */
    private void page(HttpExchange ex, String name) throws IOException {
        String html;
        if (name.startsWith("paypal")) {
            String q = ex.getRequestURI().getQuery();
            String orderId = q == null ? "" : q.replaceAll(".*orderId=([0-9]+).*", "$1");
            html = "<html><body><h1>PayPal checkout (stand-in)</h1><p>Order " + orderId + "</p>"
                    + "<a href=\"" + baseUrl() + "order/paypal/capture?orderId=" + orderId + "\">Pay</a></body></html>";
        } else if (name.startsWith("paybyone")) {
            // The Paybyone gateway page: shows the serial and amount posted to it; it takes no money.
            String form = java.net.URLDecoder.decode(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), "UTF-8");
            html = "<html><body><h1>Paybyone checkout (stand-in)</h1><p>" + form.replaceAll("(^|.*&)serial=([^&]*).*", "$2").replaceAll("[<>&\"]", "")
                    + " " + form.replaceAll("(^|.*&)amount=([^&]*).*", "$2").replaceAll("[<>&\"]", "") + "</p></body></html>";
        } else {
            html = "<html><body><h1>" + name.replaceAll("[<>&\"]", "") + "</h1><img src=\"/media/" + name.replaceAll("\\W", "") + ".png\"></body></html>";
        }
        send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean noBody = ex.getRequestMethod().equals("HEAD");
        if (noBody) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(status, noBody || body.length == 0 ? -1 : body.length);
        if (!noBody && body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** For manual runs: starts the server on the given port (default 8089) and keeps running. */
    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        Thread.currentThread().join();
    }
}
