/*
 * Image button that declares SkipListener for skip clicks; the one-argument constructor delegates
 * to the two-argument one so both run internalInit.
 */
package jp.co.dorvalio.ma.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class SkipButton extends ImageButton {
    public interface SkipListener {
        void onSkipClicked();
    }

    public SkipButton(Context context) {
        this(context, null);
    }

    public SkipButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // スキップボタン
        internalInit();
    }

    private void internalInit() {
        this.setDefaultImage();
    }

    private void setDefaultImage() {
    }

    public void setDrawableImage() {
    }
}
