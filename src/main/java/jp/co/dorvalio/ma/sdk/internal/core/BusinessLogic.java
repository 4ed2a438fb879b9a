/*
 * Supplies a persistent per-install identifier as a cookie. The ID is a random UUID stored in
 * private SharedPreferences on first use and read back after that, so it stays the same across
 * launches until app data is cleared.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.HttpCookie;
import java.util.UUID;

/**
 * ビジネスロジックを提供するクラス。
 */
class BusinessLogic {

    static final String SHARED_PREFERENCE_KEY = "jp.co.dorvalio";
    private static final String TUUID_KEY = "TUUID_KEY";


    /**
     * 端末に保存されたTUUID（なければ生成する）を値に持つCookieを返す。
     *
     * @param context コンテキスト
     * @return tuuidのCookie。contextがnullの場合はnull
     */
    public static HttpCookie getDACTuuidCookie(Context context) {
        // A null context gives null instead of a cookie, so callers must check for it.
        if (context == null) return null;
        HttpCookie c = new HttpCookie("tuuid", getTuuid(context));
        c.setDomain(".ads.example");
        c.setPath("/");
        // Version 0 makes it a Netscape-style cookie, not an RFC 2965 one.
        c.setVersion(0);
        return c;
    }

    private static String getTuuid(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(BusinessLogic.SHARED_PREFERENCE_KEY,
                Context.MODE_PRIVATE);
        String tuuid = sharedPreferences.getString(TUUID_KEY, null);
        // First call only: creates a random UUID and stores it with apply(), which writes
        // asynchronously but updates the in-memory preferences at once, so a later read in the
        // same process sees the same value.
        if (tuuid == null) {
            tuuid = UUID.randomUUID().toString();
            sharedPreferences.edit().putString(TUUID_KEY, tuuid).apply();
        }
        return tuuid;
    }
}
