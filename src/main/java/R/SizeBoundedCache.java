package R;

import delayed.DelayedAction;

import java.util.LinkedHashMap;

/**
 * A least-recently-used cache bounded by the total size of its entries.
 * When the total exceeds <em>maxSize</em>, the least recently accessed entries
 * are removed and handed to the owner's {@link DelayedAction}.
 */
public final class SizeBoundedCache {

    public final SignedRequest            owner;
    /**
     * Access-ordered, so the first entry in iteration is always the least recently used one.
     */
    public final LinkedHashMap<CacheKey, CacheValue2> map;
    public       long                     maxSize;
    /**
     * Running total of entry sizes; -1 means unknown and forces a full recount in size().
     */
    public       long                     cachedSize;

    public SizeBoundedCache( final SignedRequest owner, final long maxSize ) {
        this.owner = owner;
        // LinkedHashMap( int initialCapacity, float loadFactor, boolean accessOrder )
        // - accessOrder
        //   the ordering mode - true for
        //     access-order,
        //     false for insertion-order
        map = new LinkedHashMap<CacheKey, CacheValue2>( 0, 0.75F, true );
        this.maxSize = maxSize;
        // The field is assigned before this check, but the exception means the object is never
        // returned.
        if (maxSize <= 0) {
            throw new IllegalArgumentException( "maxSize <= 0" );
        }
    }

    /**
     * newValue is null for evictions and removals, and the new entry when a key is replaced; the
     * listener gets only the old entry.
     */
    public final void entryRemoved(
            final Object key, final Object oldValue, final CacheValue2 newValue
    ) {
        final CacheValue2 removed = (CacheValue2) oldValue;
        final DelayedAction delayedAction = (DelayedAction) owner.source;  // = listener
        delayedAction.put( (CacheKey) key, removed.value, removed.headers, removed.size );
    }

    public final long size() {
        // Recounts every entry only when the total was invalidated, otherwise returns the cached
        // total.
        if (cachedSize == -1) {
            long result = 0;
            for (final var entry : map.entrySet()) {
                result += safeSizeOf( entry.getKey(), entry.getValue() );
            }
            cachedSize = result;
        }
        return cachedSize;
    }

    public final long safeSizeOf( final Object key, final Object value ) {
        try {
            final long size = ((CacheValue2) value).size;
            if (size < 0) {
                throw new IllegalStateException(
                        "sizeOf(" + key + ", " + value + ") returned a negative value: " + size
                );
            }
            return size;
        } catch (Exception e) {
            // Invalidates the running total so a later size() recomputes it instead of trusting a
            // half-applied update.
            cachedSize = -1;
            throw e;
        }
    }

    public final void trimToSize( final long maxSize ) {
        while (true) {
            // Measure to see if we are still over budget
            if (size() <= maxSize) {
                break;
            }
            // Otherwise, apply LRU
            if (!map.isEmpty()) {
                final var toEvict = map.entrySet().iterator().next();
                final var key   = toEvict.getKey();
                final var value = toEvict.getValue();
                map.remove( key );
                cachedSize = size() - safeSizeOf( key, value );
                entryRemoved( key, value, null );
            }
            else {
                // An empty map must total zero; anything else means the tracked total drifted from
                // the entries.
                if (size() != 0) {
                    throw new IllegalStateException( "sizeOf() is returning inconsistent values" );
                }
                break;
            }
        }
    }
}
