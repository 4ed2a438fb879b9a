// Stand-in for epublib-core 3.1: the table of contents of an EPUB.
package nl.siegmann.epublib.domain;

import java.util.ArrayList;
import java.util.List;

/** The top-level entries of the book's table of contents (EpubReader fills them from the NCX). */
public class TableOfContents {
    private final List<TOCReference> tocReferences = new ArrayList<>();

    public List<TOCReference> getTocReferences() {
        return tocReferences;
    }
}
