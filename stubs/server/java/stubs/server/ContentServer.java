/*
 * Stand-in for the brochure maker's content server. This is NOT the app's real server (which is not
 * available); it is a small local replacement written for development and tests. It listens on
 * 127.0.0.1 only and computes every answer from its data folder (see ContentData for the layout).
 *
 * Routes (all GET, query parameters; "key" and "package" are accepted and ignored):
 *   api/app_config?key=&package=              AppResponse
 *   api/menu?key=                             MenuResponse: one {id, cat_name} per category
 *   api/categories?package=&key=&page=N       PageResponse, N from 0, 10 categories a page
 *   api/template?key=&package=&id=ID          PosterInfo; unknown id -> 404 {status:404, data:[]}
 *   api/search_terms?package=                 {code:200, data:[{name, title}]}
 *   api/search?q=TEXT&package=                SearchResponse (category name or tags contain TEXT)
 *   api/backgrounds?key=&package=             DataResponse
 *   api/stickers?key=&package=                StickerList
 *   api/shapes?page=P&per_page=S              StickerList, one "Shapes" category, P from 1
 *   api/fonts?package=                        FontResponse
 *   api/image_search?q=TEXT&page=P            HTML with <div class="rg_meta">{json}</div>, P from 0, 10 a page
 *   api/photos?page=P&per_page=S              Unsplash-style JSON array, P from 1, header x-total
 *   api/photos/search?query=TEXT&page=P&per_page=S   {total, total_pages, results}, P from 1, header x-total
 *   api/photos/ID                             one Unsplash-style photo (its links.self)
 *   api/photos/ID/download                    {url} (its links.download_location)
 *   files/<folder>/<name>                     the file data/files/<folder>/<name>
 * Anything else is 404. Bad numbers in page/per_page/id give 400 (id: 404).
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ContentServer {
    private static final int CATEGORIES_PER_PAGE = 10;
    private static final int IMAGES_PER_PAGE = 10;
    private static final Gson JSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    /** Default Gson escapes < > & ' = as \\uXXXX, so the JSON is safe as HTML text. */
    private static final Gson HTML_SAFE_JSON = new Gson();

    private final HttpServer server;
    private final ExecutorService executor;
    private final ContentData data;

    private ContentServer(HttpServer server, ExecutorService executor, ContentData data) {
        this.server = server;
        this.executor = executor;
        this.data = data;
    }

    /** Starts serving dataDir on 127.0.0.1:port (0 = any free port). */
    public static ContentServer start(int port, Path dataDir) {
        try {
            InetAddress loopback = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
            HttpServer http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "content-server");
                t.setDaemon(true);
                return t;
            });
            ContentServer s = new ContentServer(http, pool, new ContentData(dataDir));
            http.createContext("/", s::handle);
            http.setExecutor(pool);
            http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start content server on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        ContentServer s = start(port, dir);
        System.out.println("Content server stand-in: " + s.baseUrl() + " (data " + dir.toAbsolutePath() + ")");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- dispatch

    /** A request failure answered with an HTTP status and a small JSON body. */
    private static final class Failure extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;
        final JsonObject body;

        Failure(int code, String message) {
            super(message);
            this.code = code;
            this.body = new JsonObject();
            body.addProperty("status", code);
            body.add("data", new JsonArray());
            body.addProperty("error", message);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            try {
                if (!"GET".equals(ex.getRequestMethod())) throw new Failure(405, "only GET");
                String path = ex.getRequestURI().getPath();
                path = path.startsWith("/") ? path.substring(1) : path;
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                if (path.startsWith("files/")) {
                    sendFile(ex, path.substring("files/".length()));
                } else {
                    route(ex, path, q);
                }
            } catch (Failure f) {
                send(ex, f.code, "application/json; charset=utf-8", JSON.toJson(f.body));
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
                Failure f = new Failure(500, String.valueOf(e));
                try {
                    send(ex, 500, "application/json; charset=utf-8", JSON.toJson(f.body));
                } catch (IOException ignored) {
                    // the answer had already started; closing the exchange ends it
                }
            }
        }
    }

    private void route(HttpExchange ex, String path, Map<String, String> q) throws IOException, Failure {
        String base = baseUrl();
        switch (path) {
            case "api/app_config" -> json(ex, ok("status", array(data.object("config/app.json"))));
            case "api/menu" -> json(ex, ok("status", menu()));
            case "api/categories" -> {
                JsonObject page = ok("status", categoriesPage(number(q, "page", 0, 0)));
                page.add("error", JsonNull.INSTANCE);
                json(ex, page);
            }
            case "api/template" -> json(ex, ok("status", array(template(q.getOrDefault("id", "")))));
            case "api/search_terms" -> json(ex, ok("code", searchTerms()));
            case "api/search" -> json(ex, ok("status", searchTemplates(q.getOrDefault("q", ""))));
            case "api/backgrounds" -> json(ex, ok("status", ContentData.withoutTags(list(data.folder("backgrounds")))));
            case "api/stickers" -> json(ex, ok("status", list(data.folder("stickers"))));
            case "api/fonts" -> {
                JsonObject fonts = ok("status", list(data.folder("fonts")));
                fonts.addProperty("message", "ok");
                json(ex, fonts);
            }
            case "api/shapes" -> {
                JsonObject shapes = data.object("shapes.json");
                List<JsonElement> all = new ArrayList<>();
                shapes.getAsJsonArray("sticker_list").forEach(all::add);
                shapes.add("sticker_list", list(page(all, number(q, "page", 1, 1) - 1, number(q, "per_page", 10, 1))));
                json(ex, ok("status", array(shapes)));
            }
            case "api/image_search" -> send(ex, 200, "text/html; charset=utf-8",
                    imageSearch(q.getOrDefault("q", ""), number(q, "page", 0, 0), base));
            case "api/photos", "api/photos/search" -> photos(ex, path.endsWith("search"), q, base);
            default -> {
                String[] parts = path.split("/");
                if (parts.length >= 3 && parts.length <= 4 && path.startsWith("api/photos/")
                        && (parts.length == 3 || parts[3].equals("download"))) {
                    JsonObject photo = photo(parts[2], base);
                    if (parts.length == 3) {
                        json(ex, photo);
                    } else {
                        JsonObject url = new JsonObject();
                        // Unsplash's download endpoint also records the download; here it only
                        // returns the photo's urls.full.
                        url.addProperty("url", photo.getAsJsonObject("urls").get("full").getAsString());
                        json(ex, url);
                    }
                } else {
                    throw new Failure(404, "no route " + path);
                }
            }
        }
    }

    // ---------------------------------------------------------------- answers

    private JsonArray menu() throws IOException {
        JsonArray out = new JsonArray();
        for (JsonObject c : data.categories()) {
            JsonObject m = new JsonObject();
            m.add("id", c.get("id"));
            m.add("cat_name", c.get("cat_name"));
            out.add(m);
        }
        return out;
    }

    private JsonArray categoriesPage(int page) throws IOException {
        List<JsonObject> templates = data.templates();
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject c : data.categories()) {
            JsonObject row = c.deepCopy();
            if (!row.has("type")) row.addProperty("type", 0);
            if (!row.has("image")) row.addProperty("image", "");
            JsonArray posters = new JsonArray();
            for (JsonObject t : templates) {
                if (t.get("cat_id").getAsInt() == c.get("id").getAsInt()) posters.add(ContentData.poster(t));
            }
            row.add("poster", posters);
            rows.add(row);
        }
        return list(page(rows, page, CATEGORIES_PER_PAGE));
    }

    private JsonObject template(String id) throws IOException, Failure {
        for (JsonObject t : data.templates()) {
            if (t.get("id").getAsString().equals(id.trim())) return ContentData.withoutTags(t).getAsJsonObject();
        }
        throw new Failure(404, "no template " + id);
    }

    private JsonArray searchTerms() throws IOException {
        List<JsonObject> categories = data.categories();
        LinkedHashMap<String, String> terms = new LinkedHashMap<>();
        for (JsonObject c : categories) addTerm(terms, ContentData.str(c, "cat_name"));
        for (JsonObject t : data.templates()) {
            if (t.has("tags")) t.getAsJsonArray("tags").forEach(tag -> addTerm(terms, tag.getAsString()));
        }
        JsonArray out = new JsonArray();
        terms.forEach((name, title) -> {
            JsonObject item = new JsonObject();
            item.addProperty("name", name);
            item.addProperty("title", title);
            out.add(item);
        });
        return out;
    }

    private static void addTerm(Map<String, String> terms, String term) {
        String name = term.trim().toLowerCase(Locale.ROOT);
        if (name.isEmpty() || terms.containsKey(name)) return;
        StringBuilder title = new StringBuilder();
        for (String w : name.split(" ")) {
            if (title.length() > 0) title.append(' ');
            if (!w.isEmpty()) title.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        }
        terms.put(name, title.toString());
    }

    /** Blank text matches nothing. */
    private JsonArray searchTemplates(String text) throws IOException {
        JsonArray out = new JsonArray();
        if (text.isBlank()) return out;
        List<JsonObject> categories = data.categories();
        for (JsonObject t : data.templates()) {
            if (ContentData.matches(text.trim(), t, ContentData.categoryName(categories, t))) out.add(ContentData.poster(t));
        }
        return out;
    }

    /**
     * Web-image-search stand-in. Pages count from 0 (the app's SearchResultsFragment starts at
     * page 0 and adds 1 per "load more"); 10 images a page; blank text matches nothing.
     */
    private String imageSearch(String text, int page, String base) throws IOException {
        List<JsonElement> hits = new ArrayList<>();
        String needle = text.trim();
        if (!needle.isEmpty()) {
            for (JsonObject cat : data.folder("backgrounds")) {
                for (JsonElement e : cat.getAsJsonArray("background_list")) {
                    JsonObject bg = e.getAsJsonObject();
                    String image = ContentData.str(bg, "image");
                    if (ContentData.matches(needle, bg, ContentData.str(cat, "cat_name"), stem(image))) {
                        hits.add(rgMeta(base, "background/" + image, "background_th/" + ContentData.str(bg, "medium")));
                    }
                }
            }
            for (JsonObject p : data.folder("photos")) {
                if (ContentData.matches(needle, p, ContentData.str(p, "description"))) {
                    hits.add(rgMeta(base, "photos/" + ContentData.str(p, "file"), "photos/" + ContentData.str(p, "thumb")));
                }
            }
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                .append(escapeHtml(needle)).append("</title></head><body>\n");
        for (JsonElement meta : page(hits, page, IMAGES_PER_PAGE)) {
            html.append("<div class=\"rg_meta\">").append(HTML_SAFE_JSON.toJson(meta)).append("</div>\n");
        }
        return html.append("</body></html>\n").toString();
    }

    private JsonObject rgMeta(String base, String full, String thumb) throws IOException {
        Path file = data.file(full);
        int[] size = file == null ? new int[]{0, 0} : ContentData.pngSize(file);
        JsonObject m = new JsonObject();
        m.addProperty("ou", base + "files/" + full);
        m.addProperty("tu", base + "files/" + thumb);
        m.addProperty("ow", String.valueOf(size[0]));
        m.addProperty("oh", String.valueOf(size[1]));
        m.addProperty("ity", full.substring(full.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        return m;
    }

    /** Unsplash-style lists; pages count from 1 as on Unsplash; header x-total = all matches. */
    private void photos(HttpExchange ex, boolean search, Map<String, String> q, String base)
            throws IOException, Failure {
        // Unsplash caps per_page at 30; here any value of at least 1 is taken, and no
        // Authorization header is read.
        int page = number(q, "page", 1, 1), perPage = number(q, "per_page", 10, 1);
        String text = q.getOrDefault("query", "").trim();
        List<JsonElement> all = new ArrayList<>();
        for (JsonObject p : data.folder("photos")) {
            if (!search || (!text.isEmpty() && ContentData.matches(text, p, ContentData.str(p, "description")))) {
                all.add(unsplashPhoto(p, base));
            }
        }
        // Unsplash also sends X-Per-Page and a Link header for paging; here only x-total is set.
        ex.getResponseHeaders().set("x-total", String.valueOf(all.size()));
        JsonArray results = list(page(all, page - 1, perPage));
        if (!search) {
            json(ex, results);
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("total", all.size());
        body.addProperty("total_pages", (all.size() + perPage - 1) / perPage);
        body.add("results", results);
        json(ex, body);
    }

    private JsonObject photo(String id, String base) throws IOException, Failure {
        for (JsonObject p : data.folder("photos")) {
            if (ContentData.str(p, "id").equals(id)) return unsplashPhoto(p, base);
        }
        throw new Failure(404, "no photo " + id);
    }

    private JsonObject unsplashPhoto(JsonObject p, String base) throws IOException {
        String id = ContentData.str(p, "id");
        String full = base + "files/photos/" + ContentData.str(p, "file");
        String thumb = base + "files/photos/" + ContentData.str(p, "thumb");
        Path file = data.file("photos/" + ContentData.str(p, "file"));
        int[] size = file == null ? new int[]{0, 0} : ContentData.pngSize(file);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("created_at", ContentData.str(p, "created_at"));
        // Unsplash reports the real pixel size of every photo; here pngSize gives 0 by 0 for a
        // missing or non-PNG file.
        o.addProperty("width", size[0]);
        o.addProperty("height", size[1]);
        o.addProperty("color", ContentData.str(p, "color"));
        o.addProperty("likes", p.has("likes") ? p.get("likes").getAsInt() : 0);
        o.addProperty("description", ContentData.str(p, "description"));
        JsonObject urls = new JsonObject();
        // Unsplash serves raw, full, regular, small and thumb as differently sized renditions;
        // here the first three are all the photo file and the last two its thumb.
        for (String k : new String[]{"raw", "full", "regular"}) urls.addProperty(k, full);
        for (String k : new String[]{"small", "thumb"}) urls.addProperty(k, thumb);
        o.add("urls", urls);
        JsonObject links = new JsonObject();
        links.addProperty("self", base + "api/photos/" + id);
        // On Unsplash links.html is the photo's web page; here it and download both point at the
        // file itself.
        links.addProperty("html", full);
        links.addProperty("download", full);
        links.addProperty("download_location", base + "api/photos/" + id + "/download");
        o.add("links", links);
        JsonObject user = p.has("user") ? p.getAsJsonObject("user").deepCopy() : new JsonObject();
        for (String k : new String[]{"id", "username", "name", "bio", "location", "portfolio_url"}) {
            if (!user.has(k)) user.addProperty(k, "");
        }
        JsonObject avatar = new JsonObject();
        // Unsplash gives the user's own avatar at three sizes; here all three are the photo's
        // thumbnail.
        for (String k : new String[]{"small", "medium", "large"}) avatar.addProperty(k, thumb);
        user.add("profile_image", avatar);
        o.add("user", user);
        return o;
    }

    // ---------------------------------------------------------------- helpers

    private void sendFile(HttpExchange ex, String relative) throws IOException, Failure {
        Path file = data.file(relative);
        if (file == null) throw new Failure(404, "no file " + relative);
        ex.getResponseHeaders().set("Content-Type", contentType(file));
        ex.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = ex.getResponseBody(); InputStream in = Files.newInputStream(file)) {
            in.transferTo(out);
        }
    }

    private static String contentType(Path file) throws IOException {
        String name = file.getFileName().toString().toLowerCase(Locale.ROOT);
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        return switch (ext) {
            case "png" -> "image/png";
            case "jpg", "jpeg" -> "image/jpeg";
            case "webp" -> "image/webp";
            case "gif" -> "image/gif";
            case "ttf" -> "font/ttf";
            case "otf" -> "font/otf";
            case "json" -> "application/json";
            default -> {
                byte[] head = new byte[8];
                try (InputStream in = Files.newInputStream(file)) {
                    int n = in.readNBytes(head, 0, 8);
                    yield n == 8 && ContentData.isPng(head) ? "image/png" : "application/octet-stream";
                }
            }
        };
    }

    private static void json(HttpExchange ex, JsonElement body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", JSON.toJson(body));
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** {statusKey: 200, data: data}. */
    private static JsonObject ok(String statusKey, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty(statusKey, 200);
        o.add("data", data);
        return o;
    }

    private static JsonArray array(JsonElement single) {
        JsonArray a = new JsonArray();
        a.add(single);
        return a;
    }

    private static JsonArray list(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** Items of 0-based page index (empty past the end). */
    private static <T> List<T> page(List<T> all, int index, int size) {
        long from = (long) index * size;
        if (from >= all.size()) return List.of();
        return all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    /** An integer query parameter; absent or blank gives def, below min or not a number gives 400. */
    private static int number(Map<String, String> q, String name, int def, int min) throws Failure {
        String v = q.get(name);
        if (v == null || v.isBlank()) return def;
        try {
            int n = Integer.parseInt(v.trim());
            if (n < min) throw new Failure(400, name + " must be >= " + min);
            return n;
        } catch (NumberFormatException e) {
            throw new Failure(400, name + " is not a number: " + v);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.putIfAbsent(k, v);
        }
        return out;
    }

    private static String stem(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    private static String escapeHtml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
