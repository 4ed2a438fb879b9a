/*
 * Static entry point that hides which environment's PaycoUrl is in use: each URL method gets the
 * lazily created instance from getPaycoUrl and forwards its arguments unchanged. The instance is
 * chosen from PaycoLoginConfig.getEnvType() on first use and then kept in a static field for the
 * life of the process. For that reason the environment type has to be settled before any
 * environment-dependent URL is requested. buildPath and getBaseUri work without an environment.
 */
package com.pridalio.android.paycologin.env;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.pridalio.android.paycologin.auth.PaycoLoginConfig;

public class UrlManager {

    /**
     * Path segments meant for buildPath; for example, buildPath(BASE_PATH_OAUTH, PATH_MEMBER)
     * returns /oauth2.0/member.
     */
    public static final String BASE_PATH_OAUTH = "oauth2.0";
    public static final String BASE_PATH_PAYCO = "payco";
    public static final String PATH_MEMBER = "member";
    public static final String PATH_FRIENDS = "friends";
    /**
     * Cached environment instance; it is written only inside synchronized getPaycoUrl and never
     * reset, so a later change of env type has no effect.
     */
    private static PaycoUrl sPaycoUrl;

    /**
     * PaycoLogin 서버에 보내는 path를 만든다.
     *
     * @param paths  child path list
     * @return path string
     */
    public static String buildPath(@NonNull String... paths) {
        // The builder has no scheme or authority and is used only to join and encode segments.
        // Each appendPath adds a slash before its segment, so the result starts with a slash, and
        // getPath returns the decoded path.
        Uri.Builder builder = new Uri.Builder();

        for (String path : paths) {
            builder.appendPath(path);
        }

        return builder.build().getPath();
    }

    public static String getApiGatewayBaseUrl() {

        return getPaycoUrl().getApiGatewayBaseUrl();
    }

    public static Uri getAuthBridgeUrl(final String accessToken,
                                       final String clientId,
                                       final String nextUrl,
                                       final String userLocale) {

        return getPaycoUrl().getAuthBridgeUrl(
                accessToken, clientId, nextUrl, userLocale);
    }

    public static Uri getAuthFindIdUrl(final String serviceProviderCode,
                                       final String loginUrl,
                                       final String userLocale) {

        return getPaycoUrl().getAuthFindIdUrl(
                serviceProviderCode, loginUrl, userLocale);
    }

    public static Uri getAuthFindPasswordUrl(final String serviceProviderCode,
                                             final String loginUrl,
                                             final String userLocale) {

        return getPaycoUrl().getAuthFindPasswordUrl(
                serviceProviderCode, loginUrl, userLocale);
    }

    public static Uri getAuthJoinUrl(final String serviceProviderCode,
                                     final String clientId,
                                     final String redirectUri,
                                     final String termsYN,
                                     final String userLocale,
                                     final String state) {

        return getPaycoUrl().getAuthJoinUrl(
                serviceProviderCode, clientId, redirectUri, termsYN, userLocale, state);
    }

    public static Uri getAuthLoginUrl(final String serviceProviderCode,
                                      final String clientId,
                                      final String redirectUri,
                                      final String termsYN,
                                      final String userLocale,
                                      final String state) {

        return getPaycoUrl().getAuthLoginUrl(
                serviceProviderCode, clientId, redirectUri, termsYN, userLocale, state);
    }

    /**
     * Never touches the environment, so calling it does not create sPaycoUrl.
     */
    public static String getBaseUri(final Uri uri) {

        return PaycoUrl.getBaseUri(uri);
    }

    public static String getPaycoServerBaseUrl() {

        return getPaycoUrl().getPaycoServerBaseUrl();
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; later calls still take
     * the class lock but only return the cached object.
     */
    private static synchronized PaycoUrl getPaycoUrl() {

        if (sPaycoUrl == null) {
            // Only DEMO, ALPHA and REAL select an instance, and the choice is made once because
            // sPaycoUrl is non-null afterwards.
            switch (PaycoLoginConfig.getEnvType()) {
                case DEMO:
                    sPaycoUrl = new DemoPaycoUrl();
                    break;

                case ALPHA:
                    sPaycoUrl = new AlphaPaycoUrl();
                    break;

                case REAL:
                    sPaycoUrl = new RealPaycoUrl();
                    break;
            }
        }

        return sPaycoUrl;
    }

    public static Uri getTermsFirstPartyUrl(final String token,
                                            final String userLocale) {

        return getPaycoUrl().getTermsFirstPartyUrl(token, userLocale);
    }

    public static Uri getTermsUrl(final String token,
                                  final String userLocale) {

        return getPaycoUrl().getTermsUrl(token, userLocale);
    }

}
