package com.milevo.mobill.api.core;

import com.milevo.mobill.api.model.UserChannel;
import com.milevo.mobill.util.ObjectUtils;

/**
 * Configuration<br>
 */
class InAppConfiguration {
    /**
     * User channel (default value is GF)
     */
    static UserChannel channel = UserChannel.GF;
    /**
     * Subscribed application id
     */
    static long appId;
    /**
     * Subscribed {@link InAppServer} (default value is REAL)
     */
    static InAppServer server = InAppServer.REAL;
    /**
     * Market
     */
    static InAppMarket inAppMarket;

    static final String NELO_REPORT_SERVER = "log-collector.example";
    static final int NELO_REPORT_SERVER_PORT = 10006;
    static final String NELO_PROJECT_ID = "mobill-android";

    private static final String LOCAL_DOMAIN = "http://local.billing.example";
    private static final String ALPHA_DOMAIN = "https://alpha.billing.example";
    private static final String BETA_DOMAIN = "https://beta.billing.example";
    private static final String REAL_DOMAIN = "https://billing.example";

    private static final String TOAST_REAL_DOMAIN = "https://api.iap.example";
    private static final String TOAST_ALPHA_DOMAIN = "https://alpha-api.iap.example";
    private static final String TOAST_BETA_DOMAIN = "https://beta-api.iap.example";

    /**
     * Get host
     *
     * @return A string of hostname based on server
     */
    static String getAPIHost() {
        String host;
        // The host depends on both channel and server; HS uses the billing domains and GF uses the
        // IAP API domains.
        if (channel.equals(UserChannel.HS)) {
            switch (server) {
                case REAL:
                    host = REAL_DOMAIN;
                    break;
                case ALPHA:
                    host = ALPHA_DOMAIN;
                    break;
                case BETA:
                    host = BETA_DOMAIN;
                    break;
                case LOCAL:
                    host = LOCAL_DOMAIN;
                    break;
                // An unlisted server value falls back to the beta domain of the chosen channel.
                default:
                    host = BETA_DOMAIN;
            }
        } else if (channel.equals(UserChannel.GF)) {
            switch (server) {
                case REAL:
                    host = TOAST_REAL_DOMAIN;
                    break;
                case ALPHA:
                    host = TOAST_ALPHA_DOMAIN;
                    break;
                case BETA:
                    host = TOAST_BETA_DOMAIN;
                    break;
                // LOCAL maps to the same local domain for both channels.
                case LOCAL:
                    host = LOCAL_DOMAIN;
                    break;
                default:
                    host = TOAST_BETA_DOMAIN;
            }
        } else {
            // Any channel other than HS or GF is rejected with an unchecked exception, so no
            // request URL can be built.
            throw new RuntimeException("User channel value is invalid = " + channel);
        }
        return host;
    }

    /**
     * Whether configured server is real server or not.
     *
     * @return Whether configured server is real server or not.
     */
    static boolean isRealServer() {
        return server.equals(InAppServer.REAL);
    }

    /**
     * Whether the application is registered or not.
     *
     * @return Whether the application is registered.
     */
    static boolean hasAppId() {
        // appId is a primitive long, so it is boxed before the isEmpty check; it is never null.
        return !ObjectUtils.isEmpty(appId);
    }
}
