/*
 * Wraps a BitmapResource so that recycling can be held off while the wrapper is locked, then
 * returns the wrapper to a shared pool. recycle marks the wrapper recycled but frees the inner
 * resource and releases to POOL only when unlocked; unlock carries out a recycle that was
 * deferred.
 */
package engine.cache;

import pool.ObjectPool;
import pool.ObjectPools;
import pool.Poolable;
import pool.StateVerifier;

public final class PooledResource implements BitmapResource, Poolable {

    public static final ObjectPool POOL = ObjectPools.newPool(20, new PoolEntryFactory(2));
    public BitmapResource resource;
    public boolean isLocked;
    public boolean isRecycled;
    public final StateVerifier stateVerifier = new StateVerifier();

    @Override
    public final Class getResourceClass() {
        return this.resource.getResourceClass();
    }

    public final synchronized void unlock() {
        this.stateVerifier.throwIfRecycled();
        // Unlocking while not locked throws IllegalStateException.
        if (!this.isLocked) {
            throw new IllegalStateException("Already unlocked");
        }
        this.isLocked = false;
        if (this.isRecycled) {
            recycle();
        }
    }

    @Override
    public final StateVerifier getVerifier() {
        return this.stateVerifier;
    }

    @Override
    public final Object get() {
        return this.resource.get();
    }

    @Override
    public final int getSize() {
        return this.resource.getSize();
    }

    @Override
    public final synchronized void recycle() {
        this.stateVerifier.throwIfRecycled();
        this.isRecycled = true;
        if (!this.isLocked) {
            this.resource.recycle();
            // After release the inner resource is null, so get, getSize and getResourceClass throw
            // until a new resource is assigned.
            this.resource = null;
            POOL.release(this);
        }
    }
}
