/*
 * Production environment hosts that PaycoUrl turns into https base URLs and page URLs.
 */
package com.pridalio.android.paycologin.env;

public class RealPaycoUrl extends PaycoUrl {

    @Override
    public String getApiGatewayHost() {

        return "apis-paycoid.krp.toastoven.net";
    }

    @Override
    public String getPaycoServerHost() {

        return "id.payco.com";
    }
}
