// Stand-in for the provider's server, written for this project: the real one can't be had, so
// this small HTTP server answers the player_api.php actions the app calls from a JSON data file
// (stubs/server/catalog.json) and records the cloud favourite POSTs it receives.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProviderStubServer {
    /** The form fields of each POST to /cloud_favourite, in the order they came. */
    public final List<Map<String, String>> favouritePosts = Collections.synchronizedList(new ArrayList<>());
    private final JsonObject data;
    private final HttpServer server;

    public ProviderStubServer(Path dataFile, int port) throws IOException {
        data = new Gson().fromJson(Files.readString(dataFile), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/player_api.php", this::answerApi);
        server.createContext("/cloud_favourite", this::recordFavourite);
    }

    /** Starts serving and returns the base URL, e.g. http://localhost:8080. */
    public String start() {
        server.start();
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answerApi(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        JsonObject user = data.getAsJsonObject("user_info");
        if (!user.get("username").getAsString().equals(query.get("username"))
                || !user.get("password").getAsString().equals(query.get("password"))) {
            reply(exchange, 401, "{\"user_info\":{\"auth\":0}}");
            return;
        }
        String action = String.valueOf(query.get("action"));
        JsonElement answer;
        switch (action) {
            case "get_vod_streams":
                answer = data.get("vod_streams");
                break;
            case "get_series":
                answer = data.get("series");
                break;
            case "get_series_info":
                answer = data.getAsJsonObject("series_info").get(String.valueOf(query.get("series_id")));
                break;
            default:
                answer = user;
        }
        reply(exchange, answer == null ? 404 : 200, answer == null ? "{}" : answer.toString());
    }

    private void recordFavourite(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher boundary = Pattern.compile("boundary=(\\S+)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
        Map<String, String> fields = new HashMap<>();
        if (boundary.find()) {
            for (String part : body.split("--" + Pattern.quote(boundary.group(1)))) {
                Matcher field = Pattern.compile("name=\"([^\"]*)\"[^\\n]*\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n(.*?)\\r?\\n$", Pattern.DOTALL).matcher(part);
                if (field.find()) {
                    fields.put(field.group(1), field.group(2));
                }
            }
        }
        favouritePosts.add(fields);
        reply(exchange, 200, "{\"status\":\"ok\"}");
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server on its own: java server.ProviderStubServer [port] [data file]. */
    public static void main(String[] args) throws IOException {
        ProviderStubServer stub = new ProviderStubServer(Paths.get(args.length > 1 ? args[1] : "stubs/server/catalog.json"),
                args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Provider stub server at " + stub.start());
    }
}
