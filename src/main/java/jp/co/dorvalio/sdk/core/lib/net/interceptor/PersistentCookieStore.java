/*
 * Persists raw Set-Cookie strings in one SharedPreferences file and their absolute expiry times in
 * a second file named with an "-expiry" suffix, both keyed by cookie URI, then "|", then cookie
 * name. add only writes to these files; loadAllFromSharedPreferences reads them back, deletes
 * expired entries and adds the rest to a CookieManager, which is either the process-wide default
 * handler or a new one installed as the default. Cookies reach that manager only through a load
 * call, so a newly added cookie becomes visible to it only after the next load.
 */
package jp.co.dorvalio.sdk.core.lib.net.interceptor;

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

/**
 * Keeps cookies in SharedPreferences and restores them into the default CookieManager.
 */
public class PersistentCookieStore {

    private static final String TAG = PersistentCookieStore.class.getSimpleName();
    /**
     * Separates the URI from the cookie name in preference keys; the regex form below is needed
     * because split takes a regular expression, in which a bare "|" means alternation.
     */
    private static final String KEY_DELIMITER = "|";
    private static final String KEY_DELIMITER_REGEX = "\\|";

    /**
     * Stays null when the default CookieHandler is something other than a CookieManager, or when
     * the constructor returned early; loading then does nothing.
     */
    private CookieManager manager;
    private SharedPreferences sharedPreferences;
    private SharedPreferences expiryPreferences;

    public PersistentCookieStore(Context context, String preferencesName) {
        sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return;
        }
        expiryPreferences = context.getSharedPreferences(preferencesName + "-expiry", Context.MODE_PRIVATE);
        // The default CookieHandler is the one java.net URL connections consult, so installing a
        // new manager here affects every such connection in the process.
        CookieHandler handler = CookieHandler.getDefault();
        if (handler == null) {
            manager = new CookieManager();
            CookieHandler.setDefault(manager);
        } else if (handler instanceof CookieManager) {
            manager = (CookieManager) handler;
        }
    }

    public void loadAllFromSharedPreferences() {
        if (manager == null) {
            return;
        }
        Map<String, ?> prefsMap = sharedPreferences.getAll();
        for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
            // A limit of 2 splits on the first "|" only, so cookieKey[0] is the URI; a key with no
            // "|" yields its whole text as the URI.
            String[] cookieKey = entry.getKey().split(KEY_DELIMITER_REGEX, 2);
            try {
                URI uri = new URI(cookieKey[0]);
                // Only the first parsed cookie is restored, matching add, which stores one cookie
                // per key.
                List<HttpCookie> cookies = HttpCookie.parse((String) entry.getValue());
                if (cookies != null && !cookies.isEmpty()) {
                    HttpCookie cookie = cookies.get(0);
                    long expiry = expiryPreferences.getLong(entry.getKey(), -1L);
                    if (expiry >= 0) {
                        // Remaining lifetime in whole seconds, floored at zero: an expiry 90500 ms
                        // in the future gives max-age 90, while one already past gives 0.
                        cookie.setMaxAge(Math.max(0L, (expiry - System.currentTimeMillis()) / 1000));
                    }
                    // Cookies whose max-age is 0 are deleted from both files instead of being
                    // loaded.
                    if (cookie.getMaxAge() == 0) {
                        removeFromPersistence(uri, cookie);
                        continue;
                    }
                    manager.getCookieStore().add(uri, cookie);
                }
            } catch (URISyntaxException e) {
                Log.w(TAG, e);
            }
        }
    }

    /**
     * Parses the header, sets version 0, and stores the original header text under a key built
     * from the cookie's effective URI; synchronized so calls from several request threads run one
     * at a time.
     */
    public synchronized void add(URI uri, String setCookie) {
        List<HttpCookie> cookieList = HttpCookie.parse(setCookie);
        if (cookieList == null || cookieList.isEmpty()) {
            return;
        }
        HttpCookie cookie = cookieList.get(0);
        cookie.setVersion(0);
        URI cookieUri = cookieUri(uri, cookie);
        saveToPersistence(cookieUri, cookie, setCookie);
    }

    public CookieManager getManager() {
        return manager;
    }

    private static URI cookieUri(URI uri, HttpCookie cookie) {
        if (cookie.getDomain() != null && !cookie.getDomain().isEmpty()) {
            String domain = cookie.getDomain();
            if (domain.charAt(0) == '.') {
                domain = domain.substring(1);
            }
            try {
                String scheme = uri.getScheme() == null ? "http" : uri.getScheme();
                String path = cookie.getPath() == null ? "/" : cookie.getPath();
                uri = new URI(scheme, domain, path, null);
            } catch (URISyntaxException e) {
                Log.w(TAG, e);
            }
        }
        return uri;
    }

    private void saveToPersistence(URI uri, HttpCookie cookie, String setCookie) {
        String key = getKey(uri, cookie);
        long now = System.currentTimeMillis();
        long maxAge = cookie.getMaxAge();
        // Stores now plus max-age as epoch milliseconds, e.g. max-age 3600 at now=1000000 stores
        // 4600000; the bound keeps that sum from overflowing. A negative max-age, or one too
        // large, removes any stored expiry, so load sees none.
        if (maxAge >= 0 && maxAge <= (Long.MAX_VALUE - now) / 1000) {
            expiryPreferences.edit().putLong(key, now + maxAge * 1000).apply();
        } else {
            expiryPreferences.edit().remove(key).apply();
        }
        // apply writes asynchronously, and the two files are changed by separate edits rather than
        // as one unit.
        sharedPreferences.edit().putString(key, setCookie).apply();
    }

    private void removeFromPersistence(URI uri, HttpCookie cookie) {
        expiryPreferences.edit().remove(getKey(uri, cookie)).apply();
        sharedPreferences.edit().remove(getKey(uri, cookie)).apply();
    }

    /**
     * Clears both files but leaves cookies already loaded into the manager in place; the result is
     * always true.
     */
    public synchronized boolean removeAll() {
        removeAllFromPersistence();
        return true;
    }

    private String getKey(URI uri, HttpCookie cookie) {
        return new StringBuilder().append(uri.toString()).append(KEY_DELIMITER).append(cookie.getName()).toString();
    }

    private void removeAllFromPersistence() {
        expiryPreferences.edit().clear().apply();
        sharedPreferences.edit().clear().apply();
    }

}
