/*
 * Shows a full-screen overlay that plays frame-animation bursts for a support effect. The
 * constructor stacks three children: a static background image, a centred layout that holds the
 * bursts, and a layout for text. On large-heap devices the whole view is drawn at double scale.
 * Each playEffect call picks one of three animations by count, rotates it at random and adds it
 * beneath earlier bursts; a timer later removes the oldest burst. destroy releases pooled views
 * and the three preloaded images, and on low-SDK devices no animation views are created.
 */
package jp.drasavia.ui.detail.item.tail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.Random;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.manager.TimerManager;
import jp.drasavia.utils.MemoryUtil;

public class DetailSupportEffectView extends FrameLayout {
    private RelativeLayout mLayoutEffect;
    private RelativeLayout mLayoutText;

    private ImageView imageEffectA;
    private ImageView imageEffectB;
    private ImageView imageEffectC;

    private Bitmap bmEffect;

    private Canvas canvas;
    public IEffectListener listener;
    protected int stageWidth = 0;
    protected int stageHeight = 0;

    /**
     * playEffect reuses a pooled view only when listEffect holds more than this many entries, so
     * six or more.
     */
    private int maxEffectCount = 5;
    private ArrayList<ImageViewStack> listEffect = new ArrayList<ImageViewStack>();

    public interface IEffectListener {
        public void onEffectComplete();
    }

    public DetailSupportEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        stageWidth = metrics.widthPixels;
        stageHeight = metrics.heightPixels;
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // With the default pivot at the view centre, scaling by 2 doubles the overlay around the
        // middle of the screen.
        if (DrasaviaState.isLargeHeap) {
            setScaleX(2);
            setScaleY(2);
        }
        // On low-SDK devices the three preloaded images stay null, and playEffect returns before
        // creating any burst.
        if (DrasaviaState.isLowSDK) {
        } else {
            imageEffectA = new ImageView(getContext());
            imageEffectB = new ImageView(getContext());
            imageEffectC = new ImageView(getContext());
            // These anim resources are set as backgrounds so that playEffect can cast a view's
            // background to AnimationDrawable.
            imageEffectA.setBackgroundResource(R.anim.support_effect_a);
            imageEffectB.setBackgroundResource(R.anim.support_effect_b);
            imageEffectC.setBackgroundResource(R.anim.support_effect_c);
        }

        mLayoutEffect = new RelativeLayout(getContext());
        mLayoutEffect.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        mLayoutEffect.setGravity(Gravity.CENTER);

        mLayoutText = new RelativeLayout(getContext());
        mLayoutText.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        mLayoutText.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView img = new ImageView(getContext());
        img.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        img.setAdjustViewBounds(true);
        img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        img.setImageResource(R.drawable.effect_16);

        // Later children draw on top, so the static image sits at the bottom, the bursts in the
        // middle and the text layer above them.
        addView(img);
        addView(mLayoutEffect);
        addView(mLayoutText);
    }

    public void setOnEffectListener(IEffectListener l) {
        listener = l;
    }

    public void destroy() {
        if (listEffect != null && listEffect.size() > 0) {
            for (int i = 0; i < listEffect.size(); i++) {
                MemoryUtil.clear(listEffect.get(i));
            }
            listEffect.clear();
        }

        MemoryUtil.clear(imageEffectA);
        MemoryUtil.clear(imageEffectB);
        MemoryUtil.clear(imageEffectC);
    }

    public void playEffect(int count) {
        if (DrasaviaState.isLowSDK) {
            return;
        }

        ImageViewStack content;
        // With five or fewer pooled views a fresh view is built; otherwise the oldest pooled one
        // is taken and its type decides whether its background must change.
        if (listEffect.size() > maxEffectCount) {
            content = listEffect.remove(0);
        } else {
            content = new ImageViewStack(getContext());
            content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            content.setAdjustViewBounds(true);
            content.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        // For a new view, whose type is 0, a count of 25 selects animation c and type 3, a count
        // of 15 selects b, and a count of 10 or less selects a.
        if (count > 20 && content.type != 3) {
            content.setType(3);
            content.setBackgroundResource(R.anim.support_effect_c);
        } else if (count > 10 && content.type != 2) {
            content.setType(2);
            content.setBackgroundResource(R.anim.support_effect_b);
        } else if (count <= 10 && content.type != 1) {
            content.setType(1);
            content.setBackgroundResource(R.anim.support_effect_a);
        }
        Random r = new Random();
        // nextFloat lies in [0, 1), so the scaled value is non-negative and the modulo gives an
        // angle from 0 up to but not including 360 degrees.
        float rot = (r.nextFloat() * Integer.MAX_VALUE) % 360;
        content.setRotation(rot);
        // Inserting at index 0 puts the newest burst beneath the existing ones, so the oldest
        // burst is always the last child.
        mLayoutEffect.addView(content, 0);
        final AnimationDrawable animation = (AnimationDrawable) content.getBackground();
        // One-shot playback stops on the last frame instead of looping. The timer delay is frame
        // 0's duration times one less than the frame count: ten frames of 50 ms give 450 ms.
        animation.setOneShot(true);
        // once the animation has played through, drop the oldest effect view
        TimerManager.instance.create().setListener(new TimerManager.TimerListener() {

            @Override
            public void onComplete(int p_timerId) {
                if (mLayoutEffect.getChildCount() > 0) {
                    // The timer removes the last child, which is the oldest burst still shown, not
                    // necessarily the one this call added.
                    View view = mLayoutEffect.getChildAt(mLayoutEffect.getChildCount() - 1);
                    mLayoutEffect.removeView(view);
                }
            }
        }).start(animation.getDuration(0) * (animation.getNumberOfFrames() - 1));
        animation.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
    }

    /**
     * Draws a bitmap through a Paint set to the given PorterDuff mode, scaled into mRect. mRect
     * starts as a stageWidth-sided square and is reset to the bitmap's own size by
     * setImageResource.
     */
    class ImageViewBlended extends AppCompatImageView {
        private Bitmap mBitmap;
        private Paint mPaint = new Paint();
        private Rect mRect;
        private AnimationDrawable animation;

        public ImageViewBlended(Context context, PorterDuff.Mode mode) {
            super(context);
            mPaint.setXfermode(new PorterDuffXfermode(mode));
            mRect = new Rect(0, 0, stageWidth, stageWidth);
        }


        @Override
        protected void onDraw(Canvas canvas) {
            if (animation != null) {
                // When an animation background is set, each draw takes the current frame's bitmap,
                // so every frame must be a BitmapDrawable.
                mBitmap = ((BitmapDrawable) animation.getCurrent()).getBitmap();
            }
            canvas.drawBitmap(mBitmap, null, mRect, mPaint);
        }

        @Override
        @Deprecated
        public void setBackgroundDrawable(Drawable background) {
            // The cast requires the background to be an AnimationDrawable; onDraw reads its
            // current frame.
            animation = (AnimationDrawable) background;
            super.setBackgroundDrawable(background);
        }

        @Override
        public void setImageResource(int resId) {
            super.setImageResource(resId);
            // The image resource must decode to a BitmapDrawable for this cast to succeed.
            mBitmap = ((BitmapDrawable) getDrawable()).getBitmap();
            mRect = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        }
    }

    class ImageViewStack extends AppCompatImageView {
        /**
         * Records which of the three animations is set as the background: 1 for a, 2 for b, 3 for
         * c, and 0 until playEffect sets one.
         */
        public int type = 0;

        public ImageViewStack(Context context) {
            super(context);
        }

        public void setType(int p_type) {
            this.type = p_type;
        }
    }
}
