/*
 * Wraps one untyped value and implements many interfaces, with most methods casting value to the
 * type they need. The description methods need a StringBuilder, skip and the short reads an
 * InputStream, getChannel a ParcelFileDescriptor, and the scroll checks a ScrollTarget. putInCache
 * needs a SizedBitmapCache, and the ad callbacks need controllers or listeners. A method called
 * while value holds another type fails at its cast, so an instance works only through the
 * interfaces matching what it holds. The kind field is read only by toString.
 */
package app.support

import android.graphics.Bitmap
import android.os.ParcelFileDescriptor
import app.ad.player.PlayerListener
import app.ad.webview.AdCloseListener
import app.ad.webview.WebPlayerController
import app.adinfo.QueryInfoEntry
import app.adquery.AdLoadListener
import app.adquery.QueryRequest
import app.ads.CallbackRunnable
import app.ads.ScarAdLoader
import app.describe.Describable
import app.describe.TextDescription
import app.describe.iterators.ArrayIterator
import app.describe.iterators.DescribingIterator
import app.memory.BitmapCache
import app.memory.CachedBitmap
import app.memory.SizedBitmapCache
import app.state.ScrollTarget
import app.state.ToggleState
import coil.memory.MemoryCache
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.InterstitialAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import java.io.IOException
import java.io.InputStream
import java.nio.channels.FileChannel

class ValueHolder(var value: Any?, var kind: Int) : ByteStreamReader, BitmapCache, AdLoadListener, ToggleState,
    TextDescription, AdShowListener, org.chromium.net.c, AdCloseListener {

    /**
     * Starts with an empty StringBuilder and kind 5, the setup under which the description methods
     * append to the builder and toString returns its text.
     */
    constructor() : this(StringBuilder(),5) {
    }

    override fun putInCache(key: MemoryCache.Key, value: Bitmap, extras: Map<String, Any?>) {
        // The extra size argument comes from coil.util.c.f applied to the bitmap before forwarding
        // to the wrapped SizedBitmapCache.
        val size = coil.util.c.f(value)
        (this.value as SizedBitmapCache).putInCache(key, value, extras, size)
    }

    /**
     * canScrollVertically(1) asks about scrolling down, so this is true once the view can scroll
     * no further down; isFull does the same for scrolling up.
     */
    override fun isEmpty(): Boolean {
        return !(value as ScrollTarget).view.canScrollVertically(1)
    }

    /**
     * Finds nothing: lookups return null whatever the key.
     */
    override fun lookup(key: MemoryCache.Key): CachedBitmap? {
        return null
    }
    override fun isFull(): Boolean {
        return !(value as ScrollTarget).view.canScrollVertically(-1)
    }

    override fun appendValue(value: Any?): TextDescription {
        // Formats by runtime type. null prints as null, and strings and chars are quoted with
        // escapes. Short, Long and Float 3, 7 and 1.5 become <3s>, <7L> and <1.5F>, and arrays
        // become a bracketed list. Anything else, such as Int 4 or true, becomes <4> or <true>.
        when (value) {
            null -> {
                this.appendText("null")
            }

            is String -> {
                this.appendChar('"')

                for (c in value) {
                    this.appendEscapedChar(c)
                }

                this.appendChar('"')
            }

            is Char -> {
                this.appendChar('"')
                this.appendEscapedChar(value)
                this.appendChar('"')
            }

            is Short -> {
                this.appendChar('<')
                this.appendText(safeString(value))
                this.appendText("s>")
            }

            is Long -> {
                this.appendChar('<')
                this.appendText(safeString(value))
                this.appendText("L>")
            }

            is Float -> {
                this.appendChar('<')
                this.appendText(safeString(value))
                this.appendText("F>")
            }

            else -> {
                // Array elements reach appendJoined through DescribingIterator, and appendJoined
                // casts every element it yields to Describable.
                if (value.javaClass.isArray) {
                    val arrayIterator = ArrayIterator(value)
                    val describingIterator = DescribingIterator()
                    describingIterator.source = arrayIterator
                    this.appendJoined("[", ", ", "]", describingIterator)
                } else {
                    this.appendChar('<')
                    this.appendText(safeString(value))
                    this.appendChar('>')
                }
            }
        }

        return this
    }

    override fun appendCall(callee: String, args: List<*>): TextDescription {
        appendJoined("(", callee, ")", args.iterator())
        return this
    }

    override fun appendDescribable(describable: Describable): TextDescription {
        describable.describeTo(this)
        return this
    }


    fun appendChar(c: Char) {
        try {
            (value as StringBuilder).append(c)
        } catch (e: IOException) {
            throw RuntimeException("Could not write description", e)
        }
    }


    // Skips via InputStream.skip, falling back to single reads when skip makes no progress
    override fun skip(byteCount: Long): Long {
        // A negative count is treated as nothing to skip and returns 0.
        if (byteCount < 0L) {
            return 0L
        } else {
            var toSkip = byteCount

            // Example: asking for 10 bytes from a stream that holds 4 and whose skip returns 0
            // reads four bytes singly, stops at -1, and returns 10 - 6 = 4. A count of 0 never
            // enters the loop.
            while (toSkip > 0L) {
                val skipped = (value as InputStream).skip(toSkip)
                if (skipped <= 0L) {
                    if ((value as InputStream).read() == -1) {
                        break
                    }

                    --toSkip
                } else {
                    toSkip -= skipped
                }
            }

            return byteCount - toSkip
        }
    }

    override fun appendString(charSequence: String): TextDescription {
        this.appendText(charSequence)
        return this
    }

    fun appendText(charSequence: String) {
        try {
            (value as StringBuilder).append(charSequence)
        } catch (e: IOException) {
            throw RuntimeException("Could not write description", e)
        }
    }


    /**
     * The delimiter goes only between elements, and an iterator with no elements yields just
     * prefix and postfix, such as []. Any element that is not Describable makes the cast throw.
     */
    fun appendJoined(
        prefix: String,
        delimiter: String,
        postfix: String,
        elements: Iterator<*>,
    ) {
        appendText(prefix)
        var first = true

        while (elements.hasNext()) {
            if (!first) {
                this.appendText(delimiter)
            }

            first = false
            val element = elements.next() as Describable
            element.describeTo(this)
        }

        this.appendText(postfix)
    }

    companion object {
        @JvmStatic
        fun safeString(value: Any): String {
            return try {
                value.toString()
            } catch (e: Exception) {
                // When toString throws, falls back to the class name plus the hex hash, so hash
                // 255 gives <class name>@ff.
                val hashCode = value.hashCode()
                value.javaClass.name + "@" + Integer.toHexString(hashCode)
            }
        }
    }


    fun appendEscapedChar(c: Char) {
        // Only the double quote and the control characters \n, \r and \t are escaped; every other
        // character is appended unchanged.
        when {
            c == '\"' -> this.appendText("\\\"")
            c == '\n' -> this.appendText("\\n")
            c == '\r' -> this.appendText("\\r")
            c == '\t' -> this.appendText("\\t")
            else -> this.appendChar(c)
        }

    }


    override fun getChannel(): FileChannel {
        val parcelFileDescriptor = value as ParcelFileDescriptor
        // statSize is -1 when the descriptor is not a regular file. In that case it is closed
        // before throwing, since no stream takes ownership of it. Otherwise the auto-close stream
        // owns the descriptor and closes it when that stream is closed.
        if (parcelFileDescriptor.statSize == -1L) {
            parcelFileDescriptor.close()
            throw IllegalArgumentException("Not a file: $parcelFileDescriptor")
        }
        return ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor).channel
    }

    // Big-endian: the first byte read is the high byte
    override fun readUnsignedShort(): Int {
        // Each readShort call consumes one byte in 0..255, so bytes 0x01 then 0x02 give (1 shl 8)
        // or 2 = 258.
        val high = readShort().toInt()
        val low = readShort().toInt()
        return (high shl 8) or low
    }

    override fun readShort(): Short {
        // InputStream.read returns -1 at end of stream, which becomes EndOfFileException, so
        // callers never receive -1 as a value.
        val b1 = (value as InputStream).read()
        if (b1 == -1) {
            throw EndOfFileException()
        } else {
            return b1.toShort()
        }
    }


    override fun onAdLoaded() {
        // value holds a CallbackRunnable whose target, extra and payload must be a ScarAdLoader, a
        // QueryRequest and a QueryInfoEntry. The payload is stored in the loader's queryInfoMap
        // under the request id.
        val pair = value as CallbackRunnable
        (pair.target as ScarAdLoader).queryInfoMap.put((pair.extra as QueryRequest).id, pair.payload as QueryInfoEntry)
    }

    /**
     * This callback and the three below forward to the wrapped listener when value is non-null and
     * drop the event when it is null.
     */
    override fun onAdShowSuccess(ad: MolocoAd) {
       (value as InterstitialAdShowListener?)?.let {
           it.onAdShowSuccess(ad)
       }
    }

    override fun onAdShowFailed(adError: MolocoAdError) {
        (value as InterstitialAdShowListener?)?.let {
            it.onAdShowFailed(adError)
        }
    }

    override fun onAdClicked(ad: MolocoAd) {
        (value as InterstitialAdShowListener?)?.let {
            it.onAdClicked(ad)
        }
    }

    override fun onAdHidden(ad: MolocoAd) {
        (value as InterstitialAdShowListener?)?.let {
            it.onAdHidden(ad)
    }}

    override fun toString(): String {
        // Only kind 5 returns the accumulated text; any other kind uses the default toString
        // inherited from Any.
        return when (kind){
            5-> (value as StringBuilder).toString()
            else->super.toString()
        }
    }

    override fun onClose() {
        val mAdController = value as WebPlayerController
        // The dismissed flag makes the close callback fire at most once per controller, however
        // often onClose is called. A null show callback is skipped.
        if (!mAdController.dismissed) {
            mAdController.dismissed = true

            val mListener :PlayerListener? = mAdController.getShowCallback()

            mListener?.onClosed()
        }
    }

    override fun onEvent(i: Int) {}
}
