// Stand-in for the app's API server: the EPUB files of EPUB chapters (whole file and its parts), with byte ranges.
package io.drasavia.stub;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The {@code epub} of a chapter whose title has {@code chapterFileFormat} "epub"
 * (model.item.Epub), and the files it names. Each readable chapter gets a download ticket
 * (kept in {@code Store.epubTickets}); the files are only served with it.
 *
 * The book is built in memory: a title with {@code orientation} RTL/LTR/TTB is a fixed-layout
 * book of image pages (one XHTML page per drawn image), any other (a novel) a reflowable book of
 * text chapters; both have a navigation document and an NCX table of contents.
 *
 * - {@code epub.url}: the whole EPUB, {@code epub/file/{ticket}/{type}-{id}-{chapterId}.epub}
 *   followed by "#revision"; {@code epub.decryptKey}: the book's key, "hexKey#revision". Both are
 *   encrypted as the app decrypts them (AES/CBC, zero IV, Base64) with its resource string
 *   {@code crypt_key_new}.
 * - {@code chapterEpubIncludedFile.url}: the folder the book's parts are served from one by one,
 *   {@code epub/m2/{type}/{id}/{chapterId}/}, encrypted with the resource string
 *   {@code drasavia_key}; {@code rootPath}/{@code rootFileName} name the package document in it
 *   and {@code parameter} is the query ("ticket=...") each part is asked for with. An image part
 *   is also served under its name followed by {@code m2Parameter.optimize} (the picture sized for
 *   a phone).
 * Files honour a {@code Range: bytes=N-[M]} header with 206 and {@code Content-Range}; a range
 * past the end is 416.
 */
public final class EpubHandlers {
    private EpubHandlers() {
    }

    static final String ROOT_PATH = "item/";
    static final String ROOT_FILE = "standard.opf";
    static final String OPTIMIZE = "/opt";
    static final int REVISION = 1;
    /** Where the app's own resource strings are, read for the keys it decrypts with. */
    static final String APP_KEYS = "src/main/res/values/strings_keys.xml";
    static final int PAGES = 4;

    public static void register(Router r, Store store) {
        r.get("epub/file/{ticket}/{name}", EpubHandlers::wholeFile);
        r.get("epub/m2/{contentType}/{contentId}/{chapterId}/{path...}", EpubHandlers::part);
    }

    // ---- the chapter's epub object ------------------------------------------------------

    /**
     * model.item.Epub for a chapter the member may read (or its trial), or null when the title is
     * not an EPUB title.
     */
    static JsonObject epub(Request req, JsonObject content, JsonObject chapter, boolean trial) {
        if (!"epub".equals(Json.str(content, "chapterFileFormat", ""))) {
            return null;
        }
        String type = Json.str(content, "type", "");
        int id = Json.num(content, "id", 0);
        int chapterId = Json.num(chapter, "id", 0);
        String target = type + "/" + id + "/" + chapterId;
        String ticket = req.store.newToken("ep");
        req.store.epubTickets.put(ticket, target);
        byte[] book = book(content, chapter);
        String fileUrl = req.baseUrl() + "epub/file/" + ticket + "/" + type + "-" + id + "-" + chapterId + ".epub";
        String folderUrl = req.baseUrl() + "epub/m2/" + target + "/";
        return Json.obj(
                "version", "3.0",
                "url", encrypt(appKey("crypt_key_new"), fileUrl + "#" + REVISION),
                "decryptKey", encrypt(appKey("crypt_key_new"), bookKey(target) + "#" + REVISION),
                "fileSize", book.length,
                "trial", trial,
                "parameter", "ticket=" + ticket,
                "chapterEpubIncludedFile", Json.obj(
                        "parameter", "ticket=" + ticket,
                        "m2Parameter", Json.obj("optimize", OPTIMIZE),
                        "rootPath", ROOT_PATH,
                        "rootFileName", ROOT_FILE,
                        "url", encrypt(appKey("drasavia_key"), folderUrl)));
    }

    /** The book's own key, as hex; the stand-in's books are not encrypted with it. */
    private static String bookKey(String target) {
        StringBuilder sb = new StringBuilder();
        byte[] b = target.getBytes(StandardCharsets.UTF_8);
        CRC32 crc = new CRC32();
        for (int i = 0; i < 4; i++) {
            crc.update(b);
            sb.append(String.format("%08x", crc.getValue()));
        }
        return sb.toString();
    }

    // ---- handlers -----------------------------------------------------------------------

    /** GET epub/file/{ticket}/{type}-{id}-{chapterId}.epub: the whole book. */
    static Object wholeFile(Request req) throws ApiException {
        String target = req.store.epubTickets.get(req.param("ticket"));
        String name = req.param("name");
        if (target == null || !name.equals(target.replace('/', '-') + ".epub")) {
            return forbidden();
        }
        JsonObject[] cc = lookup(req.store, target);
        return ranged(req, "application/epub+zip", book(cc[0], cc[1]));
    }

    /** GET epub/m2/{type}/{id}/{chapterId}/{path...}?ticket=: one file of the book. */
    static Object part(Request req) throws ApiException {
        String target = req.param("contentType") + "/" + req.param("contentId") + "/" + req.param("chapterId");
        String ticket = req.query("ticket");
        if (ticket == null || !target.equals(req.store.epubTickets.get(ticket))) {
            return forbidden();
        }
        JsonObject[] cc = lookup(req.store, target);
        String path = req.param("path");
        boolean optimized = path.endsWith(OPTIMIZE);
        if (optimized) {
            path = path.substring(0, path.length() - OPTIMIZE.length());
        }
        byte[] bytes = files(cc[0], cc[1]).get(path);
        if (bytes == null || (optimized && !path.endsWith(".png"))) {
            return new RawResponse(404, "text/plain; charset=utf-8",
                    ("No such file: " + path).getBytes(StandardCharsets.UTF_8));
        }
        return ranged(req, mediaType(path), bytes);
    }

    private static RawResponse forbidden() {
        return new RawResponse(403, "text/plain; charset=utf-8",
                "This download ticket is not valid.".getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject[] lookup(Store store, String target) throws ApiException {
        String[] t = target.split("/");
        JsonObject content = store.content(t[0], Integer.parseInt(t[1]));
        if (content != null) {
            for (JsonObject ch : Json.objects(Json.arrAt(content, "chapters"))) {
                if (String.valueOf(Json.num(ch, "id", -1)).equals(t[2])) {
                    return new JsonObject[] {content, ch};
                }
            }
        }
        throw ApiException.notFound("No such chapter.");
    }

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    /** The bytes, or the part a Range header asks for (206 with Content-Range; 416 past the end). */
    static RawResponse ranged(Request req, String type, byte[] bytes) {
        String range = req.header("Range");
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Accept-Ranges", "bytes");
        if (range == null) {
            return new RawResponse(200, type, bytes, headers);
        }
        Matcher m = RANGE.matcher(range.trim());
        long from = m.matches() ? Long.parseLong(m.group(1)) : -1;
        long to = m.matches() && !m.group(2).isEmpty() ? Math.min(Long.parseLong(m.group(2)), bytes.length - 1L)
                : bytes.length - 1L;
        if (from < 0 || from >= bytes.length || to < from) {
            headers.put("Content-Range", "bytes */" + bytes.length);
            return new RawResponse(416, "text/plain; charset=utf-8", new byte[0], headers);
        }
        byte[] part = java.util.Arrays.copyOfRange(bytes, (int) from, (int) to + 1);
        headers.put("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        return new RawResponse(206, type, part, headers);
    }

    // ---- keys ---------------------------------------------------------------------------

    /** A string of the app's resources (the keys it decrypts the chapter's EPUB fields with). */
    static String appKey(String name) {
        try {
            String xml = Files.readString(Path.of(APP_KEYS), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("<string name=\"" + Pattern.quote(name) + "\"[^>]*>([^<]*)</string>")
                    .matcher(xml);
            if (m.find()) {
                return m.group(1).trim();
            }
        } catch (IOException e) {
            throw new IllegalStateException("The app's key strings could not be read: " + APP_KEYS, e);
        }
        throw new IllegalStateException("No string " + name + " in " + APP_KEYS);
    }

    /** AES/CBC/PKCS5Padding with a zero IV and the key's UTF-8 bytes, as Base64. */
    static String encrypt(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(new byte[16]));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the book -----------------------------------------------------------------------

    private static boolean fixedLayout(JsonObject content) {
        return List.of("RTL", "LTR", "TTB").contains(Json.str(content, "orientation", ""));
    }

    /** The book's files by path inside the archive, in archive order. */
    static Map<String, byte[]> files(JsonObject content, JsonObject chapter) {
        Map<String, byte[]> f = new LinkedHashMap<>();
        String title = Json.str(content, "name", "") + " - " + Json.str(chapter, "name", "");
        boolean fixed = fixedLayout(content);
        String direction = "RTL".equals(Json.str(content, "orientation", "")) ? "rtl" : "ltr";
        f.put("mimetype", "application/epub+zip".getBytes(StandardCharsets.UTF_8));
        f.put("META-INF/container.xml", utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                + "<rootfiles><rootfile full-path=\"" + ROOT_PATH + ROOT_FILE
                + "\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>"));
        StringBuilder manifest = new StringBuilder();
        StringBuilder spine = new StringBuilder();
        StringBuilder navList = new StringBuilder();
        StringBuilder ncxList = new StringBuilder();
        manifest.append("<item id=\"nav\" href=\"nav.xhtml\" media-type=\"application/xhtml+xml\" properties=\"nav\"/>")
                .append("<item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>");
        for (int p = 1; p <= PAGES; p++) {
            String page = String.format("p-%03d", p);
            String body;
            if (fixed) {
                String image = "image/" + page + ".png";
                byte[] png = StaticHandlers.placeholder(title + p, 600, 900);
                f.put(ROOT_PATH + image, png);
                f.put(ROOT_PATH + image + OPTIMIZE, png);
                manifest.append("<item id=\"img").append(p).append("\" href=\"").append(image)
                        .append("\" media-type=\"image/png\"/>");
                body = "<div><img src=\"../" + image + "\" alt=\"page " + p + "\"/></div>";
            } else {
                body = "<h1>" + xml(Json.str(chapter, "name", "")) + " (" + p + ")</h1><p>"
                        + xml(Json.str(content, "description", "")) + "</p>";
            }
            f.put(ROOT_PATH + "xhtml/" + page + ".xhtml", utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:epub=\"http://www.idpf.org/2007/ops\">"
                    + "<head><title>" + xml(title) + "</title></head><body>" + body + "</body></html>"));
            manifest.append("<item id=\"").append(page).append("\" href=\"xhtml/").append(page)
                    .append(".xhtml\" media-type=\"application/xhtml+xml\"/>");
            boolean right = (p % 2 == 1) == "rtl".equals(direction);
            spine.append("<itemref idref=\"").append(page).append("\"")
                    .append(fixed ? (right ? " properties=\"page-spread-right\"" : " properties=\"page-spread-left\"") : "")
                    .append("/>");
            if (p == 1 || p == 3) {
                String label = p == 1 ? "Opening" : "Part " + (p / 2 + 1);
                navList.append("<li><a href=\"xhtml/").append(page).append(".xhtml\">").append(label).append("</a></li>");
                ncxList.append("<navPoint id=\"np").append(p).append("\" playOrder=\"").append(p).append("\">")
                        .append("<navLabel><text>").append(label).append("</text></navLabel>")
                        .append("<content src=\"xhtml/").append(page).append(".xhtml\"/></navPoint>");
            }
        }
        f.put(ROOT_PATH + "nav.xhtml", utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:epub=\"http://www.idpf.org/2007/ops\">"
                + "<head><title>Contents</title></head><body><nav epub:type=\"toc\" id=\"toc\"><ol>" + navList
                + "</ol></nav></body></html>"));
        f.put(ROOT_PATH + "toc.ncx", utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\"><head/>"
                + "<docTitle><text>" + xml(title) + "</text></docTitle><navMap>" + ncxList + "</navMap></ncx>"));
        f.put(ROOT_PATH + ROOT_FILE, utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"3.0\" unique-identifier=\"bookid\""
                + " prefix=\"rendition: http://www.idpf.org/vocab/rendition/#\">"
                + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\">"
                + "<dc:identifier id=\"bookid\">urn:drasavia:" + Store.contentKey(content) + ":" + Json.num(chapter, "id", 0)
                + "</dc:identifier><dc:title>" + xml(title) + "</dc:title><dc:language>en</dc:language>"
                + "<dc:creator>" + xml(author(content)) + "</dc:creator>"
                + (fixed ? "<meta property=\"rendition:layout\">pre-paginated</meta>" : "")
                + "</metadata><manifest>" + manifest + "</manifest>"
                + "<spine toc=\"ncx\" page-progression-direction=\"" + direction + "\">" + spine + "</spine></package>"));
        return f;
    }

    /** The whole book as an EPUB archive ("mimetype" first and stored). */
    static byte[] book(JsonObject content, JsonObject chapter) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> e : files(content, chapter).entrySet()) {
                if (e.getKey().endsWith(OPTIMIZE)) {
                    continue;
                }
                ZipEntry entry = new ZipEntry(e.getKey());
                entry.setTime(0L);
                if (e.getKey().equals("mimetype")) {
                    CRC32 crc = new CRC32();
                    crc.update(e.getValue());
                    entry.setMethod(ZipEntry.STORED);
                    entry.setSize(e.getValue().length);
                    entry.setCrc(crc.getValue());
                }
                zip.putNextEntry(entry);
                zip.write(e.getValue());
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String author(JsonObject content) {
        List<JsonObject> authors = Json.objects(Json.arrAt(content, "authors"));
        return authors.isEmpty() ? "" : Json.str(authors.get(0), "name", "");
    }

    private static String mediaType(String path) {
        if (path.endsWith(".opf")) {
            return "application/oebps-package+xml";
        }
        if (path.endsWith(".xhtml")) {
            return "application/xhtml+xml";
        }
        if (path.endsWith(".ncx")) {
            return "application/x-dtbncx+xml";
        }
        return StaticHandlers.contentType(path);
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
