/*
 * Tracks resources by key through weak references registered on a shared ReferenceQueue, and hands
 * a still-held bitmap back to the engine when a reference is cleaned up. activate and the map
 * update in cleanupReference run under this object's lock. The constructor starts a single-thread
 * executor and queues a TaskRunnable built with this instance.
 */
package engine.cache;

import app.frame.TaskRunnable;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ActiveResources {
    public com.bumptech.glide.load.engine.b_2 engine;
    public volatile boolean isShutdown;
    public final HashMap activeResources;
    public final ReferenceQueue referenceQueue;
    public final ExecutorService executor;

    public ActiveResources() {
        ExecutorService service = Executors.newSingleThreadExecutor(new ActiveResourcesThreadFactory());
        this.activeResources = new HashMap<>();
        this.referenceQueue = new ReferenceQueue<>();
        this.executor = service;
        this.executor.execute(new TaskRunnable(this, 9));
    }

    /**
     * Replacing an existing entry drops the old reference's resource and clears it, so a later
     * cleanup of that stale reference passes nothing on.
     */
    public final synchronized void activate(Key2 key, EngineResource engineResource) {
        ResourceWeakReference refNew = new ResourceWeakReference(key, engineResource, referenceQueue);
        ResourceWeakReference refVal = (ResourceWeakReference) activeResources.put(key, refNew);
        if (refVal != null) {
            refVal.resource = null;
            refVal.clear();
        }
    }

    public final void cleanupReference(ResourceWeakReference ref) {
        BitmapResource bitmapResource;
        synchronized (this) {
            this.activeResources.remove(ref.key);
            // Non-cacheable or resource-less references stop after removal, and only the rest
            // reach engine, which must already be set.
            if (!ref.isCacheable) {
                return;
            }
            bitmapResource = ref.resource;
            if (bitmapResource == null) {
                return;
            }
        }
        // The engine is notified outside the lock.
        EngineResource engineResource = new EngineResource(bitmapResource, true, false, ref.key, this.engine);
        this.engine.e(ref.key, engineResource);
    }
}
