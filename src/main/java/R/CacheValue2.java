/*
 * An immutable cache entry: the value, its header map, and the size that counts against
 * SizeBoundedCache's budget.
 */
package R;

import coil3.k_2;

import java.util.Map;

public final class CacheValue2 {

    public final k_2          value;
    public final long         size;
    public final Map          headers;

    public CacheValue2( final k_2 value, final Map headers, final long size ) {
        this.value   = value;
        this.headers = headers;
        this.size    = size;
    }
}
