// Stand-in for epublib-core 3.1: one entry of the table of contents.
package nl.siegmann.epublib.domain;

public class TOCReference {
    private final String title;
    private final Resource resource;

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
}
