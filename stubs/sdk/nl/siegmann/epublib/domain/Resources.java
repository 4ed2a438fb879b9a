// Stand-in for epublib-core 3.1: the files of an EPUB by href.
package nl.siegmann.epublib.domain;

import java.util.LinkedHashMap;
import java.util.Map;

public class Resources {
    private final Map<String, Resource> resources = new LinkedHashMap<>();

    public void add(Resource resource) {
        resources.put(resource.getHref(), resource);
    }

    /**
     * A #fragment is not stripped here, whereas epublib strips it first.
     */
    public Resource getByHref(String href) {
        return resources.get(href);
    }

    public Map<String, Resource> getResourceMap() {
        return resources;
    }
}
