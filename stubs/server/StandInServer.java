// A stand-in for the game's REST server (which can't be had): on loopback, it keeps users, redeem
// codes, redeem history and remote config (seeded from seed.json beside it, then kept in a store
// file) and answers the requests of cn.lorrolix.restful.service.* from them.
package server;

import api.ApiConfig;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Tables by name ("user", "redeem_code", "redeem_history", "remote_config"), rows in id order.
 * Requests: {@code /records/{table}} GET (query: filter=f,eq|neq|gt,v ANDed, order=f,desc|asc,
 * page=p,size 1-based, limit=offset,count) and POST; {@code /records/{table}/{id}} GET and PUT;
 * {@code /rank/{field} DESC/{userId}}. Every request needs the X-API-Key header.
 */
public final class StandInServer {

    static final Gson GSON = new Gson();

    final Map<String, List<JsonObject>> tables;
    final String apiKey;
    final File store;
    final HttpServer http;

    /** Port 0 takes a free port. */
    public StandInServer(int port, String apiKey, File store) throws IOException {
        this.apiKey = apiKey;
        this.store = store;
        try (Reader in = store.exists() ? new FileReader(store, UTF_8)
                : new InputStreamReader(StandInServer.class.getResourceAsStream("seed.json"), UTF_8)) {
            tables = GSON.fromJson(in, new TypeToken<Map<String, List<JsonObject>>>() {}.getType());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the port of api.properties, keeping its store at dataFile under the user's home. */
    public static void main(String[] args) throws IOException {
        Properties settings = ApiConfig.load();
        new StandInServer(Integer.parseInt(settings.getProperty("port")), settings.getProperty("apiKey"),
                new File(System.getProperty("user.home"), settings.getProperty("dataFile")));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String method = exchange.getRequestMethod();
        int status = 200;
        String answer = "";
        if (!apiKey.equals(exchange.getRequestHeaders().getFirst("X-API-Key"))) {
            status = 401;
        } else if (path[1].equals("rank")) {
            answer = String.valueOf(rank(path[2].split(" "), path[3]));
        } else {
            List<JsonObject> table = tables.get(path[2]);
            JsonObject row = path.length > 3 ? find(table, path[3]) : null;
            if (method.equals("POST")) {
                JsonObject added = body(exchange);
                added.addProperty("id", table.stream().mapToInt(r -> r.get("id").getAsInt()).max().orElse(0) + 1);
                table.add(added);
                save();
                answer = added.get("id").getAsString();
            } else if (path.length == 3) {
                answer = records(query(table, exchange.getRequestURI().getRawQuery()));
            } else if (row == null && (method.equals("PUT") || path[2].equals("user"))) {
                status = 404;
            } else if (method.equals("PUT")) {
                body(exchange).entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
                save();
                answer = row.get("id").getAsString();
            } else {
                // a user comes back bare, a redeem code as a list (empty when there is none)
                answer = path[2].equals("user") ? row.toString() : records(row == null ? List.of() : List.of(row));
            }
        }
        byte[] bytes = answer.getBytes(UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** The request's JSON, whatever its Content-Type says. */
    static JsonObject body(HttpExchange exchange) throws IOException {
        return JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), UTF_8)).getAsJsonObject();
    }

    static JsonObject find(List<JsonObject> table, String id) {
        return table.stream().filter(r -> r.get("id").getAsString().equals(id)).findFirst().orElse(null);
    }

    static String records(List<JsonObject> rows) {
        return "{\"records\":" + GSON.toJson(rows) + "}";
    }

    static double number(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    static boolean matches(JsonObject row, String field, String op, String value) {
        JsonElement stored = row.get(field);
        boolean equal = stored != null && !stored.isJsonNull() && stored.getAsString().equals(value);
        switch (op) {
            case "eq": return equal;
            case "neq": return !equal;
            case "gt": return number(row, field) > Double.parseDouble(value);
            default: throw new IllegalArgumentException(op);
        }
    }

    /** By the field's value, descending unless the direction is "asc"; equal values stay in id order. */
    static Comparator<JsonObject> order(String field, String direction) {
        Comparator<JsonObject> ascending = Comparator.comparingDouble(r -> number(r, field));
        return direction.equalsIgnoreCase("asc") ? ascending : ascending.reversed();
    }

    static List<JsonObject> query(List<JsonObject> table, String query) {
        Stream<JsonObject> rows = table.stream();
        int from = 0, count = -1;
        boolean limit = false;
        for (String part : query == null ? new String[0] : query.split("&")) {
            String[] pair = part.split("=", 2);
            String[] args = URLDecoder.decode(pair[1], UTF_8).split(",");
            switch (pair[0]) {
                case "filter": rows = rows.filter(r -> matches(r, args[0], args[1], args[2])); break;
                case "order": rows = rows.sorted(order(args[0], args[1])); break;
                case "page":
                    count = Integer.parseInt(args[1]);
                    from = (Integer.parseInt(args[0]) - 1) * count;
                    break;
                case "limit":
                    from = Integer.parseInt(args[0]);
                    count = Integer.parseInt(args[1]);
                    limit = true;
                    break;
            }
        }
        List<JsonObject> list = rows.collect(Collectors.toList());
        if (count < 0) return list;
        // An offset past the end goes round: the matching asks at random offsets up to 5000,
        // meant for a server with many more players than this one keeps.
        if (limit && from >= list.size() && !list.isEmpty()) {
            return IntStream.range(from, from + count).mapToObj(i -> list.get(i % list.size())).collect(Collectors.toList());
        }
        return list.subList(Math.min(from, list.size()), Math.min(from + count, list.size()));
    }

    /**
     * 1-based position of the user in the field's order among the players the leaderboard lists
     * (cheaters left out, except the user).
     */
    int rank(String[] order, String userId) {
        List<JsonObject> users = tables.get("user");
        JsonObject user = find(users, userId);
        return users.stream().filter(u -> u == user || !matches(u, "crack", "eq", "1"))
                .sorted(order(order[0], order[1])).collect(Collectors.toList()).indexOf(user) + 1;
    }

    void save() throws IOException {
        store.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(store.toPath(), GSON.toJson(tables));
    }
}
