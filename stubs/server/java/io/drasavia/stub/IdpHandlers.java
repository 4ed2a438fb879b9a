// Stand-in for the app's API server: sign-in, sign-up, linking and unlinking with external
// identity providers (Google, Apple, Facebook, Twitter) under /member/external-idp/*.
package io.drasavia.stub;

import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Map;

/**
 * A provider's id token or access token proves an account of that provider only when the
 * provider issued it. No provider is reachable from this server and the app's sign-in services
 * are stand-ins that return no account, so no token of this build is one a provider issued:
 * every token is refused. What the server keeps is the member's links (Member.externalIdps),
 * which can be listed in the profile and removed.
 */
public final class IdpHandlers {
    /**
     * Path codes the app sends (MemberMyAccountFragment.ExternalIdpName.keyName) -> the provider
     * code of a link in the profile (ExternalIdpsItem.code, IdpService's name in lower case).
     * "google_oidc" is the Google sign-in through an OpenID id token.
     */
    private static final Map<String, String> PROVIDERS = Map.of(
            "google", "google",
            "google_oidc", "google",
            "appleid", "appleid",
            "facebook", "facebook",
            "twitter", "twitter");

    private IdpHandlers() {
    }

    static void register(Router r, Store store) {
        r.get("/member/external-idp/{externalIdpCode}/authorize-url", IdpHandlers::authorizeUrl);
        r.post("/member/external-idp/{externalIdpCode}/exist", req -> {
            provider(req, "externalIdpCode");
            verifiedAccount(req);
            return null;
        });
        r.post("/member/external-idp/{idp}/signup", req -> {
            provider(req, "idp");
            verifiedAccount(req);
            return null;
        });
        r.post("/member/external-idp/{idp}/signin", req -> {
            provider(req, "idp");
            verifiedAccount(req);
            return null;
        });
        r.post("/member/external-idp/{idp}/mapping", req -> {
            req.requireMember();
            provider(req, "idp");
            verifiedAccount(req);
            return null;
        });
        r.delete("/member/external-idp/{idp}/mapping", IdpHandlers::unlink);
        r.get("external-idp/{externalIdpCode}/authorize", IdpHandlers::authorizePage);
        r.post("/member/migration/convert/guest-to-external-idp/{idp}", req -> {
            provider(req, "idp");
            req.requireField("legacyNeoidUid");
            verifiedAccount(req);
            return null;
        });
    }

    /** The provider code of the path parameter; an unknown one answers 404. */
    static String provider(Request req, String param) throws ApiException {
        String provider = PROVIDERS.get(req.param(param));
        if (provider == null) {
            throw ApiException.notFound("Unknown sign-in service: " + req.param(param));
        }
        return provider;
    }

    /**
     * Checks the provider's token (idToken or accessToken; one is needed). None of this build was
     * issued by a provider, so a present token is refused as unverifiable.
     */
    static void verifiedAccount(Request req) throws ApiException {
        String idToken = req.field("idToken");
        String accessToken = req.field("accessToken");
        if ((idToken == null || idToken.isEmpty()) && (accessToken == null || accessToken.isEmpty())) {
            throw ApiException.badRequest("Missing field idToken or accessToken.");
        }
        // Every present token is refused with 401 here. A real provider-backed server would accept
        // a token that its provider issued.
        throw new ApiException(401, "The account of this sign-in service could not be verified.");
    }

    /**
     * GET authorize-url: AuthorizeUrlModel. The provider's sign-in page, with the app's callback
     * as redirect_uri; this server has no provider behind it, so the page never calls back.
     */
    static Object authorizeUrl(Request req) throws ApiException {
        String code = req.param("externalIdpCode");
        provider(req, "externalIdpCode");
        String callback = req.baseUrl() + "member/external-idp/app/" + code + "/callback";
        return Json.obj(
                "authorizeUrl", req.baseUrl() + "external-idp/" + code + "/authorize?redirect_uri=" + callback,
                "registered", false);
    }

    /**
     * The provider's sign-in page that authorize-url names. No provider stands behind it: it says
     * so and never calls the app's callback, so the sign-in dialog returns no account.
     */
    static Object authorizePage(Request req) throws ApiException {
        provider(req, "externalIdpCode");
        // A real provider's sign-in page redirects to redirect_uri after sign-in. This page never
        // does, so the app gets no account.
        return RawResponse.html("<html><body><p>This sign-in service has no accounts here.</p></body></html>");
    }

    /** DELETE mapping: DefaultModel. Removes the member's link to the provider; 404 without one. */
    static Object unlink(Request req) throws ApiException {
        Member m = req.requireMember();
        String provider = provider(req, "idp");
        for (Iterator<JsonObject> it = m.externalIdps.iterator(); it.hasNext(); ) {
            if (provider.equals(Json.str(it.next(), "code", null))) {
                it.remove();
                return null;
            }
        }
        throw ApiException.notFound("This account is not linked to that sign-in service.");
    }
}
