/*
 * Gathers the settings for an image request and turns them into an ImageRequest2 in build, filling
 * unset fields from the defaults handler, the context or shared constants. One constructor starts
 * empty, with defaults taken from a shared static value. The other turns an existing request back
 * into editable form. Values the caller set explicitly are kept apart from the resolved values
 * carried over from an earlier request (the Override fields), and build passes both the resolved
 * values and the raw explicit ones to the request.
 */
package app.request;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.cache.memory.AdapterConfig;
import app.callbacks2.TypedHolder;
import app.size.ContextSizeResolver;
import app.size.SizeResolver;
import app.size.ViewSizeResolver;
import app.util.singleton.EqualityMarker;

import coil.request.CachePolicy;
import coil.size.Precision;
import coil.size.Scale;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.Headers;

public final class ImageRequestBuilder {
    public final boolean allowConversion;
    public final boolean allowHardware;
    public final TypedHolder dataProvider;
    public final Headers.Builder headersBuilder;
    /**
     * Null makes build look for a LifecycleOwner in the context chain.
     */
    public Lifecycle lifecycle;
    public final Map parameters;
    public Precision precision;
    public SizeResolver sizeResolver;
    /**
     * Resolver copied from an earlier request; build uses it only when sizeResolver is null.
     */
    public SizeResolver sizeResolverOverride;
    public Scale scale;
    /**
     * Copied from an earlier request in the same way, and used only when scale is null.
     */
    public Scale scaleOverride;
    public AdapterConfig target;
    public final List transformations;
    /**
     * Supplies the bitmap config, cache policies, dispatchers and the other values build does not
     * take from the builder's own fields.
     */
    public ContentActivityHandler defaults;
    public final Context context;
    public Object data;

    public ImageRequestBuilder(Context context) {
        this.context = context;
        this.defaults = coil.util.d.a;
        this.data = null;
        this.target = null;
        this.precision = null;
        this.transformations = CollectionsKt.emptyList();
        this.headersBuilder = null;
        this.parameters = null;
        this.allowConversion = true;
        this.allowHardware = true;
        this.dataProvider = null;
        this.sizeResolver = null;
        this.scale = null;
        this.lifecycle = null;
        this.sizeResolverOverride = null;
        this.scaleOverride = null;
    }

    public final ImageRequest2 build() {
        Object obj;
        AdapterConfig adapterConfig;
        ButtonsContent buttonsContent;
        Scale scale;
        Object obj2 = this.data;
        // A missing data value becomes the NullRequestData singleton, so the request always
        // carries a non-null data object.
        if (obj2 == null) {
            obj2 = NullRequestData.instance;
        }
        Object obj3 = obj2;
        AdapterConfig adapterConfig2 = this.target;
        ContentActivityHandler contentActivityHandler = this.defaults;
        Bitmap.Config config = contentActivityHandler.bitmapConfig;
        Precision precision2 = this.precision;
        if (precision2 == null) {
            precision2 = contentActivityHandler.precision;
        }
        Precision precision3 = precision2;
        EqualityMarker equalityMarker = contentActivityHandler.equalityMarker;
        Headers.Builder builder = this.headersBuilder;
        if (builder == null) {
            obj = null;
        } else {
            obj = builder.build();
        }
        // With no headers builder, a shared constant stands in for the headers.
        if (obj == null) {
            obj = coil.util.e_2.c;
        } else {
            Bitmap.Config[] configArr = coil.util.e_2.a;
        }
        Map map = this.parameters;
        if (map == null) {
            adapterConfig = adapterConfig2;
            buttonsContent = null;
        } else {
            adapterConfig = adapterConfig2;
            buttonsContent = new ButtonsContent(coil.util.c.i(map));
        }
        // A null parameters map leaves buttonsContent null, and ButtonsContent.EMPTY replaces it.
        if (buttonsContent == null) {
            buttonsContent = ButtonsContent.EMPTY;
        }
        boolean z = contentActivityHandler.allowHardware;
        boolean z2 = contentActivityHandler.allowRgb565;
        CachePolicy cachePolicy = contentActivityHandler.memoryCachePolicy;
        CachePolicy cachePolicy2 = contentActivityHandler.diskCachePolicy;
        CachePolicy cachePolicy3 = contentActivityHandler.networkCachePolicy;
        CoroutineDispatcher coroutineDispatcher = contentActivityHandler.interceptorDispatcher;
        CoroutineDispatcher coroutineDispatcher2 = contentActivityHandler.fetcherDispatcher;
        CoroutineDispatcher coroutineDispatcher3 = contentActivityHandler.decoderDispatcher;
        CoroutineDispatcher coroutineDispatcher4 = contentActivityHandler.transformationDispatcher;
        Lifecycle lifecycle = this.lifecycle;
        // Lookup order: the explicit lifecycle, then the first LifecycleOwner met while unwrapping
        // the context, then GlobalLifecycle. For example, a ContextWrapper whose base context is a
        // LifecycleOwner resolves after one unwrap.
        if (lifecycle == null) {
            // Walk the context wrappers until one of them owns a lifecycle
            Context context2 = this.context;
            while (true) {
                if (context2 instanceof LifecycleOwner) {
                    lifecycle = ((LifecycleOwner) context2).getLifecycle();
                    break;
                }
                if (context2 instanceof ContextWrapper) {
                    context2 = ((ContextWrapper) context2).getBaseContext();
                } else {
                    // A context that is neither an owner nor a wrapper ends the search with no
                    // result.
                    context2 = null;
                }
                if (context2 == null) {
                    lifecycle = null;
                    break;
                }
            }
            if (lifecycle == null) {
                lifecycle = GlobalLifecycle.instance;
            }
        }
        // Resolver order: explicit, then the override copied from an earlier request, then a new
        // ContextSizeResolver for this builder's context.
        SizeResolver fVar = this.sizeResolver;
        if (fVar == null) {
            SizeResolver fVar2 = this.sizeResolverOverride;
            if (fVar2 == null) {
                fVar2 = new ContextSizeResolver(this.context);
            }
            fVar = fVar2;
        }
        Scale scale2 = this.scale;
        if (scale2 == null && (scale2 = this.scaleOverride) == null) {
            if (this.sizeResolver instanceof ViewSizeResolver) {
                throw null;
            }
            // Reached when neither scale nor scaleOverride is set.
            scale = Scale.FIT;
        } else {
            scale = scale2;
        }
        TextButtonContent textButtonContent = null;
        // The map held by dataProvider becomes the request's TextButtonContent; with no provider,
        // TextButtonContent.EMPTY is used.
        if (this.dataProvider != null) {
            textButtonContent = new TextButtonContent(coil.util.c.i((Map) this.dataProvider.delegate));
        }
        if (textButtonContent == null) {
            textButtonContent = TextButtonContent.EMPTY;
        }
        SizeResolver fVar3 = this.sizeResolver;
        Scale scale3 = this.scale;
        Precision precision4 = this.precision;
        // Built from the builder's own sizeResolver, scale and precision, which may be null, and
        // not from the resolved values.
        ContentActivityCallback contentActivityCallback = new ContentActivityCallback(fVar3, scale3, precision4);
        ContentActivityHandler contentActivityHandler2 = this.defaults;
        return new ImageRequest2(this.context, obj3, adapterConfig, config, precision3, this.transformations, equalityMarker, (Headers) obj, buttonsContent, this.allowConversion, z, z2, this.allowHardware, cachePolicy, cachePolicy2, cachePolicy3, coroutineDispatcher, coroutineDispatcher2, coroutineDispatcher3, coroutineDispatcher4, lifecycle, fVar, scale, textButtonContent, contentActivityCallback, contentActivityHandler2);
    }

    /**
     * Rebuilds editable builder state from a finished request, for the given context.
     */
    public ImageRequestBuilder(ImageRequest2 imageRequest2, Context context) {
        this.context = context;
        this.defaults = imageRequest2.defaults;
        this.data = imageRequest2.data;
        this.target = imageRequest2.target;
        // Reads the explicitly defined precision, size resolver and scale rather than the resolved
        // ones, so the next build works out any unset value afresh.
        this.precision = imageRequest2.definedOptions.precision;
        this.transformations = imageRequest2.transformations;
        // Headers and parameters come back as a builder and a mutable map so they can be edited
        // before the next build.
        this.headersBuilder = imageRequest2.headers.newBuilder();
        this.parameters = MapsKt.toMutableMap(imageRequest2.parameters.map);
        this.allowConversion = imageRequest2.allowConversion;
        this.allowHardware = imageRequest2.allowHardware;
        TextButtonContent textButtonContent = imageRequest2.extras;
        // getClass() throws NullPointerException here if the request has no extras.
        textButtonContent.getClass();
        this.dataProvider = new TypedHolder(textButtonContent);
        this.sizeResolver = imageRequest2.definedOptions.sizeResolver;
        this.scale = imageRequest2.definedOptions.scale;
        // The contexts are compared by reference. Only the very same Context keeps the earlier
        // lifecycle, size resolver and scale as fallbacks; for any other context they are cleared,
        // so build works them out again from the new context.
        if (imageRequest2.context == context) {
            this.lifecycle = imageRequest2.lifecycle;
            this.sizeResolverOverride = imageRequest2.sizeResolver;
            this.scaleOverride = imageRequest2.scale;
            return;
        }
        this.lifecycle = null;
        this.sizeResolverOverride = null;
        this.scaleOverride = null;
    }
}
