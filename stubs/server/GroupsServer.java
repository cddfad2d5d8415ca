/*
 * Stand-in for the app's server, which nothing here serves: a small working replacement written
 * from ApiService and the models' callers. It answers the POST form requests Api/getAds4,
 * Api/GetGroups4 and Api/AddGroups4 with JSON, from the data file named on the command line
 * (stubs/server/groups.json by default), on 127.0.0.1 and the port given after it (8080 by default).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupsServer {
    private final JsonObject settings;
    private final int pageSize;
    private final List<String> blockedWords = new ArrayList<>();
    /** Newest first; each group keeps its category beside name, subtitle and link. */
    private final List<JsonObject> groups = new ArrayList<>();
    private final HttpServer http;

    public GroupsServer(String dataFile, int port) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        settings = data.getAsJsonObject("settings");
        pageSize = data.get("pageSize").getAsInt();
        for (JsonElement word : data.getAsJsonArray("blocked")) {
            blockedWords.add(word.getAsString().toLowerCase());
        }
        for (JsonElement group : data.getAsJsonArray("groups")) {
            groups.add(group.getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/Api/getAds4", exchange -> answer(exchange, settings));
        http.createContext("/Api/GetGroups4", exchange -> answer(exchange, page(form(exchange))));
        http.createContext("/Api/AddGroups4", exchange -> answer(exchange, add(form(exchange))));
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The groups from offset "limit" on, of one category when group_category is sent. */
    private synchronized JsonObject page(Map<String, String> fields) {
        String limit = fields.getOrDefault("limit", "");
        int offset = limit.isEmpty() ? 0 : Integer.parseInt(limit);
        String category = fields.get("group_category");
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject group : groups) {
            if (category == null || category.equals(group.get("category").getAsString())) {
                chosen.add(group);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(offset + pageSize, chosen.size()); i++) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"name", "subtitle", "link"}) {
                item.add(key, chosen.get(i).get(key));
            }
            page.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("groups", page);
        answer.addProperty("limit", String.valueOf(offset + page.size()));
        return answer;
    }

    /** Stores the group, newest first, unless its name holds a blocked word. */
    private synchronized JsonObject add(Map<String, String> fields) {
        String name = fields.getOrDefault("group_name", "");
        boolean blocked = false;
        for (String word : name.toLowerCase().split("\\s+")) {
            blocked |= blockedWords.contains(word);
        }
        if (!blocked) {
            JsonObject group = new JsonObject();
            group.addProperty("name", name);
            group.addProperty("subtitle", fields.get("group_category"));
            group.addProperty("link", fields.get("group_link"));
            group.addProperty("category", fields.get("group_category"));
            groups.add(0, group);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", String.valueOf(!blocked));
        return answer;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void answer(HttpExchange exchange, JsonObject json) throws IOException {
        byte[] body = new Gson().toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        GroupsServer server = new GroupsServer(args.length > 0 ? args[0] : "stubs/server/groups.json",
                args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Group server stand-in on http://127.0.0.1:" + server.port() + "/");
    }
}
