/*
 * Stand-in for the shop's REST server, which can't be had here: a small working replacement written
 * from the calls that the app declares in RetroNetWorks/ApiService. Its catalogue starts from
 * catalogue.json beside this file; members, tokens and carts live in memory. It binds 127.0.0.1
 * only. Run it on its own as the README says; the tests and the start example start it in-process.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShopServer {
    private static final String DENIED = "Authorization has been denied for this request.";
    private static final String NO_RESOURCE = "No HTTP resource was found that matches the request URI.";

    private final HttpServer http;
    private final JsonObject catalogue;
    private final List<JsonObject> members = new ArrayList<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final List<JsonObject> cartLines = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextMemberId = 1;
    private int nextLineId = 1;

    /** One reply: its status, body and whether that body is JSON or plain text. */
    private static class Reply {
        final int code;
        final String body;
        final boolean json;

        Reply(int code, String body, boolean json) {
            this.code = code;
            this.body = body;
            this.json = json;
        }
    }

    private ShopServer(int port) throws IOException {
        try (InputStreamReader in = new InputStreamReader(
                ShopServer.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = new Gson().fromJson(in, JsonObject.class);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server on the given port of 127.0.0.1; 0 takes a free one. */
    public static ShopServer start(int port) throws IOException {
        ShopServer server = new ShopServer(port);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop server replacement listening at " + server.url());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(exchange);
        } catch (RuntimeException e) {
            reply = message(500, "An error has occurred.");
        }
        byte[] body = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                (reply.json ? "application/json" : "text/plain") + "; charset=utf-8");
        exchange.sendResponseHeaders(reply.code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Reply route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().toLowerCase(Locale.ROOT);
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(method) || "PUT".equals(method)) {
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        String route = method + " " + path;
        switch (route) {
            case "POST /api/members":
                return register(params);
            case "POST /token":
                return login(params);
            case "GET /api/categories":
                return json(200, list("categories"));
            case "GET /api/joitm/itemsbysubcat":
                return json(200, where("items", "SubCatID", params.get("id")));
            case "GET /api/banner/getall":
                return json(200, list("banners"));
            case "GET /api/packages/getall":
                return json(200, packages());
            case "GET /api/onsale":
                return json(200, withItems("onSale", "Name", "Description", "Masurement", "Qty", "Rate", "ItmPic",
                        "MinOdrQty", "MaxOdrQty"));
            case "GET /api/hotitems":
                return json(200, withItems("hotItems", "Name", "Description", "Qty", "Rate", "ItmPic", "Stars",
                        "MinOdrQty", "MaxOdrQty", "RoyaltyPoints"));
            case "GET /api/packages/getitemsofpkg":
                return json(200, packageItems(params.get("pkgid")));
            default:
                break;
        }
        if ("GET".equals(method) && path.startsWith("/api/subcats/")) {
            return json(200, where("subcategories", "CatID", path.substring("/api/subcats/".length())));
        }
        if ("GET".equals(method) && path.startsWith("/api/joitm/")) {
            JsonObject item = find("items", path.substring("/api/joitm/".length()));
            return item == null ? message(404, "No item has that id.") : json(200, item);
        }
        if (!path.startsWith("/api/members/") && !path.startsWith("/api/speedcart")) {
            return message(404, NO_RESOURCE);
        }
        // Everything below belongs to the member whose token the Authorization header carries.
        JsonObject member = member(exchange.getRequestHeaders().getFirst("Authorization"));
        if (member == null) {
            return message(401, DENIED);
        }
        switch (route) {
            case "GET /api/members/getprofile":
                return profile(member);
            case "PUT /api/members/putchangepassword":
                return changePassword(member, params);
            case "POST /api/speedcart/addtocart":
                return addToCart(member, params);
            case "GET /api/speedcart":
                return json(200, cart(member));
            case "GET /api/speedcart/itemtocart":
                return setQuantity(member, params.get("itemid"), params.get("qty"));
            case "DELETE /api/speedcart":
                return setQuantity(member, params.get("itmid"), "0");
            default:
                return message(404, NO_RESOURCE);
        }
    }

    // Members and tokens

    private Reply register(Map<String, String> form) {
        String uid = form.getOrDefault("uid", "");
        String email = form.getOrDefault("email", "");
        for (JsonObject m : members) {
            if (m.get("UID").getAsString().equalsIgnoreCase(uid)) {
                return message(400, "The username " + uid + " is already taken.");
            }
            if (m.get("Email").getAsString().equalsIgnoreCase(email)) {
                return message(400, "The email " + email + " is already registered.");
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("ID", nextMemberId++);
        m.addProperty("Name", form.get("name"));
        m.addProperty("UID", uid);
        m.addProperty("Email", email);
        m.addProperty("Gender", form.get("gender"));
        m.addProperty("Ph", form.get("ph"));
        m.addProperty("AltPh", "");
        m.addProperty("Address", form.get("address"));
        m.addProperty("DOB", form.get("dob"));
        m.addProperty("PWD", form.getOrDefault("pwd", ""));
        m.addProperty("IsEmailverified", "false");
        m.addProperty("IsPhFerified", "false");
        m.addProperty("Status", "Active");
        m.addProperty("JoinDt", LocalDate.now().toString());
        members.add(m);
        return new Reply(200, "Registration successful. You can now log in.", false);
    }

    private Reply login(Map<String, String> form) {
        String username = form.getOrDefault("username", "");
        for (JsonObject m : members) {
            boolean named = m.get("Email").getAsString().equalsIgnoreCase(username)
                    || m.get("UID").getAsString().equalsIgnoreCase(username);
            if (named && m.get("PWD").getAsString().equals(form.get("password"))) {
                byte[] bytes = new byte[24];
                random.nextBytes(bytes);
                StringBuilder token = new StringBuilder();
                for (byte b : bytes) {
                    token.append(String.format("%02x", b));
                }
                tokens.put(token.toString(), m);
                JsonObject body = new JsonObject();
                body.addProperty("access_token", token.toString());
                body.addProperty("token_type", "bearer");
                return json(200, body);
            }
        }
        JsonObject error = new JsonObject();
        error.addProperty("error", "invalid_grant");
        error.addProperty("error_description", "The user name or password is incorrect.");
        return json(400, error);
    }

    private JsonObject member(String authorization) {
        if (authorization == null || !authorization.toLowerCase(Locale.ROOT).startsWith("bearer ")) {
            return null;
        }
        return tokens.get(authorization.substring("bearer ".length()).trim());
    }

    private Reply profile(JsonObject member) {
        JsonObject info = member.deepCopy();
        info.remove("PWD");
        JsonObject body = new JsonObject();
        body.add("Maininfo", info);
        return json(200, body);
    }

    private Reply changePassword(JsonObject member, Map<String, String> params) {
        if (!member.get("ID").getAsString().equals(params.get("userid"))
                || !member.get("PWD").getAsString().equals(params.get("oldpassword"))) {
            return message(400, "The user id or the old password is incorrect.");
        }
        member.addProperty("PWD", params.getOrDefault("newpassword", ""));
        return message(200, "Password changed.");
    }

    // Catalogue

    private List<JsonObject> list(String name) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray(name)) {
            rows.add(e.getAsJsonObject().deepCopy());
        }
        return rows;
    }

    private List<JsonObject> where(String name, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : list(name)) {
            if (row.get(field).getAsString().equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonObject find(String name, String id) {
        List<JsonObject> rows = where(name, "ID", id);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The entries of an on-sale or hot list, each with the named fields of the item it points at. */
    private List<JsonObject> withItems(String name, String... fields) {
        List<JsonObject> rows = list(name);
        for (JsonObject row : rows) {
            JsonObject item = find("items", row.get("ItemID").getAsString());
            for (String field : fields) {
                row.add(field, item.get(field));
            }
        }
        return rows;
    }

    private List<JsonObject> packages() {
        List<JsonObject> rows = list("packages");
        for (JsonObject row : rows) {
            row.addProperty("Image", url() + "Pkgs/" + row.get("Image").getAsString());
        }
        return rows;
    }

    private List<JsonObject> packageItems(String packageId) {
        List<JsonObject> rows = where("packageItems", "PkgID", packageId);
        for (JsonObject row : rows) {
            JsonObject item = find("items", row.get("ItmID").getAsString());
            row.add("ItemName", item.get("Name"));
            row.add("Discription", item.get("Description"));
            row.add("Masurement", item.get("Masurement"));
            row.add("CatID", item.get("CatID"));
            row.add("Status", item.get("Status"));
            row.addProperty("Amount", item.get("Rate").getAsInt() * row.get("Qty").getAsInt());
            row.addProperty("Discount", 0);
        }
        return rows;
    }

    // Carts: each line keeps the member, what it holds (an item "i" or a package "pkg") and its rate

    private Reply addToCart(JsonObject member, Map<String, String> query) {
        String type = query.getOrDefault("typ", "");
        String id = query.get("itemid");
        String qty = query.getOrDefault("qty", "");
        JsonObject goods = "i".equals(type) ? find("items", id) : "pkg".equals(type) ? find("packages", id) : null;
        if (goods == null || !qty.matches("-?\\d{1,9}")) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "invalid_request");
            error.addProperty("error_description", goods == null
                    ? "No item or package matches ItemID " + id + " and Typ " + type + "." : "Qty must be a whole number.");
            return json(400, error);
        }
        JsonObject line = null;
        for (JsonObject mine : lines(member)) {
            if (mine.get("itmtype").getAsString().equals(type) && mine.get("ref").getAsString().equals(id)) {
                line = mine;
            }
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("ID", nextLineId++);
            line.add("userid", member.get("ID"));
            line.add("Pic", goods.get("i".equals(type) ? "ItmPic" : "Image"));
            line.add("name", goods.get("Name"));
            line.add("description", goods.get("Description"));
            line.addProperty("itmtype", type);
            line.addProperty("Qty", 0);
            line.addProperty("Status", "Pending");
            line.addProperty("ref", id);
            line.add("rate", goods.get("i".equals(type) ? "Rate" : "Amount"));
            cartLines.add(line);
        }
        line.addProperty("Qty", line.get("Qty").getAsInt() + Integer.parseInt(qty));
        return new Reply(200, goods.get("Name").getAsString() + " added to cart.", false);
    }

    private List<JsonObject> lines(JsonObject member) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject line : cartLines) {
            if (line.get("userid").equals(member.get("ID"))) {
                mine.add(line);
            }
        }
        return mine;
    }

    private JsonArray cart(JsonObject member) {
        JsonArray rows = new JsonArray();
        for (JsonObject line : lines(member)) {
            JsonObject row = line.deepCopy();
            row.remove("ref");
            row.remove("rate");
            row.addProperty("Amount", line.get("rate").getAsInt() * line.get("Qty").getAsInt());
            rows.add(row);
        }
        return rows;
    }

    /** Sets a line's quantity; 0 or less removes the line. */
    private Reply setQuantity(JsonObject member, String lineId, String qty) {
        for (JsonObject line : lines(member)) {
            if (line.get("ID").getAsString().equals(lineId)) {
                int n = Integer.parseInt(qty);
                if (n <= 0) {
                    cartLines.remove(line);
                    return new Reply(200, "Item removed from cart.", false);
                }
                line.addProperty("Qty", n);
                return new Reply(200, "Cart updated.", false);
            }
        }
        return message(400, "That line is not in the cart.");
    }

    // Replies and request parsing

    private static Reply json(int code, Object body) {
        return new Reply(code, new Gson().toJson(body), true);
    }

    private static Reply message(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("Message", message);
        return json(code, body);
    }

    /** Query strings and form bodies; names are matched case-insensitively, as the server's binder does. */
    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(name, StandardCharsets.UTF_8).toLowerCase(Locale.ROOT),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }
}
