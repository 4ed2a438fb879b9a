// Stand-in for epublib-core 3.1: one entry of the table of contents.
package nl.siegmann.epublib.domain;

import java.util.ArrayList;
import java.util.List;

public class TOCReference {
    private final String title;
    private final Resource resource;
    private final List<TOCReference> children = new ArrayList<>();

    public TOCReference(String title, Resource resource) {
        this.title = title;
        this.resource = resource;
    }

    public String getTitle() {
        return title;
    }

    public Resource getResource() {
        return resource;
    }

    /** The entries nested under this one. */
    public List<TOCReference> getChildren() {
        return children;
    }
}
