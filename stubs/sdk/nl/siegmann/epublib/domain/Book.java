// Stand-in for epublib-core 3.1: an EPUB read into memory.
package nl.siegmann.epublib.domain;

public class Book {
    private final Resources resources = new Resources();
    private final TableOfContents tableOfContents = new TableOfContents();
    private Resource opfResource;

    public Resources getResources() {
        return resources;
    }

    public TableOfContents getTableOfContents() {
        return tableOfContents;
    }

    /** The package document (content.opf) named by META-INF/container.xml; null when absent. */
    public Resource getOpfResource() {
        return opfResource;
    }

    public void setOpfResource(Resource opfResource) {
        this.opfResource = opfResource;
    }
}
