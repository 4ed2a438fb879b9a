/*
 * A cache entry that keeps its value behind a WeakReference, so the collector can reclaim it,
 * along with headers and counted size.
 */
package R;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakCacheValue {

    public   final WeakReference ref;
    public   final long size;
    public   final Map headers;

    public WeakCacheValue( final WeakReference ref, final Map headers, final long size ) {
        this.ref     = ref;
        this.headers = headers;
        this.size    = size;
    }
}
