/*
 * Saves HTTP cookies to two SharedPreferences files and reloads them into the process-wide
 * java.net CookieManager that HttpURLConnection consults. One file maps each key (cookie URI and
 * name joined by "|") to the raw Set-Cookie header. The other file maps the same key to an
 * absolute expiry in milliseconds. add() writes only to preferences; cookies reach the live
 * CookieManager when loadAllFromSharedPreferences runs, which the constructor calls once. Loading
 * drops expired entries and adds a generated tuuid cookie when none was restored.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

class PersistentCookieStore {

    private static final String TAG = PersistentCookieStore.class.getSimpleName();

    private static final String COOKIE_STORE_KEY = "dac-cookie";
    private static final String COOKIE_EXPIRY_STORE_KEY = "dac-cookie-expiry";
    private static final String KEY_DELIMITER = "|";
    /**
     * Escaped form of KEY_DELIMITER, needed because String.split takes a regex and a bare | would
     * match the empty string.
     */
    private static final String KEY_DELIMITER_REGEX = "\\|";

    private SharedPreferences sharedPreferences;
    private SharedPreferences expiryPreferences;
    CookieManager manager;

    public PersistentCookieStore(Context context) {
        sharedPreferences = context.getSharedPreferences(COOKIE_STORE_KEY, Context.MODE_PRIVATE);
        expiryPreferences = context.getSharedPreferences(COOKIE_EXPIRY_STORE_KEY, Context.MODE_PRIVATE);

        // Reuses an installed CookieManager, or installs a new one when no handler exists. If some
        // other CookieHandler is installed, manager stays null and loading is skipped.
        CookieHandler cookieHandler = CookieHandler.getDefault();
        if (cookieHandler == null) {
            manager = new CookieManager();
            CookieHandler.setDefault(manager);
        } else if (cookieHandler instanceof CookieManager){
            manager = (CookieManager) cookieHandler;
        }

        loadAllFromSharedPreferences(context);
    }

    void loadAllFromSharedPreferences(Context context) {
        if (manager == null) {
            return;
        }

        // Set when a restored cookie is named tuuid; it decides whether one is generated after the
        // loop.
        boolean hasTuuid = false;
        Map<String, ?> map = sharedPreferences.getAll();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            // The limit of 2 splits at the first |, so a name containing | stays whole in the
            // second part; keyArray[0] is the URI.
            String[] keyArray = entry.getKey().split(KEY_DELIMITER_REGEX, 2); // splits into URI and name
            try {
                URI uri = new URI(keyArray[0]);
                // Only the first cookie from the stored header is restored, matching add(), which
                // also keeps only the first.
                List<HttpCookie> cookies = HttpCookie.parse((String) entry.getValue());
                if (cookies == null || cookies.isEmpty()) {
                    continue;
                }
                HttpCookie cookie = cookies.get(0);
                // -1 means no expiry was stored, so the max-age parsed from the header is kept.
                // Otherwise the remaining seconds are used: an expiry 90,000 ms ahead gives
                // max-age 90, and a past expiry clamps to 0.
                long expiry = expiryPreferences.getLong(entry.getKey(), -1L);
                if (expiry >= 0) {
                    cookie.setMaxAge(Math.max(0L, (expiry - System.currentTimeMillis()) / 1000));
                }
                // A zero max-age means expired, so the entry is deleted from both files instead of
                // being loaded.
                if (cookie.getMaxAge() == 0) {
                    removeFromPersistence(uri, cookie);
                } else {
                    manager.getCookieStore().add(uri, cookie);

                    // sharedPrefにcookieが存在するかチェックする。
                    if ("tuuid".equals(cookie.getName())) {
                        hasTuuid = true;
                    }
                }
            } catch (URISyntaxException e) {
                // Keys whose URI part fails to parse are logged and skipped, but left in
                // preferences.
                Log.w(TAG, e);
            }
        }

        // sharedPrefにcookieが存在しない時、cookieを生成する。
        if (!hasTuuid) {
            // This line adds the generated cookie only to the live store; CookieStore.add accepts
            // a null URI.
            manager.getCookieStore().add(null, BusinessLogic.getDACTuuidCookie(context));
        }
    }

    /**
     * Synchronized so the parsing and preference writes of concurrent calls do not interleave.
     * Version 0 selects the Netscape cookie format.
     */
    public synchronized void add(URI uri, String header) {
        // all these operations need to be atomic
        List<HttpCookie> cookies = HttpCookie.parse(header);
        if (cookies == null || cookies.isEmpty()) {
            return;
        }
        HttpCookie cookie = cookies.get(0);
        cookie.setVersion(0);

        saveToPersistence(cookieUri(uri, cookie), cookie, header);
    }

    /**
     * With a Domain attribute, the key URI is rebuilt as scheme, domain and path from the cookie;
     * a leading dot is dropped and a missing path becomes "/". Without a domain, or if
     * construction fails, the request URI is used unchanged.
     */
    private static URI cookieUri(URI uri, HttpCookie cookie) {
        URI cookieUri = uri;
        if (cookie.getDomain() != null && !cookie.getDomain().isEmpty()) {
            // derive the URI a Cookie belongs to from its domain
            String domain = cookie.getDomain();
            if (domain.charAt(0) == '.') {
                domain = domain.substring(1);
            }
            try {
                cookieUri = new URI(uri.getScheme() == null ? "http" : uri.getScheme(), domain, cookie.getPath() == null ? "/" : cookie.getPath(), null);
            } catch (URISyntaxException e) {
                Log.w(TAG, e);
            }
        }

        return cookieUri;
    }

    private void saveToPersistence(URI uri, HttpCookie cookie, String header) {
        String key = getKey(uri, cookie);
        long now = System.currentTimeMillis();
        long maxAge = cookie.getMaxAge();
        SharedPreferences.Editor expiryEditor = expiryPreferences.edit();
        // The bound keeps now + maxAge * 1000 from overflowing long. A negative max-age
        // (HttpCookie's default of -1 for session cookies) or an oversized one removes any stored
        // expiry, so the header's own attributes apply on reload.
        if (maxAge >= 0 && maxAge <= (Long.MAX_VALUE - now) / 1000) {
            expiryEditor.putLong(key, now + maxAge * 1000);
        } else {
            expiryEditor.remove(key);
        }
        // apply writes asynchronously, and the two files are committed separately rather than as
        // one unit.
        expiryEditor.apply();
        sharedPreferences
                .edit()
                .putString(key, header)
                .apply();
    }

    private void removeFromPersistence(URI uri, HttpCookie cookie) {
        expiryPreferences
                .edit()
                .remove(getKey(uri, cookie))
                .apply();
        sharedPreferences
                .edit()
                .remove(getKey(uri, cookie))
                .apply();
    }

    /**
     * Clears only the preference files and always returns true; cookies already loaded into the
     * CookieManager are left in place.
     */
    public synchronized boolean removeAll() {
        removeAllFromPersistence();

        return true;
    }

    private String getKey(URI uri, HttpCookie cookie) {
        return uri.toString() + KEY_DELIMITER + cookie.getName();
    }

    private void removeAllFromPersistence() {
        expiryPreferences
                .edit()
                .clear()
                .apply();
        sharedPreferences
                .edit()
                .clear()
                .apply();
    }

}
