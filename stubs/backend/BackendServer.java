/*
 * Backend replacement: stands in for the two outside hosts the app calls (Utills): the community
 * host's /ynjson/ API (accounts, news, weekly information) and the www host's /cmsapi/ API (fun-time
 * lists, recommendations, terms, feedback). Written from the app's callers (com.dalrino.task.*,
 * Utills and the screens that call them), not from the real service. The app keeps its https URLs:
 * the JVM maps both host names to 127.0.0.1 (a hosts file the build writes) and trusts the
 * self-signed certificate the build makes (target/backend.jks, target/truststore.jks).
 *
 * Accounts live in memory (seeded from data/accounts.json); content is read from the data files
 * under stubs/backend/data (system property backend.data) on each request.
 * Run on its own: main (serves until killed); in-process from the tests: start().
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {

    static final String COMMUNITY = "https://community.kids-portal.example";
    static final String CMS = "https://www.kids-portal.example";
    static final String JSON_TYPE = "application/json; charset=utf-8";

    private static final char[] PASSWORD = "changeit".toCharArray();
    // Set once the port is bound, so a second copy of this class (another class loader in the same
    // JVM, e.g. another Robolectric sandbox) does not try to bind 443 again.
    private static final String STARTED_PROPERTY = "backend.started";

    private static final Pattern CATEGORIES = Pattern.compile("/ynjson/news/get-categories/([^/]+)");
    private static final Pattern NEWS = Pattern.compile("/ynjson/news/get-news/([^/]+)");
    private static final Pattern FUNTIME = Pattern.compile("/cmsapi/funtime/get-([a-z0-9]+)\\.asp");
    private static final Pattern RECOMMENDED = Pattern.compile("/cmsapi/recommended/([a-z0-9]+)\\.asp");
    private static final Pattern TERMS = Pattern.compile("/cmsapi/terms/([a-z]+)app\\.htm");
    private static final Pattern UPLOAD = Pattern.compile("/uploads/([a-z0-9.-]+)");

    private static HttpsServer server;
    private static Accounts accounts;
    private static Content content;

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("backend replacement listening on https://" + address() + ":443 (data: "
                + dataDir().toAbsolutePath() + ")");
        new CountDownLatch(1).await();
    }

    /** Starts the server once (later calls return at once); returns when it is listening. */
    public static synchronized void start() {
        if (server != null || System.getProperty(STARTED_PROPERTY) != null) {
            return;
        }
        accounts = new Accounts(dataDir().resolve("accounts.json"));
        content = new Content();
        // Created and started from a daemon thread: the server's dispatcher thread inherits that,
        // so an in-process server never keeps the test JVM alive.
        FutureTask<HttpsServer> task = new FutureTask<>(BackendServer::listen);
        Thread thread = new Thread(task, "backend-start");
        thread.setDaemon(true);
        thread.start();
        try {
            server = task.get();
        } catch (ExecutionException e) {
            throw new IllegalStateException("backend replacement did not start on " + address()
                    + ":443 (in use by another run? give each run its own -Dbackend.ip=127.0.0.N)", e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("interrupted while starting the backend replacement", e);
        }
        System.setProperty(STARTED_PROPERTY, "https://" + address() + ":443");
    }

    /** The feedback messages received so far (email, message, app, cat, received). */
    public static List<Map<String, String>> feedback() {
        return content == null ? new ArrayList<>() : content.feedback();
    }

    /** The loopback address the host names are mapped to (the build's hosts file). */
    private static String address() {
        return System.getProperty("backend.address", "127.0.0.1");
    }

    private static HttpsServer listen() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(keyStoreFile(), PASSWORD);
        // The JDK's own TLS provider, whatever other providers the test environment installs.
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keyManagers.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress(address(), 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread worker = new Thread(runnable, "backend-worker");
            worker.setDaemon(true);
            return worker;
        }));
        https.createContext("/", BackendServer::handle);
        https.start();
        return https;
    }

    // backend.keystore if set; else next to the truststore the JVM was given (the build puts both
    // in its build directory); else target/backend.jks.
    private static File keyStoreFile() {
        String path = System.getProperty("backend.keystore");
        if (path == null) {
            String trustStore = System.getProperty("javax.net.ssl.trustStore");
            File sibling = trustStore == null ? null : new File(new File(trustStore).getAbsoluteFile().getParentFile(), "backend.jks");
            path = sibling != null && sibling.isFile() ? sibling.getPath() : "target/backend.jks";
        }
        return new File(path);
    }

    static Path dataDir() {
        return Paths.get(System.getProperty("backend.data", "stubs/backend/data"));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Reply reply;
            try {
                reply = route(Request.read(exchange));
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.json(500, error("Server error: " + e));
            }
            Headers headers = exchange.getResponseHeaders();
            headers.set("Content-Type", reply.type);
            for (Map.Entry<String, String> header : reply.headers.entrySet()) {
                headers.add(header.getKey(), header.getValue());
            }
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
            if (!head && reply.body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private static Reply route(Request request) {
        String path = request.path;
        String lower = path.toLowerCase(Locale.ROOT);
        Matcher m;
        Reply reply = null;
        if (lower.startsWith("/ynjson/account/")) {
            reply = accounts.handle(lower.substring("/ynjson/account/".length()), request);
        } else if ((m = CATEGORIES.matcher(path)).matches()) {
            reply = content.newsCategories(m.group(1));
        } else if ((m = NEWS.matcher(path)).matches()) {
            reply = content.news(m.group(1));
        } else if (lower.equals("/ynjson/week/get-weeks")) {
            reply = content.weeks();
        } else if (lower.equals("/ynjson/week/get-week-zero")) {
            reply = content.weekZero();
        } else if ((m = FUNTIME.matcher(lower)).matches()) {
            reply = content.funtime(m.group(1));
        } else if ((m = RECOMMENDED.matcher(lower)).matches()) {
            reply = content.recommended(m.group(1));
        } else if ((m = TERMS.matcher(lower)).matches()) {
            reply = content.terms(m.group(1));
        } else if (lower.equals("/cmsapi/feedback/feedback.htm")) {
            reply = content.feedback(request);
        } else if ((m = UPLOAD.matcher(lower)).matches()) {
            reply = accounts.image(m.group(1));
        } else if (lower.startsWith("/images/")) {
            reply = new Reply(200, "image/png", png(path));
        }
        return reply != null ? reply : Reply.json(404, error("Not found: " + path));
    }

    static Map<String, Object> error(String message) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("error_code", 1);
        map.put("error_message", message);
        return map;
    }

    // A small picture for the image URLs in the data files; its colour depends on the path.
    private static byte[] png(String path) {
        int rgb = (path.hashCode() & 0xFFFFFF) | 0x404040;
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, (x / 16 + y / 16) % 2 == 0 ? rgb : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A file part of a multipart request. */
    static final class Upload {
        final String fileName;
        final byte[] data;

        Upload(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    /** One request: method, path (slashes collapsed), query and body parameters, file parts. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Upload> files = new HashMap<>();

        private Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        String param(String name) {
            return params.get(name);
        }

        static Request read(HttpExchange exchange) throws IOException {
            URI uri = exchange.getRequestURI();
            // "//ynjson/account/edit?" (Utills.EDIT_PROFILE_URL) parses as a URI with an authority,
            // so the path is taken from the request text and repeated slashes are collapsed.
            String target = uri.toString();
            int cut = target.indexOf('?');
            String path = cut < 0 ? target : target.substring(0, cut);
            if (path.matches("(?i)https?://.*")) {
                int slash = path.indexOf('/', path.indexOf("//") + 2);
                path = slash < 0 ? "/" : path.substring(slash);
            }
            path = path.replaceAll("/{2,}", "/");
            Request request = new Request(exchange.getRequestMethod(), decode(path, StandardCharsets.UTF_8));
            request.readForm(uri.getRawQuery());

            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String lowerType = type == null ? "" : type.toLowerCase(Locale.ROOT);
            if (lowerType.startsWith("application/x-www-form-urlencoded")) {
                request.readForm(new String(body, StandardCharsets.ISO_8859_1));
            } else if (lowerType.startsWith("multipart/form-data")) {
                request.readMultipart(body, parameter(type, "boundary"));
            }
            return request;
        }

        private void readForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(decode(name, StandardCharsets.UTF_8), decode(value, StandardCharsets.UTF_8));
            }
        }

        private static String decode(String text, Charset charset) {
            try {
                return URLDecoder.decode(text, charset);
            } catch (IllegalArgumentException e) {
                return text;
            }
        }

        // multipart/form-data as Apache httpmime's MultipartEntity sends it: text parts become
        // parameters, parts with a filename become uploads.
        private void readMultipart(byte[] body, String boundary) {
            if (boundary == null) {
                return;
            }
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int partStart = start + delimiter.length;
                if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                    return;
                }
                partStart = skipLineBreak(body, partStart);
                int next = indexOf(body, delimiter, partStart);
                if (next < 0) {
                    return;
                }
                int partEnd = next;
                if (partEnd >= 2 && body[partEnd - 2] == '\r' && body[partEnd - 1] == '\n') {
                    partEnd -= 2;
                } else if (partEnd >= 1 && body[partEnd - 1] == '\n') {
                    partEnd -= 1;
                }
                readPart(body, partStart, partEnd);
                start = next;
            }
        }

        private void readPart(byte[] body, int from, int to) {
            byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int split = indexOf(body, headerEnd, from);
            if (split < 0 || split > to) {
                return;
            }
            String name = null;
            String fileName = null;
            Charset charset = StandardCharsets.UTF_8;
            for (String line : new String(body, from, split - from, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String header = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String value = line.substring(colon + 1).trim();
                if (header.equals("content-disposition")) {
                    name = parameter(value, "name");
                    fileName = parameter(value, "filename");
                } else if (header.equals("content-type")) {
                    String declared = parameter(value, "charset");
                    if (declared != null && Charset.isSupported(declared)) {
                        charset = Charset.forName(declared);
                    }
                }
            }
            if (name == null) {
                return;
            }
            int dataStart = split + headerEnd.length;
            byte[] data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, to));
            if (fileName != null) {
                files.put(name, new Upload(fileName, data));
            } else {
                params.put(name, new String(data, charset));
            }
        }

        private static int skipLineBreak(byte[] body, int at) {
            if (at < body.length && body[at] == '\r') {
                at++;
            }
            if (at < body.length && body[at] == '\n') {
                at++;
            }
            return at;
        }

        private static int indexOf(byte[] data, byte[] find, int from) {
            outer:
            for (int i = from; i <= data.length - find.length; i++) {
                for (int j = 0; j < find.length; j++) {
                    if (data[i + j] != find[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        // A parameter of a header value such as: form-data; name="image"; filename="a.png"
        private static String parameter(String headerValue, String name) {
            Matcher m = Pattern.compile("(?i)(?:^|;)\\s*" + Pattern.quote(name) + "=(\"([^\"]*)\"|[^;\\s]*)").matcher(headerValue);
            if (!m.find()) {
                return null;
            }
            return m.group(2) != null ? m.group(2) : m.group(1);
        }
    }

    /** A reply: status, content type, body and extra headers. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(Object value) {
            return json(200, value);
        }

        static Reply json(int status, Object value) {
            return new Reply(status, JSON_TYPE, GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String title, String text) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><p>" + text + "</p></body></html>";
            return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    // Numbers read from the data files stay Long or Double, so whole numbers are written back whole.
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    static Object readData(Path file) {
        try {
            return GSON.fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), Object.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
