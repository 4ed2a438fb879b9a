// Stand-in for the app's API server: the library tab (subscribed, recent, rented and unlocked
// titles; delete and hide).
package io.drasavia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists are sets of content keys ("comic/1"): subscribed is Member.subscribed; recent, rented,
 * unlocked and the hidden unlocked ones live in Member.extra under "libraryRecent",
 * "libraryRented", "libraryUnlocked" and "libraryHidden" (arrays of keys, newest first), which
 * the viewer's handlers add to when a chapter is read, rented or bought.
 */
public final class LibraryHandlers {
    private LibraryHandlers() {
    }

    static void register(Router r, Store store) {
        r.get("library/{library}", req -> list(req, null, req.param("library")));
        r.get("library/{category}/{library}", req -> list(req, req.param("category"), req.param("library")));
        // The unlocked page's "hidden" filter: the titles taken off the unlocked list.
        r.get("library/unlocked/hidden", req -> list(req, null, "unlocked/hidden"));
        r.delete("library/subscribed", req -> {
            Member m = req.requireMember();
            m.subscribed.removeAll(bodyKeys(req));
            return null;
        });
        r.delete("library/recent", req -> removeKeys(req.requireMember(), "libraryRecent", bodyKeys(req)));
        r.delete("library/recent/all", req -> {
            req.requireMember().extra.add("libraryRecent", new JsonArray());
            return null;
        });
        // Hiding an unlocked title takes it off the unlocked list; un-hiding puts it back.
        r.post("library/unlocked/hidden/{contentType}/{contentId}", req -> {
            Member m = req.requireMember();
            String key = key(req);
            addKey(m, "libraryHidden", key);
            return null;
        });
        r.delete("library/unlocked/hidden/{contentType}/{contentId}", req ->
                removeKeys(req.requireMember(), "libraryHidden", List.of(key(req))));
        r.delete("library/unlocked/hidden", req -> removeKeys(req.requireMember(), "libraryHidden", bodyKeys(req)));
    }

    private static String key(Request req) throws ApiException {
        String type = req.param("contentType");
        int id = req.intParam("contentId");
        if (req.store.content(type, id) == null) {
            throw ApiException.notFound("No such title.");
        }
        return type + "/" + id;
    }

    /** The body is a JSON list of model.body.ContentBody {contentId, contentType}. */
    private static List<String> bodyKeys(Request req) throws ApiException {
        List<String> keys = new ArrayList<>();
        if (req.body == null || req.body.length == 0) {
            return keys;
        }
        try {
            JsonElement e = JsonParser.parseString(new String(req.body, StandardCharsets.UTF_8));
            for (JsonObject o : Json.objects(e.getAsJsonArray())) {
                keys.add(Json.str(o, "contentType", "comic") + "/" + Json.num(o, "contentId", 0));
            }
        } catch (RuntimeException ex) {
            throw ApiException.badRequest("The list of titles could not be read.");
        }
        return keys;
    }

    static Set<String> keys(Member m, String list) {
        JsonElement e = m.extra.get(list);
        Set<String> out = new LinkedHashSet<>();
        if (e != null && e.isJsonArray()) {
            out.addAll(Json.strings(e.getAsJsonArray()));
        }
        return out;
    }

    /** Puts the key first in the list (the newest). */
    static void addKey(Member m, String list, String key) {
        Set<String> keys = keys(m, list);
        keys.remove(key);
        List<String> ordered = new ArrayList<>();
        ordered.add(key);
        ordered.addAll(keys);
        m.extra.add(list, Json.arrOf(ordered));
    }

    private static Object removeKeys(Member m, String list, List<String> remove) {
        Set<String> keys = keys(m, list);
        keys.removeAll(remove);
        m.extra.add(list, Json.arrOf(keys));
        return null;
    }

    /**
     * GET library/[{category}/]{library} or library/unlocked/hidden, getLibrary(): ContentsModel
     * (page, contents). Sorted
     * by the list's own order (newest first); orderType "title" sorts by name.
     */
    static Object list(Request req, String category, String library) throws ApiException {
        Member m = req.requireMember();
        Set<String> keys;
        switch (library) {
            case "subscribed" -> keys = new LinkedHashSet<>(m.subscribed);
            case "recent" -> keys = keys(m, "libraryRecent");
            case "rented" -> keys = keys(m, "libraryRented");
            case "unlocked" -> {
                keys = keys(m, "libraryUnlocked");
                keys.removeAll(keys(m, "libraryHidden"));
            }
            case "unlocked/hidden" -> keys = keys(m, "libraryHidden");
            default -> throw ApiException.notFound("No such library list.");
        }
        List<JsonObject> items = new ArrayList<>();
        for (String key : keys) {
            int slash = key.lastIndexOf('/');
            JsonObject c = req.store.content(key.substring(0, slash), Integer.parseInt(key.substring(slash + 1)));
            if (c == null || (category != null && !category.isEmpty() && !"all".equals(category)
                    && !Json.str(c, "type", "").equals(category))) {
                continue;
            }
            items.add(c);
        }
        if ("title".equals(req.query("orderType"))) {
            items.sort((a, b) -> Json.str(a, "name", "").compareToIgnoreCase(Json.str(b, "name", "")));
        }
        int pageNo = Math.max(0, req.queryInt("pageNo", 0));
        int pageSize = Math.max(1, req.queryInt("pageSize", 20));
        JsonArray contents = new JsonArray();
        for (int i = pageNo * pageSize; i < Math.min(items.size(), (pageNo + 1) * pageSize); i++) {
            JsonObject o = Models.contentSummary(req.store, items.get(i), m);
            o.add("inventory", Models.inventory(m));
            contents.add(o);
        }
        return Json.obj("page", Models.page(pageNo, pageSize, items.size()), "contents", contents);
    }
}
