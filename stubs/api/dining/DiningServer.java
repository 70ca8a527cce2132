package dining;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the dining web API that the app reads its menus from: a small HTTP server on this
 * machine's loopback that answers from a data file (stubs/api/menus.json) of a few days' menus of
 * one location.
 * GET /location/{key}/periods?date=yyyy-MM-dd lists the day's meal periods (id, name,
 * sort_order), empty for a day without menus; GET /periods/{id}?date=yyyy-MM-dd gives one period's
 * menu as {"menu": {"periods": {"categories": [...]}}}. An unknown location or period gets 404.
 */
public final class DiningServer implements HttpHandler {
    public final JsonObject data;

    public DiningServer(JsonObject data) {
        this.data = data;
    }

    public static HttpServer start(int port) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/api/menus.json"))) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        // The server binds to loopback only; a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new DiningServer(data));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8642);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // The path starts with "/", so split gives an empty first element and the names sit at
        // indexes 1 to 3.
        String[] path = exchange.getRequestURI().getPath().split("/");
        String query = exchange.getRequestURI().getQuery();
        // Only a query that starts with date= is read, and all of the rest becomes the day; any
        // other query matches no day.
        String day = query != null && query.startsWith("date=") ? query.substring(5) : "";
        // The data file must hold a days object and a location string, or handle throws.
        JsonObject days = data.getAsJsonObject("days");
        // A day missing from the file gives an empty array: the period list comes back as [] with
        // 200, and any period id gets 404.
        JsonArray periods = days.has(day) ? days.getAsJsonArray(day) : new JsonArray();
        JsonElement answer = null;
        if (path.length == 4 && path[1].equals("location") && path[3].equals("periods")
                && path[2].equals(data.get("location").getAsString())) {
            JsonArray list = new JsonArray();
            for (JsonElement period : periods) {
                JsonObject entry = new JsonObject();
                for (String key : new String[]{"id", "name", "sort_order"}) {
                    entry.add(key, period.getAsJsonObject().get(key));
                }
                list.add(entry);
            }
            answer = list;
        } else if (path.length == 3 && path[1].equals("periods")) {
            // There is no break here, so if ids repeat, the last matching period wins.
            for (JsonElement period : periods) {
                if (period.getAsJsonObject().get("id").getAsString().equals(path[2])) {
                    JsonObject categories = new JsonObject();
                    categories.add("categories", period.getAsJsonObject().get("categories"));
                    JsonObject menu = new JsonObject();
                    menu.add("periods", categories);
                    JsonObject response = new JsonObject();
                    response.add("menu", menu);
                    answer = response;
                }
            }
        }
        byte[] body = (answer == null ? "{\"error\":\"not found\"}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // The length is the count of UTF-8 bytes rather than characters, and the 404 body is JSON
        // as well.
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
