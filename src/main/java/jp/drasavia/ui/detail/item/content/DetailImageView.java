/*
 * Shows one static page image scaled to the screen width. The constructor derives its height from
 * the item's aspect ratio. ready() loads the image with no target view, reports success or failure
 * through EventManager with the item index, and on success calls the layout's setDetailImage.
 * setVisible displays the image into this view when shown and frees it when hidden. setDisplayMode
 * and setScaleLayout resize the layout params for orientation and zoom, and each returns the new
 * height.
 */
package jp.drasavia.ui.detail.item.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import jp.drasavia.data.ContentVO;
import jp.drasavia.imageloader.EmptyImageLoader;
import jp.drasavia.manager.EventManager;
import jp.drasavia.ui.detail.common.IDetailImageView;
import jp.drasavia.ui.detail.common.IDetailLayout;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.MemoryUtil;

public class DetailImageView extends AppCompatImageView implements IDetailImageView {
    private final int IMAGE_LODING_CALL_CNT = 3;

    private int idx = 0;
    private int mImageWidth = 0;
    private int mImageHeight = 0;
    /**
     * Starts as data.totalHeight and is rescaled by the width ratio in setDisplayMode.
     */
    private int mImagePosY = 0;
    /**
     * These per-orientation heights are computed the first time each orientation is used; 0 means
     * not yet computed.
     */
    private int mImageHeightPort = 0;
    private int mImageHeightLand = 0;
    private String mImageUrl = null;
    private int reloadCount = 0;

    private float mScaleFactor = 1;

    public DetailImageView(Context context, ContentVO data) {
        super(context);

        this.idx = data.index;
        int width = data.width;
        int height = data.height;
        // The height keeps the aspect ratio, and the +1 covers truncation: a 1000x1500 item on a
        // 720-wide screen gives 1500*720/1000+1 = 1081. If data.width is 0, the width is already
        // the screen width but the height stays data.height.
        try {
            width = DisplayUtil.getScreenWidthForPortrateLandscape(getContext());
            height = data.height * width / data.width + 1;
        } catch (ArithmeticException e) {
        }
        this.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        mImageWidth = width;
        mImageHeight = height;
        mImagePosY = data.totalHeight;
        mImageUrl = data.imagePath;

        this.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public DetailImageView(Context context) {
        super(context);
        this.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void ready(final IDetailLayout contentsViewLayout) {
        try {
            // A StackOverflowError while starting this load is swallowed, and then neither event
            // is dispatched.
            EmptyImageLoader.getInstance().loadImage(mImageUrl, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    EventManager.instance.dispatcher("errorcomicdetailimage", Integer.valueOf(idx));
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    EventManager.instance.dispatcher("completecomicdetailimage", Integer.valueOf(idx));
                    // Only success notifies the layout. A failure only dispatches the error event,
                    // and a cancellation does nothing.
                    contentsViewLayout.setDetailImage();
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });

        } catch (StackOverflowError e) {
        }
    }

    @Override
    public void setVisible(boolean isVisibleView) {
        Drawable drawable = this.getDrawable();
        if (isVisibleView) {
            // mLoadingListener dispatches the same events but never calls setDetailImage.
            if (drawable == null)
                EmptyImageLoader.getInstance().displayImage(mImageUrl, this, mLoadingListener);
            else if (drawable instanceof BitmapDrawable) {
                BitmapDrawable d = (BitmapDrawable) drawable;
                if (d == null || d.getBitmap() == null)
                    EmptyImageLoader.getInstance().displayImage(mImageUrl, this, mLoadingListener);
            }
        } else {
            // Pending display work is cancelled now; the posted destroy() then clears the view
            // after the current message.
            EmptyImageLoader.getInstance().cancelDisplayTask(this);
            if (drawable != null && drawable instanceof BitmapDrawable) {
                BitmapDrawable d = (BitmapDrawable) drawable;
                if (d != null && d.getBitmap() != null) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            destroy();
                        }
                    });
                }
            }
        }
    }

    @Override
    public boolean isOnScreen() {
        return DisplayUtil.isViewHitScreen(this, this.getContext());
    }

    @Override
    public void destroy() {
        EmptyImageLoader.getInstance().cancelDisplayTask(this);
        MemoryUtil.clear(this);
    }

    /**
     * Listener shared by the display calls in setVisible; it only dispatches the index events.
     */
    public final ImageLoadingListener mLoadingListener = new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            EventManager.instance.dispatcher("errorcomicdetailimage", Integer.valueOf(idx));
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            EventManager.instance.dispatcher("completecomicdetailimage", Integer.valueOf(idx));
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    };

    public int setDisplayMode(int displayWidth, boolean isPortrait) {
        int displayHeight;

        int w = displayWidth;
        // Position and height scale by the ratio of the new width to the old. For example, going
        // from 720 to 1280 turns a height of 1081 into 1081*1280/720+1 = 1922. Once an
        // orientation's height is cached, it is reused even if the width has changed since.
        mImagePosY = mImagePosY * w / mImageWidth;
        if (isPortrait && mImageHeightPort == 0) {
            mImageHeightPort = mImageHeight * w / mImageWidth + 1;
        } else if (!isPortrait && mImageHeightLand == 0) {
            mImageHeightLand = mImageHeight * w / mImageWidth + 1;
        }
        if (isPortrait) {
            displayHeight = mImageHeightPort;
        } else {
            displayHeight = mImageHeightLand;
        }
        this.getLayoutParams().width = w;
        this.getLayoutParams().height = displayHeight;

        // Stored as the unscaled base that setScaleLayout multiplies.
        mImageWidth = w;
        mImageHeight = displayHeight;
        return displayHeight;
    }

    public int setScaleLayout(float scaleFactor) {
        mScaleFactor = scaleFactor;

        // Scaling starts from the unscaled size each time, so factors don't compound: 720x1081 at
        // 1.5 gives 1080x1621.
        int width = (int) (mImageWidth * mScaleFactor);
        int height = (int) (mImageHeight * mScaleFactor);

        this.getLayoutParams().width = width;
        this.getLayoutParams().height = height;
        return height;
    }
}
