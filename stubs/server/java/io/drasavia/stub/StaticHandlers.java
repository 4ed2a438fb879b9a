// Stand-in for the app's API server: files (images, EPUB) and simple web pages named by the seed.
package io.drasavia.stub;

import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.imageio.ImageIO;

/**
 * GET files/{path...}: a file from the classpath "/files/..." or stubs/server/resources/files/.
 * A missing image (.png/.jpg/.jpeg/.webp/.gif) is drawn instead: a plain coloured picture, so
 * screens show something without binaries in the tree (?w=&h= set its size, default 300x400).
 * Anything else missing is an HTTP 404.
 * GET web/{doc}: a small HTML page from seed "documents" (terms, privacy, help...).
 */
public final class StaticHandlers {
    private StaticHandlers() {
    }

    public static final String FILES_DIR = "stubs/server/resources/files";

    public static void register(Router r, Store store) {
        r.get("files/{path...}", StaticHandlers::file);
        r.get("web/{doc}", StaticHandlers::webPage);
    }

    static Object file(Request req) throws ApiException {
        String path = req.param("path");
        if (path.contains("..") || path.startsWith("/")) {
            throw ApiException.notFound("No such file.");
        }
        byte[] bytes = read(path);
        String type = contentType(path);
        if (bytes == null) {
            if (!type.startsWith("image/")) {
                // A real HTTP 404: file clients (downloads, image loaders) look at the status.
                return new RawResponse(404, "text/plain; charset=utf-8",
                        ("No such file: " + path).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            return new RawResponse(200, "image/png",
                    placeholder(path, req.queryInt("w", 300), req.queryInt("h", 400)));
        }
        return new RawResponse(200, type, bytes);
    }

    private static byte[] read(String path) {
        try (InputStream in = StaticHandlers.class.getResourceAsStream("/files/" + path)) {
            if (in != null) {
                return in.readAllBytes();
            }
            Path p = Path.of(FILES_DIR, path);
            return Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
        } catch (IOException e) {
            return null;
        }
    }

    static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) {
            return "image/png";
        }
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (p.endsWith(".webp")) {
            return "image/webp";
        }
        if (p.endsWith(".gif")) {
            return "image/gif";
        }
        if (p.endsWith(".epub")) {
            return "application/epub+zip";
        }
        if (p.endsWith(".json")) {
            return "application/json";
        }
        if (p.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        return "application/octet-stream";
    }

    /** A PNG in a colour taken from the name, with a lighter band, so pictures differ. */
    static byte[] placeholder(String name, int w, int h) {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        w = Math.max(1, Math.min(w, 2000));
        h = Math.max(1, Math.min(h, 2000));
        float hue = (name.hashCode() & 0xffff) / 65535f;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor(hue, 0.45f, 0.85f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.getHSBColor(hue, 0.25f, 0.97f));
        g.fillRect(0, h * 2 / 3, w, h / 6);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static Object webPage(Request req) throws ApiException {
        JsonObject doc = Json.objAt(req.store.seedObject("documents"), req.param("doc"));
        if (doc == null) {
            throw ApiException.notFound("No such page.");
        }
        String title = escape(Json.str(doc, "title", ""));
        StringBuilder body = new StringBuilder();
        for (String para : Json.strings(Json.arrAt(doc, "paragraphs"))) {
            body.append("<p>").append(escape(para)).append("</p>\n");
        }
        return RawResponse.html("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head>\n"
                + "<body><h1>" + title + "</h1>\n" + body + "</body></html>\n");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
