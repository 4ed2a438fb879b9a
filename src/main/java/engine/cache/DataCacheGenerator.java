/*
 * Searches the disk cache for a transformed resource and starts a fetch on the first cached file
 * that a loader can read. startNext resumes from the source key and resource class indexes kept in
 * fields, so repeated calls walk the pairs in order instead of restarting. A started fetch reports
 * back to this object, which relays success or failure to cb tagged RESOURCE_DISK_CACHE along with
 * currentKey.
 */
package engine.cache;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.DataSource;

import data.DataCallback;
import load.Key;
import load.Transformation;
import loader.LoadData;
import loader.ModelLoader;
import loader.ModelLoaderRegistry;
import media.NativeVideoSource;
import util.MultiClassKey;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class DataCacheGenerator implements FetcherReadyCallback, DataCallback {

    public final DecodeHelper helper;
    public final com.bumptech.glide.load.engine.a_2 cb;

    public int sourceIdIndex;
    /**
     * Starting at -1 lets the first increment in startNext select class 0.
     */
    public int resourceClassIndex = -1;
    public Key sourceKey;
    public List modelLoaders;
    public int modelLoaderIndex;
    public volatile LoadData loadData;
    public File cacheFile;
    public ResourceCacheKey currentKey;

    public DataCacheGenerator(DecodeHelper helper, com.bumptech.glide.load.engine.a_2 cb) {
        this.helper = helper;
        this.cb = cb;
    }

    @Override
    public final void cancel() {
        // Reading the volatile field once keeps a concurrent reassignment from slipping in between
        // the null check and the cancel.
        LoadData current = this.loadData;
        if (current != null) {
            current.fetcher.cancel();
        }
    }

    @Override
    public final void onDataReady(Object data) {
        this.cb.b(this.sourceKey, data, this.loadData.fetcher, DataSource.RESOURCE_DISK_CACHE, this.currentKey);
    }

    @Override
    public final void onLoadFailed(Exception exc) {
        this.cb.d(this.currentKey, exc, this.loadData.fetcher, DataSource.RESOURCE_DISK_CACHE);
    }

    @Override
    public final boolean startNext() {
        ArrayList sourceIds = this.helper.getCacheKeys();
        boolean isEmpty = sourceIds.isEmpty();
        boolean started = false;
        // With no source keys there is nothing to look up, so startNext returns false before
        // touching the registry.
        if (isEmpty) {
            return false;
        }
        DecodeHelper decodeHelper = this.helper;
        com.bumptech.glide.e_2 registry = decodeHelper.glideContext.registry;
        Class modelClass = decodeHelper.model.getClass();
        Class resourceClass = decodeHelper.resourceClass;
        Class transcodeClass = decodeHelper.transcodeClass;
        NativeVideoSource classCache = registry.h;
        // The reusable MultiClassKey is taken with getAndSet(null), so only one caller mutates it
        // at a time. A caller that finds it already taken builds a fresh key, and the key is put
        // back after the lookup.
        MultiClassKey classKey = (MultiClassKey) ((AtomicReference) classCache.holder).getAndSet(null);
        if (classKey == null) {
            classKey = new MultiClassKey(modelClass, resourceClass, transcodeClass);
        } else {
            classKey.first = modelClass;
            classKey.second = resourceClass;
            classKey.third = transcodeClass;
        }
        List resourceClasses;
        synchronized ((ArrayMap) classCache.store) {
            resourceClasses = (List) ((ArrayMap) classCache.store).get(classKey);
        }
        ((AtomicReference) classCache.holder).set(classKey);
        // On a cache miss the list keeps, once each, every class returned by registry.c.K for a
        // data class of the model whose registry.f.d result for the transcode class is non-empty.
        if (resourceClasses == null) {
            ArrayList foundClasses = new ArrayList<>();
            resourceClasses = foundClasses;
            ModelLoaderRegistry loaderRegistry = registry.a;
            ArrayList dataClasses;
            synchronized (loaderRegistry) {
                dataClasses = loaderRegistry.multiModelLoaderFactory.getDataClasses(modelClass);
            }
            for (Class dataClass : (ArrayList<Class>) dataClasses) {
                for (Class registeredClass : (ArrayList<Class>) registry.c.K(dataClass, resourceClass)) {
                    if (!registry.f.d(registeredClass, transcodeClass).isEmpty() && !foundClasses.contains(registeredClass)) {
                        foundClasses.add(registeredClass);
                    }
                }
            }
            NativeVideoSource cacheToUpdate = registry.h;
            List unmodifiableClasses = Collections.unmodifiableList(resourceClasses);
            ArrayMap store = (ArrayMap) cacheToUpdate.store;
            // The stored key is a new MultiClassKey rather than the pooled one, because the pooled
            // key's fields are overwritten on the next call.
            synchronized (store) {
                ((ArrayMap) cacheToUpdate.store).put(new MultiClassKey(modelClass, resourceClass, transcodeClass), unmodifiableClasses);
            }
        }
        // An empty class list is an error unless the transcode class is File, in which case
        // startNext simply reports that nothing started.
        if (resourceClasses.isEmpty()) {
            if (!File.class.equals(this.helper.transcodeClass)) {
                throw new IllegalStateException("Failed to find any load path from "
                        + String.valueOf(this.helper.model.getClass()) + " to " + this.helper.transcodeClass);
            }
            return false;
        }
        // Walk every source key / resource class pair until a cached file has a loader that can start.
        while (true) {
            List loaders = this.modelLoaders;
            // While the current file still has untried loaders, each builds load data in turn, and
            // the first whose data class has a load path starts fetching. If all of them fail,
            // false is returned and the next call moves on to a new pair.
            if (loaders != null && this.modelLoaderIndex < loaders.size()) {
                // Cleared first so cancel never reaches load data left over from an earlier file.
                this.loadData = null;
                while (!started && this.modelLoaderIndex < this.modelLoaders.size()) {
                    ModelLoader modelLoader = (ModelLoader) this.modelLoaders.get(this.modelLoaderIndex++);
                    File file = this.cacheFile;
                    DecodeHelper current = this.helper;
                    this.loadData = modelLoader.buildLoadData(file, current.width, current.height, current.options);
                    if (this.loadData != null && this.helper.getLoadPath(this.loadData.fetcher.getDataClass()) != null) {
                        this.loadData.fetcher.loadData(this.helper.priority, this);
                        started = true;
                    }
                }
                return started;
            }
            // Example with 2 source keys and 3 classes: the pairs run (0,0), (0,1) and (0,2), then
            // the class index wraps to 0 with source 1. After (1,2) the source index reaches 2 and
            // false is returned.
            if (++this.resourceClassIndex >= resourceClasses.size()) {
                if (++this.sourceIdIndex >= sourceIds.size()) {
                    return false;
                }
                this.resourceClassIndex = 0;
            }
            Key sourceId = (Key) sourceIds.get(this.sourceIdIndex);
            Class cachedResourceClass = (Class) resourceClasses.get(this.resourceClassIndex);
            Transformation transformation = this.helper.getTransformation(cachedResourceClass);
            DecodeHelper current = this.helper;
            this.currentKey = new ResourceCacheKey(current.glideContext.arrayPool, sourceId, current.signature,
                    current.width, current.height, transformation, cachedResourceClass, current.options);
            File file = current.diskCacheProvider.getDiskCache().get(this.currentKey);
            this.cacheFile = file;
            // A miss leaves the previous modelLoaders in place, but their index already sits at
            // the end, so the loop advances again.
            if (file != null) {
                this.sourceKey = sourceId;
                this.modelLoaders = this.helper.glideContext.registry.f(file);
                this.modelLoaderIndex = 0;
            }
        }
    }
}
