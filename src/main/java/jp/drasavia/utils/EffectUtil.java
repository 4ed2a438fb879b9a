/*
 * Gives views press feedback in a translucent black. On API 21 and above the image or background
 * drawable is wrapped in a RippleDrawable. On older versions a touch listener tints that drawable
 * while the view is pressed and clears the tint on release or cancel. The ripple path marks each
 * view with a tag so that repeat calls do not wrap a ripple inside another ripple.
 */
package jp.drasavia.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.drasavia.R;

public class EffectUtil {
    /**
     * An alpha of 0x33 (51 of 255) gives black at about 20 percent opacity.
     */
    private static int mBaseEffectColor = 0x33000000;
    public static void addButtonClickEffect(@Nullable View.OnClickListener onClickListener, View... view){
        // The listener comes first; each view goes through the two-argument form, which skips null
        // entries.
        for (int i = 0, n = view.length; i < n ; i++) {
            addButtonClickEffect(view[i], onClickListener);
        }
    }
    public static void addButtonClickEffect(@NonNull View target, @Nullable View.OnClickListener onClickListener){
        if( null != target ) {
            // A null listener clears any click listener already set.
            target.setOnClickListener(onClickListener);
            addButtonClickEffect(target);
        }
    }
    public static void addButtonClickEffect(@NonNull View target){
        if( null != target ) {
            // RippleDrawable needs API 21, so older devices get the tinting listener instead.
            if (Build.VERSION.SDK_INT >= 21) {
                addRippleDrawable(target, false, mBaseEffectColor, false);
            } else {
                addButtonClickProcess(target, false, mBaseEffectColor);
            }
        }
    }

    private static void addRippleDrawable(View target, boolean force_designate_background, int color_effect, boolean mask_white){
        if( target == null ) return;
        ColorDrawable colorDrawable = null;
        // With mask_white a mask is given, bounding the ripple to the content; otherwise it
        // spreads unbounded, except on a view without a background, which always gets a mask.
        if( mask_white ) colorDrawable =new ColorDrawable(Color.WHITE);
        ColorStateList rippleColor = ColorStateList.valueOf(color_effect);

        // An ImageView that already shows an image gets the ripple around its image; any other
        // view gets it around its background.
        if(!force_designate_background
                && target instanceof ImageView
                && ((ImageView) target).getDrawable() != null){

            Drawable drawable = ((ImageView) target).getDrawable();
            // The tag holds the ripple this method last installed. If the current drawable is that
            // ripple, the view is already wrapped and nothing more is done.
            if (target.getTag( R.id.tag_ripple ) == drawable) return;
            Drawable mask = colorDrawable;
            RippleDrawable rippleDrawable = new RippleDrawable(rippleColor,drawable, mask);
            target.setTag( R.id.tag_ripple, rippleDrawable);
            ((ImageView) target).setImageDrawable(rippleDrawable);
        } else {
            if(target.getBackground() != null){
                // 혹시모를 예외로 background가 잡혀있다면 기본 background에 Ripple효과 적용
                Drawable drawable = target.getBackground();
                if (target.getTag( R.id.tag_ripple ) == drawable) return;
                Drawable mask = colorDrawable;
                RippleDrawable rippleDrawable = new RippleDrawable(rippleColor, drawable, mask);
                target.setTag( R.id.tag_ripple, rippleDrawable);
                target.setBackground(rippleDrawable);
            } else {
                // Without a background, a transparent layer plus a white mask gives the ripple
                // something to draw over.
                RippleDrawable rippleDrawable = new RippleDrawable(rippleColor, new ColorDrawable(Color.TRANSPARENT),
                        colorDrawable != null ? colorDrawable : new ColorDrawable(Color.WHITE));
                target.setTag( R.id.tag_ripple, rippleDrawable);
                target.setBackground(rippleDrawable);
            }
        }
    }
    /**
     * setOnTouchListener replaces any touch listener the view already has. The touched drawable is
     * chosen the same way as in the ripple path.
     */
    private static void addButtonClickProcess(View target, boolean force_designate_background, int color_effect){
        target.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: //터치시 배경색 변화
                        // SRC_ATOP tints only the drawable's opaque pixels with the effect color.
                        if(!force_designate_background
                                && target instanceof ImageView
                                && ((ImageView) target).getDrawable() != null){
                            ((ImageView) target).getDrawable().setColorFilter(color_effect, PorterDuff.Mode.SRC_ATOP);
                        } else {
                            if(target.getBackground() != null){
                                target.getBackground().setColorFilter(color_effect, PorterDuff.Mode.SRC_ATOP);
                            }
                        }
                        target.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                    // A cancelled gesture clears the tint as well, so it does not stay on after a
                    // scroll or other interruption.
                    case MotionEvent.ACTION_CANCEL:
                        if(!force_designate_background
                                && target instanceof ImageView
                                && ((ImageView) target).getDrawable() != null){
                            ((ImageView) target).getDrawable().clearColorFilter();
                        } else {
                            if(target.getBackground() != null){
                                target.getBackground().clearColorFilter();
                            }
                        }
                        target.invalidate();
                        break;
                }
                return false; // Block 시 Triggering 수행 안됨
            }
        });
    }
}
