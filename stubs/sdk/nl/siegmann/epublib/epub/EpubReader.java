// Stand-in for epublib-core 3.1: reads an EPUB archive into a Book.
package nl.siegmann.epublib.epub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;

/**
 * Keeps every file of the archive under its path and finds the package document through
 * META-INF/container.xml. The navigation document is not parsed, so the table of contents stays
 * empty.
 */
public class EpubReader {
    private static final Pattern ROOT_FILE = Pattern.compile("full-path\\s*=\\s*\"([^\"]+)\"");

    public Book readEpub(ZipInputStream in, String encoding) throws IOException {
        Book book = new Book();
        ZipEntry entry;
        byte[] buffer = new byte[8192];
        while ((entry = in.getNextEntry()) != null) {
            if (entry.isDirectory()) continue;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            book.getResources().add(new Resource(out.toByteArray(), entry.getName()));
        }
        Resource container = book.getResources().getByHref("META-INF/container.xml");
        if (container != null) {
            Matcher m = ROOT_FILE.matcher(new String(container.getData(), StandardCharsets.UTF_8));
            if (m.find()) book.setOpfResource(book.getResources().getByHref(m.group(1)));
        }
        return book;
    }
}
