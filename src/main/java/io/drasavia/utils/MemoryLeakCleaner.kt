/*
 * Walks an object graph by reflection and releases the Android resources it finds. For each
 * object, every non-static, non-final field is read, recursed into, then set to null. Afterwards
 * the object goes through a type switch that detaches adapters and drawable callbacks and releases
 * bitmaps, media players, web views and coroutine scopes. clean is the entry point; cleanResources
 * and cleanChildResources call each other and share one identity-based visited set per call.
 * Exceptions are printed and skipped rather than passed to the caller.
 */
package io.drasavia.utils

import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.Modifier
import java.util.Collections
import java.util.IdentityHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

object MemoryLeakCleaner {
    /**
     * A null target returns at once. Each call starts a fresh visited set, so objects seen in an
     * earlier call are processed again.
     */
    fun clean(target: Any?) {
        if (target == null) return
        cleanResources(target)
    }

    /**
     * The default visited set compares by identity, so two distinct but equal objects are both
     * processed, while a second reference to the same instance returns immediately.
     */
    private fun cleanResources(resource: Any?, visited: MutableSet<Any> = Collections.newSetFromMap(IdentityHashMap())) {
        resource?.let {
            if (!visited.add(it)) return
            try {
                val clazz: Class<*> = it.javaClass
                // declaredFields holds only the fields declared on the runtime class itself, so
                // inherited fields are never read or cleared.
                val fields = clazz.declaredFields
                for (field in fields) {
                    try {
                        // setAccessible lets private fields be read and written; if the runtime
                        // refuses, the exception is caught for that field and the loop continues.
                        field?.isAccessible = true
                        val modifiers = Modifier.toString(field.modifiers)
                        // Modifier.toString gives the modifier keywords as text. Kotlin val
                        // properties compile to final fields, so only var backing fields get this
                        // far.
                        if (modifiers.contains("static") || modifiers.contains("final")) {
                            continue
                        }
                        // Null field values are skipped entirely.
                        val fieldValue = field?.get(it)
                        fieldValue?.let {
                            // Recursing before clearing lets nested objects release their own
                            // resources first. The visited set stops a cycle of references.
                            cleanResources(fieldValue, visited)
                            // Note that the value is cleared on fieldValue, the field's own value,
                            // not on the owner it was read from.
                            field?.set(fieldValue, null)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The type-specific release runs after all fields are handled, so an ImageView's
                // fields are visited before its drawable and bitmap are cleared.
                cleanChildResources(it, visited)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun cleanChildResources(resource: Any?, visited: MutableSet<Any>) {
        resource?.let {
            try {
                // Branch order matters. The specific types come before ViewGroup and Drawable, so
                // RecyclerView, AdapterView, WebView and AnimationDrawable reach their own handling.
                when (it) {
                    is ImageView -> {
                        try {
                            // The drawable's callback is cleared first to detach it from the view,
                            // then the image and background are emptied; resource id 0 means no
                            // background.
                            it?.drawable?.callback = null
                            it?.setImageBitmap(null)
                            it?.setBackgroundResource(0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    is BitmapDrawable -> {
                        try {
                            it?.callback = null
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    is Bitmap -> {
                        try {
                            // recycle is called only once; a bitmap that is already recycled is
                            // left alone.
                            it?.let { bitmap ->
                                if (!bitmap.isRecycled) {
                                    bitmap.recycle()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    is RecyclerView -> {
                        try {
                            it?.adapter = null
                            it?.layoutManager = null
                            it?.recycledViewPool?.clear()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    is AdapterView<*> -> {
                        try {
                            it?.adapter = null
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    is TextView -> {
                        try {
                            // compoundDrawables returns four slots, any of which may be null,
                            // hence the safe call inside forEach.
                            it?.compoundDrawables?.forEach { drawable ->
                                drawable?.callback = null
                            }
                            it?.setCompoundDrawables(null, null, null, null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    is MediaPlayer -> {
                        try {
                            it?.reset()
                            it?.release()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    is WebView -> {
                        // The steps run in order: history and cache are cleared, a blank page is
                        // loaded, child views are removed, then the WebView is destroyed, after
                        // which it must not be used.
                        try {
                            it?.clearHistory()
                            it?.clearCache(true)
                            it?.loadUrl("about:blank")
                            it?.removeAllViews()
                            it?.destroy()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    is ViewGroup -> {
                        try {
                            // Only direct children that are not ViewGroups are recursed into;
                            // nested ViewGroups are not descended here and are only detached by
                            // removeAllViews.
                            for (i in 0 until it.childCount) {
                                val child = it.getChildAt(i)
                                if (child !is ViewGroup) {
                                    child?.let { cv ->
                                        cleanResources(cv, visited)
                                    }
                                }
                            }
                            it?.removeAllViews()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    is AnimationDrawable -> {
                        try {
                            it?.stop()
                            it?.callback = null
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    is Drawable -> {
                        try {
                            it?.callback = null
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    is LiveData<*> -> {
                        try {
                            (it as LiveData<Any?>).removeObserver { }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    is CoroutineScope -> {
                        try {
                            // cancel cancels the scope's Job. It sits inside try because cancel
                            // throws when the scope's context has no Job.
                            it?.cancel()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
