/*
 * A weak reference to an EngineResource that is enqueued on the given queue once collected,
 * keeping the key and cacheability that cleanup needs after the referent is gone.
 */
package engine.cache;

import app.ads.util.AdUtils;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ResourceWeakReference extends WeakReference<EngineResource> {
    public final boolean isCacheable;

    public final Key2 key;

    public BitmapResource resource;

    public ResourceWeakReference(Key2 key, EngineResource referent, ReferenceQueue queue) {
        super(referent, queue);
        AdUtils.requireNonNullWithMessage(key, "Argument must not be null");
        this.key = key;
        // Copied now because the referent may be unreachable by cleanup time.
        boolean cacheable = referent.isMemoryCacheable;
        this.resource = null;
        this.isCacheable = cacheable;
    }
}
