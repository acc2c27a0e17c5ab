// Stand-in for the jokes, report and web-page servers: a small local HTTP server on 127.0.0.1
// (see README). Started by the tests, by the README's start command, or by main.
// GET /jokes?page=N&pageSize=M gives page N of the jokes data file; /terms, /licenses and /help
// give small HTML pages; any other request is answered "ok". Every request is recorded.
package localserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class StubServer {

    private final HttpServer server;
    private final List<String> jokes;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private StubServer(HttpServer server, List<String> jokes) {
        this.server = server;
        this.jokes = jokes;
    }

    public static StubServer start(int port, File jokesFile) throws IOException {
        String[] jokes;
        try (Reader reader = Files.newBufferedReader(jokesFile.toPath(), StandardCharsets.UTF_8)) {
            jokes = new Gson().fromJson(reader, String[].class);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer stub = new StubServer(http, Arrays.asList(jokes));
        http.createContext("/", stub::handle);
        http.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            in.readAllBytes();
        }
        requests.add(exchange.getRequestURI().toString());
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        if (path.equals("/jokes")) {
            reply(exchange, "application/json", jokesPage(param(query, "page", 1), param(query, "pageSize", 10)));
        } else if (path.equals("/terms")) {
            reply(exchange, "text/html", page("Terms and Conditions", "These are the terms of use of the app."));
        } else if (path.equals("/licenses")) {
            reply(exchange, "text/html", page("Open-source licences", "The app uses open-source libraries under their own licences."));
        } else if (path.equals("/help")) {
            reply(exchange, "text/html", page("Help", "Swipe left and right to read the jokes."));
        } else {
            reply(exchange, "text/plain", "ok");
        }
    }

    private String jokesPage(int page, int pageSize) {
        int from = Math.min(Math.max(page - 1, 0) * Math.max(pageSize, 0), jokes.size());
        int to = Math.min(from + Math.max(pageSize, 0), jokes.size());
        List<Map<String, String>> list = new ArrayList<>();
        for (String joke : jokes.subList(from, to)) {
            list.add(Collections.singletonMap("jokeContent", joke));
        }
        return new Gson().toJson(Collections.singletonMap("data", Collections.singletonMap("jokes", list)));
    }

    private static int param(String query, String name, int def) {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    try {
                        return Integer.parseInt(kv[1]);
                    } catch (NumberFormatException e) {
                        return def;
                    }
                }
            }
        }
        return def;
    }

    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
    }

    private static void reply(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File file = new File(args.length > 1 ? args[1] : "stubs/jokes.json");
        System.out.println("Stub server on " + start(port, file).url());
    }
}
