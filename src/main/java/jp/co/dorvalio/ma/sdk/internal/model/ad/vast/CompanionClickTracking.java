/*
 * A ClickTracking for companion click tracking; parsing and getUrl come unchanged from
 * ClickTracking.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad.vast;

public class CompanionClickTracking extends ClickTracking {

    private static final String TAG = CompanionClickTracking.class.getSimpleName();

    public CompanionClickTracking(VastPullParser parser) {
        super(parser);
    }

}
