package com.pridalio.android.iap.mobill;

import androidx.annotation.Nullable;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * MobillのURLを設定する
 */
public class MobillConfig {

    /**
     * Static and shared across the process, so setting it affects every client that reads it, and
     * there is no synchronization.
     */
    @Nullable
    private static URL forcedUrl;

    /**
     * 強制的に使うMobill APIのベースURLを取得します。
     *
     * @return 設定されていない場合は null
     */
    @Nullable
    public static URL getForcedUrl() {
        return forcedUrl;
    }

    /**
     * 強制的に使うMobill APIのベースURLを文字列から設定します。
     *
     * @param baseUrl ベースURL
     * @throws MalformedURLException URLの形式が誤っている場合
     */
    public static void setForcedUrl(@Nullable String baseUrl) throws MalformedURLException {
        // Null clears the override; a malformed string throws before the stored value is changed.
        setForcedUrl(baseUrl != null ? new URL(baseUrl) : null);
    }

    /**
     * 強制的に使うMobill APIのベースURLを設定します。
     *
     * @param baseUrl ベースURL
     */
    public static void setForcedUrl(@Nullable URL baseUrl) {
        // Passing null removes any forced URL.
        forcedUrl = baseUrl;
    }

}
