/*
 * Builds every HTTPS URL the login flow needs from two host names that each subclass supplies: one
 * for the API gateway and one for the server behind the authorize, bridge, find-ID, find-password
 * and terms pages. Each builder starts a fresh Uri.Builder with the https scheme and a subclass
 * host, adds path segments, then appends query parameters in a fixed order, so environments differ
 * only by host. Subclasses hold no state, and UrlManager picks one and forwards its static calls
 * here.
 */
package com.pridalio.android.paycologin.env;

import android.net.Uri;

abstract public class PaycoUrl {

    /**
     * Scheme shared by every builder below; subclasses choose only hosts, never the scheme.
     */
    private static final String HTTPS = "https";

    public static String getBaseUri(final Uri uri) {

        return uri.getScheme() + "://" + uri.getAuthority();
    }

    /**
     * Returns only the scheme and gateway host, with no path, so a request path can later be set
     * on it as a whole.
     */
    public String getApiGatewayBaseUrl() {

        return new Uri.Builder()
                .scheme(HTTPS)
                .authority(getApiGatewayHost())
                .build()
                .toString();
    }

    /**
     * Access token, client id and next URL go out as query values, and Uri.Builder percent-encodes
     * them. This means nextUrl may carry its own query string without mixing into this one;
     * smsAuthInfoYn is always Y.
     */
    public Uri getAuthBridgeUrl(final String accessToken,
                                final String clientId,
                                final String nextUrl,
                                final String userLocale) {

        return new Uri.Builder()
                .scheme(HTTPS)
                .authority(getPaycoServerHost())
                .appendPath("login.nhn")
                .appendQueryParameter("m", "bridge")
                .appendQueryParameter("access_token", accessToken)
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("nextURL", nextUrl)
                .appendQueryParameter("smsAuthInfoYn", "Y")
                .appendQueryParameter("userLocale", userLocale)
                .build();
    }

    /**
     * Takes a service provider code instead of a client id; loginUrl is encoded as a query value
     * in the same way as nextUrl in the bridge URL.
     */
    public Uri getAuthFindIdUrl(final String serviceProviderCode,
                                final String loginUrl,
                                final String userLocale) {

        return new Uri.Builder()
                .scheme(HTTPS)
                .authority(getPaycoServerHost())
                .appendPath("findid.nhn")
                .appendQueryParameter("serviceProviderCode", serviceProviderCode)
                .appendQueryParameter("loginUrl", loginUrl)
                .appendQueryParameter("smsAuthInfoYn", "Y")
                .appendQueryParameter("userLocale", userLocale)
                .build();
    }

    /**
     * Uses the same parameters in the same order as getAuthFindIdUrl; only the path segment
     * differs.
     */
    public Uri getAuthFindPasswordUrl(final String serviceProviderCode,
                                      final String loginUrl,
                                      final String userLocale) {

        return new Uri.Builder()
                .scheme(HTTPS)
                .authority(getPaycoServerHost())
                .appendPath("findpwd.nhn")
                .appendQueryParameter("serviceProviderCode", serviceProviderCode)
                .appendQueryParameter("loginUrl", loginUrl)
                .appendQueryParameter("smsAuthInfoYn", "Y")
                .appendQueryParameter("userLocale", userLocale)
                .build();
    }

    /**
     * OAuth 2.0 authorize URL: response_type is always code, titleYN always N and viewType always
     * app_join, while state goes out exactly as given.
     */
    public Uri getAuthJoinUrl(final String serviceProviderCode,
                              final String clientId,
                              final String redirectUri,
                              final String termsYN,
                              final String userLocale,
                              final String state) {

        return new Uri.Builder()
                .scheme(HTTPS)
                .authority(getPaycoServerHost())
                .appendPath("oauth2.0")
                .appendPath("authorize")
                .appendQueryParameter("serviceProviderCode", serviceProviderCode)
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("titleYN", "N")
                .appendQueryParameter("viewType", "app_join")
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("redirect_uri", redirectUri)
                .appendQueryParameter("termsYN", termsYN)
                .appendQueryParameter("smsAuthInfoYn", "Y")
                .appendQueryParameter("userLocale", userLocale)
                .appendQueryParameter("state", state)
                .build();
    }

    /**
     * Same path and parameters as getAuthJoinUrl except viewType, which is mobile_app here, so the
     * two URLs differ only in that one query value.
     */
    public Uri getAuthLoginUrl(final String serviceProviderCode,
                               final String clientId,
                               final String redirectUri,
                               final String termsYN,
                               final String userLocale,
                               final String state) {

        return new Uri.Builder()
                .scheme(HTTPS)
                .authority(getPaycoServerHost())
                .appendPath("oauth2.0")
                .appendPath("authorize")
                .appendQueryParameter("serviceProviderCode", serviceProviderCode)
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("titleYN", "N")
                .appendQueryParameter("viewType", "mobile_app")
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("redirect_uri", redirectUri)
                .appendQueryParameter("termsYN", termsYN)
                .appendQueryParameter("smsAuthInfoYn", "Y")
                .appendQueryParameter("userLocale", userLocale)
                .appendQueryParameter("state", state)
                .build();
    }

    /**
     * Scheme and server host only; the bridge, find, authorize and terms builders above put their
     * paths on this same origin.
     */
    public String getPaycoServerBaseUrl() {

        return new Uri.Builder()
                .scheme(HTTPS)
                .authority(getPaycoServerHost())
                .build()
                .toString();
    }

    /**
     * Sends the token with titleYN fixed to N; shares its query keys with getTermsUrl and differs
     * only in the path segment.
     */
    public Uri getTermsFirstPartyUrl(final String token,
                                     final String userLocale) {

        return new Uri.Builder()
                .scheme(HTTPS)
                .authority(getPaycoServerHost())
                .appendPath("viewServiceProvision.nhn")
                .appendQueryParameter("token", token)
                .appendQueryParameter("titleYN", "N")
                .appendQueryParameter("userLocale", userLocale)
                .build();
    }

    /**
     * Same token, titleYN and userLocale query as getTermsFirstPartyUrl, built on its own path
     * segment.
     */
    public Uri getTermsUrl(final String token,
                           final String userLocale) {

        return new Uri.Builder()
                .scheme(HTTPS)
                .authority(getPaycoServerHost())
                .appendPath("viewServiceOffer.nhn")
                .appendQueryParameter("token", token)
                .appendQueryParameter("titleYN", "N")
                .appendQueryParameter("userLocale", userLocale)
                .build();
    }

    /**
     * Bare host name used as the URI authority for gateway URLs; each shown subclass returns a
     * fixed literal.
     */
    abstract public String getApiGatewayHost();

    /**
     * Bare host name used as the authority for every page and authorize URL built above.
     */
    abstract public String getPaycoServerHost();
}
