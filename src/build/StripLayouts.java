import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The data-binding step of the Android build: copies res/ (args: from, to) and turns each
 * {@code <layout>} file into the plain layout it wraps, dropping {@code <data>} and keeping the
 * wrapper's namespace declarations on the inner root.
 */
public class StripLayouts {
    public static void main(String[] args) throws Exception {
        Path from = Path.of(args[0]), to = Path.of(args[1]);
        // Files.walk lists a directory before its contents, so each target directory exists before
        // a file is copied into it. The try closes the walk's open directory handles.
        try (Stream<Path> files = Files.walk(from)) {
            for (Path src : (Iterable<Path>) files::iterator) {
                // Mirrors the tree: from/layout/a.xml is written to to/layout/a.xml.
                Path dst = to.resolve(from.relativize(src).toString());
                if (Files.isDirectory(src)) { Files.createDirectories(dst); continue; }
                // Only files in directories whose name starts with "layout" (layout, layout-land,
                // ...) are parsed. Other files, and layout files without a <layout> root, are
                // copied byte for byte.
                if (!(src.getParent().getFileName().toString().startsWith("layout") && strip(src.toFile(), dst.toFile()))) {
                    Files.copy(src, dst, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static boolean strip(File src, File dst) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        Document doc = f.newDocumentBuilder().parse(src);
        Element layout = doc.getDocumentElement();
        // Returning false tells main to copy the file unchanged.
        if (!layout.getTagName().equals("layout")) return false;
        Element root = null;
        // Text, comment and <data> nodes are skipped. The first other element becomes the new
        // root.
        for (Node n = layout.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && !((Element) n).getTagName().equals("data")) { root = (Element) n; break; }
        }
        NamedNodeMap attrs = layout.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr a = (Attr) attrs.item(i);
            // The factory is not namespace-aware by default, so xmlns declarations are plain
            // attributes and are copied by name. A declaration the root already has keeps the
            // root's value.
            if (a.getName().startsWith("xmlns") && !root.hasAttribute(a.getName())) root.setAttribute(a.getName(), a.getValue());
        }
        // A document holds one element child, so the wrapper must go before root is appended.
        // appendChild also detaches root from the wrapper.
        doc.removeChild(layout);
        doc.appendChild(root);
        var t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        t.transform(new DOMSource(doc), new StreamResult(dst));
        return true;
    }
}
