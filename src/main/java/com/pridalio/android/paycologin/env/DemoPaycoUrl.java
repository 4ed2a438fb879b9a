/*
 * Supplies the demo environment's hosts for PaycoUrl; its API gateway host is the same as
 * AlphaPaycoUrl's, and only the server host differs.
 */
package com.pridalio.android.paycologin.env;

public class DemoPaycoUrl extends PaycoUrl {

    @Override
    public String getApiGatewayHost() {

        return "dev-apis.krp.toastoven.net";
    }

    @Override
    public String getPaycoServerHost() {

        return "demo-id.payco.com";
    }
}
