/*
 * Image view that shows one of three drawable resources, chosen from its enabled flag and its
 * on/off state. It picks the image again whenever setEnabled, setState or setImage changes either
 * one. A resource id of -1 means there is no image for that state.
 */
package jp.drasavia.ui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import jp.drasavia.R;

public class ImageButtonView extends AppCompatImageView {
    public boolean enable = true;
    public boolean isStateOn = false;
    private int resImageOn = 0;
    private int resImageOff = 0;
    private int resImageDisable = 0;
    public boolean isEffect = true;

    public ImageButtonView(Context context) {
        super(context);
    }

    public ImageButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // The standard android:src, used as the off image when no off attribute is given.
            int srcres = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", -1);

            // styleable indices: 0 = effect, 1 = disable, 2 = off, 3 = on
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ImageButtonView);
            resImageOff = attributes.getResourceId(2, srcres);
            resImageOn = attributes.getResourceId(3, -1);
            resImageDisable = attributes.getResourceId(1, -1);
            isEffect = attributes.getBoolean(0, true);

            changeImage();
        }
    }

    public void setImage(int resOff, int resOn, int resDisable) {
        this.resImageOff = resOff;
        this.resImageOn = resOn;
        this.resImageDisable = resDisable;
        changeImage();
    }

    public void setImage(int resOff, int resOn, int resDisable, boolean isEffect) {
        this.isEffect = isEffect;
        setImage(resOff, resOn, resDisable);
    }

    /**
     * When disabled, it shows the disable image. When enabled and on, it shows the on image,
     * falling back to the off image if the on id is -1. If the chosen id is -1, nothing changes.
     * Errors, including running out of memory while loading, are swallowed and leave the previous
     * image in place.
     */
    public void changeImage() {
        try {
            if (enable) {
                if (isStateOn && resImageOn != -1) {
                    setImageResource(resImageOn);
                } else if (resImageOff != -1) {
                    setImageResource(resImageOff);
                }
            } else {
                if (resImageDisable != -1) {
                    setImageResource(resImageDisable);
                }
            }
        } catch (OutOfMemoryError | Exception e) {
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Stored before changeImage so that the image matches the new enabled state.
        enable = (enabled);
        changeImage();
        super.setEnabled(enabled);
    }

    public void setState(boolean isOn) {
        isStateOn = isOn;
        changeImage();
    }

    public void setOn() {
        setState(true);
    }

    public void setOff() {
        setState(false);
    }

    public void setToggle() {
        setState(!isStateOn);
    }

}
