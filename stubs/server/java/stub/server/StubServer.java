/*
 * Serves HTTP requests on 127.0.0.1. It strips leading slashes and a mapi/ or app/ prefix from the
 * path, then hands the request to the action registered under that name with on(). Paths under
 * /files/ return either an uploaded file from the temp folder or a small generated PNG, JPEG, PDF
 * or text body, and a few page paths get a plain HTML page. Each request becomes a Req whose
 * fields come from the query string and then from a form or multipart body, with get() falling
 * back to a header of the same name; multipart file parts are written to the temp folder. Unless
 * the action is in AccountActions.PUBLIC, the token must map to a user, and the token lookup and
 * the action both run while holding the Store's lock. A Fail becomes a status-0 reply carrying its
 * code and message, a RuntimeException becomes a 500 reply, and stop() halts the listener and its
 * four-thread pool and deletes the uploads.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Stand-in for the company's backend, which can't be had here. It serves every action the app
 * calls (POST or GET on /mapi/&lt;action&gt;, plus the pre-boarding portal files) from an in-memory
 * store seeded from stub-server-seed.json, on loopback only. Request fields are read from the
 * form or multipart body (or query string), falling back to the request header of the same name.
 * Uploaded files are kept in a temp folder and served back under /files/up/; the files the app
 * downloads (note pages, PDFs, videos, pictures) are small files generated under /files/gen/.
 */
public class StubServer {

    public static final int DEFAULT_PORT = 8765;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private HttpServer http;
    final Store store;
    final Path uploads;
    int port;
    private final Map<String, Action> actions = new HashMap<>();

    /** One action: reads the request, changes or reads the store, returns the reply. */
    interface Action {
        JsonObject run(Req r) throws Fail;
    }

    /** An error reply: status 0 with the code and message. */
    static class Fail extends Exception {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public StubServer() {
        store = new Store();
        try {
            uploads = Files.createTempDirectory("stub-server-files");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        AccountActions.register(this);
        LearningActions.register(this);
        CommunityActions.register(this);
    }

    void on(String name, Action action) {
        actions.put(name, action);
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer();
        server.listen(port);
        return server;
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
            http = null;
        }
        // The uploads live as long as the server.
        try (java.util.stream.Stream<Path> files = Files.list(uploads)) {
            files.forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // the temp folder is left to the system
        }
        uploads.toFile().delete();
    }

    public int getPort() {
        return port;
    }

    /** The server's own address, as the app's base_api_url holds it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** The one-time password last issued to a user (sent by SMS on the real backend). */
    public String otpFor(String usernameOrMobile) {
        JsonObject u = store.findUser(usernameOrMobile);
        return u == null || !u.has("otp") ? null : u.get("otp").getAsString();
    }

    public Store getStore() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = start(port);
        System.out.println("Stand-in server on " + server.baseUrl() + " (Ctrl-C stops it)");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            String name = path.replaceFirst("^/+", "").replaceFirst("^mapi/", "").replaceFirst("^app/", "");
            Action action = actions.get(name);
            if (action == null) {
                if (path.matches("/(AboutUs|Embed|Chat|live|mapi/.*view|app/product_detail).*")) {
                    send(ex, 200, "text/html; charset=utf-8", page(path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 404, "application/json", json(fail(404, "Unknown action " + name)));
                }
                return;
            }
            Req r = new Req(this, ex);
            JsonObject reply;
            try {
                // The session is looked up under the store's lock too, as logins and log-outs
                // change it there.
                synchronized (store) {
                    if (!AccountActions.PUBLIC.contains(name)) {
                        r.user = store.userForToken(r.get("token"));
                        if (r.user == null) {
                            throw new Fail(108, "Your session has expired. Please log in again.");
                        }
                    }
                    reply = action.run(r);
                }
            } catch (Fail f) {
                reply = fail(f.code, f.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8", json(reply));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", json(fail(500, "Server error: " + e)));
        } finally {
            ex.close();
        }
    }

    static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static byte[] json(JsonObject o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private String page(String path) {
        return "<html><body><h3>" + path.replaceAll("[<>&]", "") + "</h3><p>Page of the stand-in server.</p></body></html>";
    }

    /** up/NAME is an uploaded file; gen/NAME is generated from its extension. */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        name = URLDecoder.decode(name, StandardCharsets.UTF_8);
        if (name.contains("..")) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        if (name.startsWith("up/")) {
            Path p = uploads.resolve(name.substring(3));
            if (Files.exists(p)) {
                send(ex, 200, type(ext), Files.readAllBytes(p));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
            return;
        }
        send(ex, 200, type(ext), generate(name, ext));
    }

    static String type(String ext) {
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "pdf": return "application/pdf";
            case "mp4": return "video/mp4";
            case "html": return "text/html";
            default: return "application/octet-stream";
        }
    }

    static byte[] generate(String name, String ext) throws IOException {
        if (ext.equals("png") || ext.equals("jpg") || ext.equals("jpeg")) {
            BufferedImage img = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0x303F9F + Math.abs(name.hashCode() % 0x7F7F)));
            g.fillRect(0, 0, 120, 160);
            g.setColor(Color.WHITE);
            g.drawString(name.replaceAll(".*/", ""), 4, 80);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, ext.equals("png") ? "png" : "jpg", out);
            return out.toByteArray();
        }
        if (ext.equals("pdf")) {
            String text = "BT /F1 18 Tf 40 700 Td (" + name.replaceAll("[()\\\\]", "") + ") Tj ET";
            String[] objs = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                    "<</Type/Page/Parent 2 0 R/MediaBox[0 0 612 792]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                    "<</Length " + text.length() + ">>stream\n" + text + "\nendstream",
                    "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
            StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
            for (int i = 0; i < objs.length; i++) {
                xref.append(String.format("%010d 00000 n \n", pdf.length()));
                pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
            }
            int start = pdf.length();
            pdf.append(xref).append("trailer<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
            return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
        }
        // Videos and other files: a small placeholder body carrying the name.
        return ("stand-in file " + name + "\n").getBytes(StandardCharsets.UTF_8);
    }

    /** One request: its fields (query, form or multipart parts), headers and uploaded files. */
    static class Req {
        final StubServer server;
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, String> files = new LinkedHashMap<>();
        final HttpExchange ex;
        JsonObject user;

        Req(StubServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.ex = ex;
            parseForm(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
                } catch (IllegalArgumentException e) {
                    fields.put(k, v);
                }
            }
        }

        private void parseMultipart(byte[] body, String boundary) throws IOException {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, start);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataEnd = next - 2;
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
                String name = head.replaceFirst("(?s).*\\bname=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=\"")) {
                    String file = head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1").replaceAll(".*[/\\\\]", "");
                    String stored = System.nanoTime() + "-" + file.replaceAll("[^A-Za-z0-9._-]", "_");
                    Files.write(server.uploads.resolve(stored), data);
                    files.put(name, "up/" + stored);
                } else {
                    fields.put(name, new String(data, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = from; i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) {
                    if (a[i + j] != b[j]) continue outer;
                }
                return i;
            }
            return -1;
        }

        /** The field from the body or query, else the request header of that name; trimmed. */
        String get(String name) {
            String v = fields.get(name);
            if (v == null) v = ex.getRequestHeaders().getFirst(name);
            return v == null ? null : v.trim();
        }

        String get(String name, String fallback) {
            String v = get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        String need(String name) throws Fail {
            String v = get(name);
            if (v == null || v.isEmpty()) throw new Fail(101, name + " is required");
            return v;
        }

        int num(String name, int fallback) {
            try {
                return Integer.parseInt(get(name, "" + fallback));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String uid() {
            return Store.s(user, "id");
        }

        String base() {
            return server.baseUrl();
        }

        /** The uploaded files' paths under /files/, in field order (file1, file2 …). */
        java.util.List<String> uploaded() {
            return new java.util.ArrayList<>(files.values());
        }
    }
}
