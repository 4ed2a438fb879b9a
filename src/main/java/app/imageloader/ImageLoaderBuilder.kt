/*
 * Holds five untyped slots whose contents depend on the constructor that filled them; each method
 * casts slots to the types it needs. The Context constructor with a mode other than 7 fills the
 * slots build reads: context, request defaults and an extras builder. The mode 9 constructor fills
 * queue and list containers, which the add methods append to. reportClick reads the slots as
 * tracker data. Methods must be paired with a constructor that stored matching types, or the casts
 * throw ClassCastException.
 */
package app.imageloader

import android.content.Context
import app.callbacks.DeferredAction
import app.callbacks.FactoryFunction
import app.image.ImageKeyer
import app.image.mapping.ImageSourceMapper
import app.keyer.Keyer
import app.request.RequestDefaults
import app.settings.DefaultSettings
import app.tracking.TrackerStore
import coil3.ComponentRegistry
import coil3.Extras
import coil3.RealImageLoader
import coil3.m
import coil3.util.Logger
import com.moloco.sdk.internal.publisher.nativead.e_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.p
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.f
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.i_2
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingDeque
import kotlin.reflect.KClass

class ImageLoaderBuilder {
    /**
     * Context for build, a bounded deque in mode 9, or cast to i_2 by reportClick.
     */
    @JvmField
    var application: Any? = null

    @JvmField
    var defaults: Any? = null

    @JvmField
    var componentRegistry: Any? = null

    @JvmField
    var logger: Any? = null

    @JvmField
    var extras: Any? = null

    constructor(mode: Int) {
        when (mode) {
            9 -> {
                // Capacity 2048; adding past that blocks or is rejected, depending on the call
                // used.
                application = LinkedBlockingDeque<Any?>(2048)
                defaults = CopyOnWriteArrayList<Any?>()
                componentRegistry = CopyOnWriteArrayList<Any?>()
                // extras is left null here.
                logger = ArrayList<Any?>()
            }
            else -> {
                // Any mode other than 9 leaves all slots null, as the empty constructor does.
                application = null
                defaults = null
                componentRegistry = null
                logger = null
                extras = null
            }
        }
    }

    constructor(context: Context, mode: Int) {
        when (mode) {
            // The context is stored as given, and defaults, componentRegistry and extras stay
            // null, so build cannot run after this path.
            7 -> {
                application = context
                logger = DefaultSettings.DEFAULT
            }
            else -> {
                // Taking applicationContext keeps the builder from holding a shorter-lived context
                // that may be passed in.
                application = context.applicationContext
                defaults = RequestDefaults.DEFAULT
                componentRegistry = null
                logger = null
                extras = Extras.Builder()
            }
        }
    }

    constructor()

    // Fires the pending trackers once, then drops them.
    fun reportClick(lastClickPosition: f) {
        // A null defaults makes the call do nothing; if reporting throws, defaults stays set and a
        // later call tries again.
        @Suppress("UNCHECKED_CAST")
        val pendingTrackers = defaults as List<Nothing>?
        if (pendingTrackers != null) {
            val items = (logger as TrackerStore).items()
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.c.e(
                extras as p,
                pendingTrackers,
                items,
                application as i_2,
                lastClickPosition,
            )
            defaults = null
        }
    }

    fun addMapper(
        imageKeyer: ImageKeyer,
        clazz: KClass<*>,
    ) {
        // defaults must be a mutable list, as in mode 9; addDecoder appends to the same list, so
        // entries from both keep their relative order.
        @Suppress("UNCHECKED_CAST")
        (defaults as MutableList<Any?>).add(imageKeyer to clazz)
    }

    fun addKeyer(
        keyer: Keyer,
        type: KClass<*>,
    ) {
        // logger must be an ArrayList; in mode 9 it is.
        @Suppress("UNCHECKED_CAST")
        (logger as ArrayList<Any?>).add(DeferredAction(22, keyer, type))
    }

    fun addFetcher(
        factory: coil.fetch.f,
        clazz: Class<*>,
    ) {
        // Shares the logger list with addKeyer, so pairs and deferred actions are interleaved in
        // call order.
        @Suppress("UNCHECKED_CAST")
        (logger as MutableList<Any?>).add(factory to clazz)
    }

    fun addDecoder(
        sourceMapper: ImageSourceMapper,
        fetcherClazz: Class<*>,
    ) {
        @Suppress("UNCHECKED_CAST")
        (defaults as MutableList<Any?>).add(sourceMapper to fetcherClazz)
    }

    fun build(): RealImageLoader {
        // Only the Context constructor with a mode other than 7 sets both of these types.
        val defaults = this.defaults as RequestDefaults
        val extras = this.extras as Extras.Builder
        // copy leaves the stored defaults unchanged and gets the extras built from the builder.
        val defaultsWithExtras = defaults.copy(extras = Extras(e_2.m(extras.a)))
        // These lazies are not evaluated until the loader first reads them.
        val memoryCacheLazy = lazy(m(0))
        val diskCacheLazy = lazy(FactoryFunction(this, 18))
        val callFactoryLazy = lazy(m(1))
        // Without a registry, five empty lists form an empty one.
        val componentRegistry = this.componentRegistry as ComponentRegistry?
            ?: ComponentRegistry(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
        val logger = this.logger as Logger?
        val application = this.application as Context
        val options = RealImageLoader.Options(
            application,
            defaultsWithExtras,
            memoryCacheLazy,
            diskCacheLazy,
            callFactoryLazy,
            componentRegistry,
            logger,
        )
        return RealImageLoader(options)
    }
}
