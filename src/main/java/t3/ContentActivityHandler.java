package t3;

import java.util.HashMap;

import databinding.LayoutIdMap;

/**
 * App code that the shrinker moved into this package: the data-binding mapper's table of layout
 * tags ("layout/cell_home_content_0") to layout ids. The table itself is databinding.LayoutIdMap.
 */
public final class ContentActivityHandler {
    /**
     * This is the same map object as LayoutIdMap.layoutIds, not a copy, so a change through either
     * name shows in both.
     */
    @SuppressWarnings("unchecked")
    public static final HashMap<String, Integer> util = LayoutIdMap.layoutIds;

    private ContentActivityHandler() {
    }
}
