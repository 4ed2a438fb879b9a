// Stand-in for epublib-core 3.1 (not available to this build): one file of an EPUB.
package nl.siegmann.epublib.domain;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/** A file of the book, kept in memory under its href (its path inside the archive). */
public class Resource {
    private final String href;
    private final byte[] data;

    public Resource(byte[] data, String href) {
        this.data = data;
        this.href = href;
    }

    public String getHref() {
        return href;
    }

    /**
     * Never throws, whereas epublib's getData declares IOException.
     */
    public byte[] getData() {
        return data;
    }

    /** A fresh stream over the file's bytes on every call. */
    public InputStream getInputStream() {
        return new ByteArrayInputStream(data);
    }
}
