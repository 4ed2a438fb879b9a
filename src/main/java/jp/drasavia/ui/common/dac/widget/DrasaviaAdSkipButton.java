/*
 * Provides an image button for skipping ads, plus a SkipListener callback for skip clicks. The
 * one-argument constructor passes null attributes to the two-argument one, so internalInit runs
 * for every instance.
 */
package jp.drasavia.ui.common.dac.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Class for Skip Button.
 */
public class DrasaviaAdSkipButton extends ImageButton
{
    public DrasaviaAdSkipButton(Context context)
    {
        this(context, null);
    }

    public DrasaviaAdSkipButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        internalInit();
    }

    public interface SkipListener
    {
        void onSkipClicked();
    }

    private void internalInit()
    {
        setDefaultImage();
    }

    private void setDefaultImage()
    {
    }

    public void setDrawableImage()
    {
    }
}
