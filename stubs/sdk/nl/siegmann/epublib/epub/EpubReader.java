// Stand-in for epublib-core 3.1 (not available to this build): reads an EPUB archive into a Book.
package nl.siegmann.epublib.epub;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.domain.TOCReference;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Keeps every file of the archive and finds the package document through
 * META-INF/container.xml. As in epublib, files inside the package document's folder are kept
 * under their href relative to that folder (the package document too), and the table of contents
 * is read from the NCX the spine names (its navPoints, nested ones as children).
 */
public class EpubReader {
    private static final Pattern ROOT_FILE = Pattern.compile("full-path\\s*=\\s*\"([^\"]+)\"");

    /**
     * The encoding argument is ignored, whereas epublib takes it as the default encoding of HTML
     * resources. Only files, the package document and the table of contents are filled; epublib
     * also reads metadata, spine and guide.
     */
    public Book readEpub(ZipInputStream in, String encoding) throws IOException {
        Map<String, byte[]> files = new LinkedHashMap<>();
        ZipEntry entry;
        byte[] buffer = new byte[8192];
        while ((entry = in.getNextEntry()) != null) {
            if (entry.isDirectory()) continue;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            files.put(entry.getName(), out.toByteArray());
        }
        String opfPath = null;
        // Without container.xml or a full-path attribute, no package document is set, whereas
        // epublib falls back to OEBPS/content.opf.
        byte[] container = files.get("META-INF/container.xml");
        if (container != null) {
            Matcher m = ROOT_FILE.matcher(new String(container, StandardCharsets.UTF_8));
            if (m.find()) opfPath = m.group(1);
        }
        String packageFolder = opfPath == null || !opfPath.contains("/") ? "" : opfPath.substring(0, opfPath.lastIndexOf('/') + 1);
        Book book = new Book();
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            String href = f.getKey().startsWith(packageFolder) ? f.getKey().substring(packageFolder.length()) : f.getKey();
            book.getResources().add(new Resource(f.getValue(), href));
        }
        if (opfPath != null) {
            Resource opf = book.getResources().getByHref(opfPath.substring(packageFolder.length()));
            book.setOpfResource(opf);
            if (opf != null) readTableOfContents(book, opf);
        }
        return book;
    }

    private static Document parse(byte[] data) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            } catch (Exception ignored) {
            }
            return factory.newDocumentBuilder().parse(new ByteArrayInputStream(data));
        } catch (Exception e) {
            return null;
        }
    }

    /** The NCX named by the spine's toc attribute (else the manifest's NCX item), as TOC references. */
    private static void readTableOfContents(Book book, Resource opf) {
        Document doc = parse(opf.getData());
        if (doc == null) return;
        String tocId = "";
        NodeList spines = doc.getElementsByTagName("spine");
        if (spines.getLength() > 0) tocId = ((Element) spines.item(0)).getAttribute("toc");
        String ncxHref = null;
        NodeList items = doc.getElementsByTagName("item");
        for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element) items.item(i);
            if (item.getAttribute("id").equals(tocId)
                    || (ncxHref == null && "application/x-dtbncx+xml".equals(item.getAttribute("media-type")))) {
                ncxHref = item.getAttribute("href");
            }
        }
        Resource ncx = ncxHref == null ? null : book.getResources().getByHref(ncxHref);
        Document nav = ncx == null ? null : parse(ncx.getData());
        if (nav == null) return;
        NodeList maps = nav.getElementsByTagName("navMap");
        if (maps.getLength() == 0) return;
        String ncxFolder = ncxHref.contains("/") ? ncxHref.substring(0, ncxHref.lastIndexOf('/') + 1) : "";
        book.getTableOfContents().getTocReferences().addAll(navPoints(book, (Element) maps.item(0), ncxFolder));
    }

    private static List<TOCReference> navPoints(Book book, Element parent, String ncxFolder) {
        List<TOCReference> result = new ArrayList<>();
        for (org.w3c.dom.Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (!(node instanceof Element point) || !"navPoint".equals(point.getTagName())) continue;
            NodeList texts = point.getElementsByTagName("text");
            NodeList contents = point.getElementsByTagName("content");
            if (contents.getLength() == 0) continue;
            String src = ((Element) contents.item(0)).getAttribute("src");
            String href = ncxFolder + (src.contains("#") ? src.substring(0, src.indexOf('#')) : src);
            Resource resource = book.getResources().getByHref(href);
            if (resource == null) continue;
            TOCReference reference = new TOCReference(texts.getLength() > 0 ? texts.item(0).getTextContent().trim() : "", resource);
            reference.getChildren().addAll(navPoints(book, point, ncxFolder));
            result.add(reference);
        }
        return result;
    }
}
