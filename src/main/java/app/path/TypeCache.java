/*
 * Each instance starts with an empty ArrayMap and an empty AtomicReference. The static
 * defaultComponents LoadChain is built once and shared by all instances.
 */
package app.path;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import engine.cache.DecodeChain;
import engine.cache.LoadChain;
import text.buffer.Transcoder;

public final class TypeCache {
    public static final LoadChain defaultComponents;
    public final ArrayMap cache = new ArrayMap();
    public final AtomicReference pending = new AtomicReference();

    static {
        // The single fallback DecodeChain uses Object for all three types, an empty list and
        // Transcoder(0), and becomes the only element of the LoadChain's list.
        DecodeChain unregisteredError = new DecodeChain(Object.class, Object.class, Object.class, Collections.emptyList(), new Transcoder(0), null);
        defaultComponents = new LoadChain(Object.class, Object.class, Object.class, Collections.singletonList(unregisteredError), null);
    }
}
