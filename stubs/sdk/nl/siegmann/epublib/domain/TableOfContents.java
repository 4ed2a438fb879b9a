// Stand-in for epublib-core 3.1: the table of contents of an EPUB.
package nl.siegmann.epublib.domain;

import java.util.ArrayList;
import java.util.List;

/** The stand-in reader does not parse the navigation document, so the list starts empty. */
public class TableOfContents {
    private final List<TOCReference> tocReferences = new ArrayList<>();

    public List<TOCReference> getTocReferences() {
        return tocReferences;
    }
}
