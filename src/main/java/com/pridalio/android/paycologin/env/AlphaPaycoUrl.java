/*
 * Supplies the alpha environment's two host names, which PaycoUrl combines with https to build
 * every URL.
 */
package com.pridalio.android.paycologin.env;

public class AlphaPaycoUrl extends PaycoUrl {

    @Override
    public String getApiGatewayHost() {

        return "dev-apis.krp.toastoven.net";
    }

    @Override
    public String getPaycoServerHost() {

        return "alpha-id.payco.com";
    }
}
