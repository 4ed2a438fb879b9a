/*
 * Shows a floating gift badge only when LoginEventManager reports ad data. It loads the item and
 * base images from LoginEventManager URLs, using a bundled drawable when the base URL is empty,
 * and then spins the view one full turn about its vertical axis with Rotate3dAnimation. If that
 * setup throws, a TweenManager slide, scale and fade tween is used instead. hide stops and
 * destroys any tween and sets the view GONE, while destory only releases the tween.
 */
package jp.drasavia.ui.main.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.drasavia.R;
import jp.drasavia.constant.Tween;
import jp.drasavia.imageloader.EmptyImageLoader;
import jp.drasavia.manager.LoginEventManager;
import jp.drasavia.manager.TweenManager;
import jp.drasavia.utils.DisplayUtil;

public class FloatingGiftView extends RelativeLayout {

    private ImageView mImageBase = null;
    private ImageView mImageItem = null;
    /**
     * Set only on the fallback path; hide and destory release it.
     */
    private TweenManager.TweenObject twAppearance = null;

    public FloatingGiftView(Context context){
        super(context);
        init();
    }

    public FloatingGiftView(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    public FloatingGiftView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        // Inflating with this view as root attaches the layout's children directly to this
        // RelativeLayout.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.floating_gift_view, this);
        mImageBase = (ImageView)v.findViewById(R.id.floating_gift_base);
        mImageItem = (ImageView)v.findViewById(R.id.floating_gift_item);
    }

    /**
     * Returns true whenever ad data exists, even when image loading or animation setup fails; with
     * no ad data visibility is left as it was and false is returned.
     */
    public boolean show(){
        if(LoginEventManager.getIns().isDataAD()){
            try{
                setVisibility(VISIBLE);
                EmptyImageLoader.getInstance().displayImage(LoginEventManager.giftImgUrl, mImageItem);

                if(LoginEventManager.giftBaseUrl.isEmpty()){
                    mImageBase.setImageResource(R.drawable.gift_base);
                }else{
                    EmptyImageLoader.getInstance().displayImage(LoginEventManager.giftBaseUrl, mImageBase);
                }
                anim_start(0, 360);
            }catch(Exception e){
                e.printStackTrace();

                // fall back to a slide-in tween when the rotation setup fails
                try{
                    TweenManager t = TweenManager.instance;
                    // The fallback moves y from 200 to 0, pulses scale 1 to 1.2 to 1 and fades
                    // alpha 0 to 1 with a quint ease-out, once, over 500, the same value as the
                    // rotation's duration.
                    twAppearance = t.create(true).setTarget(this).setY(200, 0).setScaleX(1f, 1.2f, 1f)
                            .setScaleY(1f, 1.2f, 1f).setAlpha(0, 1)
                            .setInterpolator(new Tween.QuintEaseOut()).setOneShot(true).start(500);
                }catch(Exception ex){
                    e.printStackTrace();
                }
            }
            return true;
        }else{
            return false;
        }
    }

    public void hide(){
        if(twAppearance != null){
            twAppearance.stop(false);
            twAppearance.destroy();
            twAppearance = null;
        }
        setVisibility(GONE);
    }

    public void destory(){
        if(twAppearance != null){
            twAppearance.destroy();
            twAppearance = null;
        }
    }

    private void anim_start(float strdegree, float lastdegree){
        try{
            // The pivot is half of 100 dp converted to pixels, not the measured size; if 100 dp
            // converts to 300 px the pivot is (150, 150).
            final float centerX = DisplayUtil.convertDpToPixel(100, getContext()) / 2.0f;
            final float centerY = DisplayUtil.convertDpToPixel(100, getContext()) / 2.0f;
            final float depthZ = 310;

            Rotate3dAnimation rotation = new Rotate3dAnimation(strdegree, lastdegree, centerX, centerY, depthZ, false);
            rotation.setDuration(500);
            // Fill-after keeps the last frame, and at 360 degrees with zero depth that frame
            // matches the unrotated view.
            rotation.setFillAfter(true);

            startAnimation(rotation);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rotates the view about its vertical axis through a Camera while moving it along Z, pivoting
     * on the given centre.
     */
    public class Rotate3dAnimation extends Animation {
        private final float mFromDegrees;
        private final float mToDegrees;
        private final float mCenterX;
        private final float mCenterY;
        private final float mDepthZ;
        private final boolean mReverse;
        private Camera mCamera;

        public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse){
            mFromDegrees = fromDegrees;
            mToDegrees = toDegrees;
            mCenterX = centerX;
            mCenterY = centerY;
            mDepthZ = depthZ;
            mReverse = reverse;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight){
            super.initialize(width, height, parentWidth, parentHeight);
            // The Camera is created here because the animation framework calls initialize before
            // applyTransformation.
            mCamera = new Camera();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t){
            final float fromDegrees = mFromDegrees;
            // Linear sweep between the two angles; from 0 to 360 at time 0.25 gives 90 degrees,
            // with the view edge-on.
            float degrees = fromDegrees + (mToDegrees - fromDegrees) * interpolatedTime;
            final float centerX = mCenterX;
            final float centerY = mCenterY;
            final Camera camera = mCamera;
            final Matrix matrix = t.getMatrix();

            // Save and restore keep each frame's translation and rotation from piling up on the
            // camera's state.
            camera.save();
            if(mReverse){
                camera.translate(0, 0, mDepthZ * interpolatedTime);
            }else{
                // Without reverse the view starts pushed back by depthZ and comes forward: with
                // 310, Z is 310 at time 0, 155 at 0.5 and 0 at the end; reverse runs the other
                // way.
                camera.translate(0, 0, mDepthZ * (1.0f - interpolatedTime));
            }
            camera.rotateY(degrees);
            camera.getMatrix(matrix);
            camera.restore();

            // Shifting by minus the centre before and plus the centre after makes the rotation
            // turn about the pivot instead of the top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }
}
