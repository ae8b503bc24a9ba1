package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

/**
 * Read-only view of the stand-in server's data folder. Everything is read from disk on each call,
 * so edits to the folder show up without a restart.
 *
 * <pre>
 * config/app.json          the AppInfo object (data[0] of api/app_config)
 * categories.json          [{id, type, cat_name, image}] template categories
 * templates/&lt;id&gt;.json     one PosterCo each, plus "paid" and "tags" (tags are not sent)
 * backgrounds/*.json       one ThumbBg each (background images may carry "tags", not sent)
 * stickers/*.json          one StickerCategory each
 * shapes.json              one StickerCategory: the shape stickers
 * fonts/*.json             one FontCategory each
 * photos/*.json            {id, created_at, color, likes, description, tags, file, thumb, user}
 * files/&lt;folder&gt;/&lt;name&gt;   every downloadable file
 * </pre>
 * Template geometry (st_*_pos, txt_*_pos, sizes) is in pixels on a canvas 1080 wide and
 * 1080 * h / w high for ratio "w:h"; txt_color is "#RRGGBB", txt_alpha 0..255.
 * Files: thumb/&lt;post_thumb&gt; (and a copy named thumb/&lt;id&gt;), template_bg/&lt;back_image&gt;,
 * template_st/&lt;st_image&gt;, font/&lt;font_family&gt;, fontimages/&lt;image&gt;, sticker/&lt;st_image&gt;,
 * sticker_th/&lt;st_thumb&gt;, background/&lt;image|large&gt;, background_th/&lt;medium|small&gt;,
 * category/&lt;image&gt;, photos/&lt;file|thumb&gt;, ads/&lt;icon|images&gt;.
 */
final class ContentData {
    private final Path root;

    ContentData(Path root) {
        this.root = root.toAbsolutePath().normalize();
    }

    Path root() {
        return root;
    }

    JsonObject object(String relative) throws IOException {
        return read(root.resolve(relative)).getAsJsonObject();
    }

    JsonArray array(String relative) throws IOException {
        return read(root.resolve(relative)).getAsJsonArray();
    }

    /** All *.json objects of a sub-folder, ordered by their "id" (numbers numerically). */
    List<JsonObject> folder(String relative) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        Path dir = root.resolve(relative);
        if (!Files.isDirectory(dir)) return out;
        try (Stream<Path> files = Files.list(dir)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".json"))::iterator) {
                out.add(read(p).getAsJsonObject());
            }
        }
        out.sort(BY_ID);
        return out;
    }

    List<JsonObject> categories() throws IOException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array("categories.json")) out.add(e.getAsJsonObject());
        out.sort(BY_ID);
        return out;
    }

    List<JsonObject> templates() throws IOException {
        return folder("templates");
    }

    /** The category name of a template's cat_id, or "" when there is none. */
    static String categoryName(List<JsonObject> categories, JsonObject template) {
        for (JsonObject c : categories) {
            if (c.get("id").getAsInt() == template.get("cat_id").getAsInt()) return str(c, "cat_name");
        }
        return "";
    }

    /** The short Poster form of a template (what lists and search results carry). */
    static JsonObject poster(JsonObject t) {
        JsonObject p = new JsonObject();
        p.addProperty("id", t.get("id").getAsInt());
        p.addProperty("cat_id", t.get("cat_id").getAsInt());
        for (String k : new String[]{"post_thumb", "back_image", "back_color", "ratio"}) p.addProperty(k, str(t, k));
        p.addProperty("paid", t.has("paid") ? t.get("paid").getAsInt() : 0);
        return p;
    }

    /** A deep copy without any "tags" members (tags only feed search). */
    static JsonElement withoutTags(JsonElement e) {
        JsonElement copy = e.deepCopy();
        strip(copy);
        return copy;
    }

    private static void strip(JsonElement e) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().remove("tags");
            e.getAsJsonObject().entrySet().forEach(m -> strip(m.getValue()));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(ContentData::strip);
        }
    }

    /** True when any of the given texts, or any element of the object's "tags", contains q. */
    static boolean matches(String q, JsonObject tagged, String... texts) {
        String needle = q.toLowerCase(Locale.ROOT);
        for (String t : texts) {
            if (t != null && t.toLowerCase(Locale.ROOT).contains(needle)) return true;
        }
        if (tagged != null && tagged.has("tags")) {
            for (JsonElement tag : tagged.getAsJsonArray("tags")) {
                if (tag.getAsString().toLowerCase(Locale.ROOT).contains(needle)) return true;
            }
        }
        return false;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * A file under files/, or null when it is missing or the path tries to leave files/.
     * The path is given already URL-decoded, relative to files/.
     */
    Path file(String relative) {
        if (relative.isEmpty() || relative.contains("\\") || relative.contains("\0")) return null;
        for (String seg : relative.split("/", -1)) {
            if (seg.isEmpty() || seg.equals(".") || seg.equals("..")) return null;
        }
        Path base = root.resolve("files");
        Path p = base.resolve(relative).normalize();
        return p.startsWith(base) && Files.isRegularFile(p) ? p : null;
    }

    /** Width and height of a PNG file, read from its IHDR chunk; {0, 0} when not a PNG. */
    static int[] pngSize(Path png) throws IOException {
        byte[] h = new byte[24];
        try (InputStream in = Files.newInputStream(png)) {
            if (in.readNBytes(h, 0, 24) < 24 || !isPng(h)) return new int[]{0, 0};
        }
        return new int[]{int32(h, 16), int32(h, 20)};
    }

    static boolean isPng(byte[] head) {
        byte[] magic = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};
        if (head.length < magic.length) return false;
        for (int i = 0; i < magic.length; i++) if (head[i] != magic[i]) return false;
        return true;
    }

    private static int int32(byte[] b, int at) {
        return (b[at] & 0xff) << 24 | (b[at + 1] & 0xff) << 16 | (b[at + 2] & 0xff) << 8 | (b[at + 3] & 0xff);
    }

    private static JsonElement read(Path p) throws IOException {
        return JsonParser.parseString(Files.readString(p, StandardCharsets.UTF_8));
    }

    private static final Comparator<JsonObject> BY_ID = (a, b) -> {
        JsonElement x = a.get("id"), y = b.get("id");
        if (x == null || y == null) return 0;
        boolean numbers = x.getAsJsonPrimitive().isNumber() && y.getAsJsonPrimitive().isNumber();
        return numbers ? Long.compare(x.getAsLong(), y.getAsLong()) : x.getAsString().compareTo(y.getAsString());
    };
}
