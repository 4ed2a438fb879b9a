/*
 * One class with two uses chosen by the constructor, which sets mode. In mode 1 it is a signed GET
 * request: source holds the app key, target holds the URL and timestamp holds the creation time,
 * and getHeaders signs these on every call. In mode 0 it owns a size-bounded cache: source holds
 * the DelayedAction listener, target holds the SizeBoundedCache and timestamp holds the max size.
 * putToCache either stores entries or spills them to the listener. Methods that cast the fields
 * for one mode throw ClassCastException when called in the other mode.
 */
package R;

import android.net.Uri;

import coil3.k_2;
import coil3.util.j;

import com.cynovio.android.iap.mobill.h_2;

import delayed.DelayedAction;

import http.HttpRequest;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignedRequest implements HttpRequest {

    /**
     * Holds the creation time in milliseconds in mode 1, but the cache's max size in mode 0.
     */
    public final long timestamp;
    /**
     * In mode 0 this is the DelayedAction that receives evicted or oversized entries.
     */
    public final Object source;    // appKey
    /**
     * In mode 0 this is the SizeBoundedCache.
     */
    public final Object target;    // url
    public final int mode;

    /**
     * Passing this lets the cache reach the listener through owner.source. A maxSize of zero or
     * less makes the SizeBoundedCache constructor throw IllegalArgumentException.
     */
    public SignedRequest( final long maxSize, final DelayedAction listener ) {
        this.mode      = 0;
        this.timestamp = maxSize;
        this.source    = listener;

        // Initialize SizeBoundedCache
        this.target = new SizeBoundedCache( this, maxSize );
    }

    public SignedRequest( final URL baseURL, final String appKey, final j productId ) throws MalformedURLException {
        this.mode = 1;
        this.source = appKey;
        this.timestamp = System.currentTimeMillis();
        // Appends the path segments sdk, v2.1, products and GG to the base URL. The target query
        // value is USE when productId.a is true and ALL otherwise.
        Uri.Builder builder = Uri.parse( baseURL.toString() ).buildUpon();
        builder.appendPath( "sdk" )
          .appendPath( "v2.1" )
          .appendPath( "products" )
          .appendPath( "GG" )
          .appendQueryParameter( "target", productId.a ? "USE" : "ALL" );
        Uri uri = builder.build();
        // A MalformedURLException from this conversion propagates out of the constructor.
        this.target = new URL( uri.toString() );
    }

    @Override
    public Map getHeaders() {
        // A new map is built on each call, so each call also computes a new signature over the
        // timestamp, the URL string and the app key.
        Map<String,String> map = new HashMap<>();

        final String appKey = (String) this.source;
        map.put( "X-NHN-TCIAP-AppKey", appKey );

        final long timestamp = this.timestamp;
        String sTimestamp = String.valueOf(timestamp);
        map.put( "X-NHN-TCIAP-Requested", sTimestamp );
        String signature = null;
        // If h_2.a throws either checked exception, the stack trace is printed and the signature
        // header is left out. The other two headers are still returned.
        try {
            signature = h_2.a(
                    timestamp, ((URL) this.target).toString(), appKey
            );
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        if (signature != null) {
            map.put( "X-NHN-TCIAP-Signature", signature );
        }
        return map;
    }

    @Override
    public int getConnectTimeout() {
        return 10000;
    }

    @Override
    public int getReadTimeout() {
        return 10000;
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public URL getUrl() {
        return (URL) this.target;   // url
    }

    @Override
    public String toString() {
        String result = super.toString();
        // Only mode 1 gets the custom text, and that text includes freshly computed headers. Mode
        // 0 keeps Object's default representation.
        switch (mode) {
            case 1:
                result = "url: " + ((URL) this.target) + "\nheaders: " + this.getHeaders();
                break;
        }
        return  result;
    }

    public void printRequest() {
        // Builds a JSON object with the URL and the headers as a nested object. A JSONException is
        // printed rather than thrown.
        JSONObject object = new JSONObject();
        try {
            object.putOpt( "url", this.target );
            object.putOpt( "headers", new JSONObject( getHeaders() ) );
            object.toString( 2 );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 0 only. Every entry ends up either stored in the cache or passed to the listener, and
     * any entry it displaces is also passed to the listener.
     */
    public void putToCache(
             final CacheKey       key,
             final k_2            value,
             final Map            headers,
             final long           size
    ) {
        final SizeBoundedCache delegate = (SizeBoundedCache) this.target;
        final long maxSize = delegate.maxSize;

        // Too large for this cache: hand the value to the listener instead
        if (size > maxSize) {
            final LinkedHashMap<CacheKey, CacheValue2> map = delegate.map;
            // Remove entry of the key and invoke listener (DelayedAction specified)
            final CacheValue2 oldValue = map.remove( key );
            if (oldValue != null) {
                // delegate.size() recomputes the total when cachedSize is -1, so the subtraction
                // starts from an accurate figure.
                delegate.cachedSize = delegate.size() - delegate.safeSizeOf( key, oldValue );
                delegate.entryRemoved( key, oldValue, null );
            }
            final DelayedAction listener = (DelayedAction) this.source;
            listener.put( key, value, headers, size );
            return;
        }

        // Cache the value
        final CacheValue2 newValue = new CacheValue2( value, headers, size );
        final LinkedHashMap<CacheKey, CacheValue2> map = delegate.map;

        final CacheValue2 previous = map.put( key, newValue );
        // Example: with max 100 and a total of 60, putting size 30 over an entry of size 20 gives
        // 60+30=90, then 90-20=70, and the trim does nothing. Putting size 50 under a new key
        // gives 110, and the trim evicts the least recently used entries until the total is 100 or
        // less.
        delegate.cachedSize = delegate.size() + delegate.safeSizeOf( key, newValue );
        if (previous != null) {
            delegate.cachedSize = delegate.size() - delegate.safeSizeOf( key, previous );
            // Invoke listener (DelayedAction specified)
            delegate.entryRemoved( key, previous, newValue );
        }
        delegate.trimToSize( delegate.maxSize );
    }
}
