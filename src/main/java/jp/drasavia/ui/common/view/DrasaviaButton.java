package jp.drasavia.ui.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout used as a button that records a background color and switches to a fixed grey
 * when disabled, restoring the last enabled color when enabled again. beforeBackground remembers
 * that color only while the view is enabled, which setEnabled relies on; makePressColor derives a
 * darker translucent shade from the current color.
 */
public class DrasaviaButton extends RelativeLayout
{
    /**
     * Last color set while enabled; setEnabled(true) restores it.
     */
    public int beforeBackground;
    public int enableBackgroundColor;
    public final int disabledBackgroundColor = Color.parseColor("#E2E2E2");
    public int countFrame;
    private int currentFrame;
    private int minimumSize;
    public int backgroundColor;

    public DrasaviaButton(Context context) {
        super(context);
        this.countFrame = 0;
        this.currentFrame = 0;
        this.minimumSize = 48;
        this.backgroundColor = Color.parseColor("#ff5926");
        this.beforeBackground = this.backgroundColor;
    }

    public DrasaviaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.countFrame = 0;
        this.currentFrame = 0;
        this.minimumSize = 48;
        this.backgroundColor = Color.parseColor("#ff5926");
        this.beforeBackground = this.backgroundColor;
        this.setAttributes(attrs);
    }

    /**
     * Example for the default #ff5926: channels 255, 89 and 38 each drop by 30 to 225, 59 and 8,
     * giving argb(70, 225, 59, 8); channels below 30 clamp to 0.
     */
    protected int makePressColor() {
        int nowR = this.backgroundColor >> 16 & 255;
        int nowG = this.backgroundColor >> 8 & 255;
        int nowB = this.backgroundColor >> 0 & 255;
        int alpha = 70;
        nowR -= 30;
        nowG -= 30;
        nowB -= 30;
        nowR = nowR < 0?0:nowR;
        nowG = nowG < 0?0:nowG;
        nowB = nowB < 0?0:nowB;
        return Color.argb(alpha, nowR, nowG, nowB);
    }

    /**
     * Records the color and invalidates without calling super.setBackgroundColor; while disabled,
     * the remembered enabled color is left unchanged.
     */
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        if(this.isEnabled()) {
            this.beforeBackground = this.backgroundColor;
        }
        this.invalidate();
    }

    public void setEnabled(boolean enabled) {
        // super.setEnabled runs first so isEnabled() inside setBackgroundColor already reflects
        // the new state; disabling therefore stores the grey without overwriting beforeBackground.
        super.setEnabled(enabled);
        if(enabled) {
            this.setBackgroundColor(this.beforeBackground);
        } else {
            this.setBackgroundColor(this.disabledBackgroundColor);
        }
    }

    protected void setAttributes(AttributeSet attrs) {
    }
}
