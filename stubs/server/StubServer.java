// Stand-in for the app's servers (app-server.example, publisher.example, reports.example), which can't be
// reached from here: plain JDK HTTPS on 127.0.0.1:443 with the self-signed certificate in server.p12. The
// JVM reaches it under those names through -Djdk.net.hosts.file=stubs/server/hosts and trusts it through
// -Djavax.net.ssl.trustStore=stubs/server/server.p12 (password changeit). Answers come from data/ and
// images/, filtered by the request; POST bodies are logged and kept in `posts`.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    /** "path body" of every POST, in order. */
    public static final List<String> posts = Collections.synchronizedList(new ArrayList<>());
    private static final File DIR = new File(System.getProperty("stub.server.dir", "stubs/server"));
    private static HttpsServer server;

    public static synchronized void start(int port) throws Exception {
        if (server != null) return;
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(new File(DIR, "server.p12"))) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", StubServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if ("POST".equals(ex.getRequestMethod())) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                posts.add(path + " " + body);
                System.out.println("stub server: POST " + ex.getRequestHeaders().getFirst("Host") + path + " " + body);
                reply(ex, 200, "OK".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/Greeting/category.php")) {
                reply(ex, 200, Files.readAllBytes(new File(DIR, "data/category.json").toPath()));
            } else if (path.equals("/Greeting/greetings.php")) {
                reply(ex, 200, greetings(ex.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/data/AppsData/AppsList/apps3.json")) {
                reply(ex, 200, Files.readAllBytes(new File(DIR, "data/apps3.json").toPath()));
            } else {
                File image = new File(DIR, "images/" + new File(path).getName());
                if (path.contains("/images/") && image.isFile()) reply(ex, 200, Files.readAllBytes(image.toPath()));
                else reply(ex, 404, new byte[0]);
            }
        } catch (Exception e) {
            reply(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The first `count` cards of category `cat` in data/greetings.tsv, as {"Greetings":[{"imgurl":...}]}. */
    static String greetings(String query) throws Exception {
        String cat = "";
        int count = Integer.MAX_VALUE;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
            if (kv[0].equals("cat")) cat = value;
            if (kv[0].equals("count")) count = Integer.parseInt(value);
        }
        List<String> items = new ArrayList<>();
        for (String line : Files.readAllLines(new File(DIR, "data/greetings.tsv").toPath())) {
            String[] cols = line.split("\t");
            if (cols.length == 2 && cols[0].equals(cat) && items.size() < count) items.add("{\"imgurl\":\"" + cols[1] + "\"}");
        }
        return "{\"Greetings\":[" + String.join(",", items) + "]}";
    }

    static void reply(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 443);
        System.out.println("stub server listening on 127.0.0.1:" + (args.length > 0 ? args[0] : "443"));
    }
}
