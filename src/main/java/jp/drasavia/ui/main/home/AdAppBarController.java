/*
 * Relays resume and pause requests for a home-screen ad from the app bar to one registered
 * AdPlayCallback, so the home screen can drive ad playback through the bar.
 */
package jp.drasavia.ui.main.home;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public class AdAppBarController extends AppBarLayout {

    public AdPlayCallback callback;

    public AdAppBarController(Context context) {
        super(context);
    }

    public AdAppBarController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(AdPlayCallback callback) {
        this.callback = callback;
    }

    public interface AdPlayCallback {
        void adResume();
        void adPause();
    }
    /**
     * The callback is not null-checked, so setCallback must run before either relay method.
     */
    public void homeAdResume(){
        callback.adResume();
    }
    public void homeAdPause(){
        callback.adPause();
    }

}
