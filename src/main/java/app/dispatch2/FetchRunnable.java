/*
 * Bundles four untyped arguments and a flag so that one of three static callbacks can run later: a
 * Y1_2 call, a fullscreen ad listener callback, or the image downloader completion. In every
 * branch the flag is the third argument of the call, while first, second, third and fourth are
 * cast according to kind.
 */
package app.dispatch2;

import android.graphics.Bitmap;

import com.applovin.impl.c3_2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.facebook.internal.ImageDownloader;
import com.facebook.internal.ImageRequest;
import com.inmobi.media.A4_2;
import com.inmobi.media.D1_2;
import com.inmobi.media.Y1_2;

import java.util.Map;

public final class FetchRunnable implements Runnable {
    // Selects which callback run() invokes.
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Object third;
    public final Object fourth;

    public FetchRunnable(Object first, Object second, boolean flag, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Y1_2.a((String)(this.first), (Map)(this.second), this.flag, (A4_2)(this.third), (D1_2)(this.fourth));
            }
            break;
            case 1: {
                MaxFullscreenAdImpl.b_2.a((MaxFullscreenAdImpl.b_2)(this.first), (MaxAd)(this.second), this.flag, (c3_2)(this.third), (MaxError)(this.fourth));
            }
            break;
            // Any kind other than 0 or 1 goes here. The fields must then be an ImageRequest, an
            // Exception, a Bitmap and an ImageRequest.Callback, in that order.
            default: {
                ImageDownloader.a((ImageRequest)(this.first), (Exception)(this.second), this.flag, (Bitmap)(this.third), (ImageRequest.Callback)(this.fourth));
            }
            break;
        }
    }
}
