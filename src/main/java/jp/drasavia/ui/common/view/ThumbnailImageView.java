/*
 * Composite thumbnail tile: it inflates a layout into itself and exposes setters for the thumbnail
 * picture, two corner badges, a right-hand badge, a ranking label and a border image. Pictures
 * come from a URL through DefaultImageLoader, from a Bitmap or from a resource. setThumbnailFixed
 * instead loads the bitmap itself and resizes the thumbnail, the border and this view to the
 * screen width. Badge setters that share one ImageView overwrite each other, so the last call
 * decides what shows.
 */
package jp.drasavia.ui.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.ref.WeakReference;

import jp.drasavia.R;
import jp.drasavia.imageloader.DefaultImageLoader;

public class ThumbnailImageView extends FrameLayout {

    static final String MATERIALDESIGNXML = "http://schemas.android.com/apk/res-auto";


    private ImageView mBulletImage;
    private ImageView mBulletImage2;
    private ImageView mThumbnailImage;
    private TextView mTextRanking;
    private ImageView mBackGroundBorder;
    private ImageView mBulletRightImage;


    /**
     * Points at the same view as mThumbnailImage; that field keeps the view strongly reachable, so
     * get() returns it for this view's lifetime.
     */
    private WeakReference<ImageView> mImageViewReference;

    public ThumbnailImageView(final Context context) {
        super(context);
        initView();
    }

    public ThumbnailImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        final LayoutInflater inflater=(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this as root, the inflated children are attached to this FrameLayout and inflate
        // returns it, so the lookups below search this view.
        final View view = inflater.inflate(R.layout.common_thumbnail_round_image_layout, this);

        mBulletImage = (ImageView) view.findViewById(R.id.bullet_image);
        mBulletImage2 = (ImageView) view.findViewById(R.id.bullet_image2);
        mThumbnailImage = (ImageView) view.findViewById(R.id.thumbnail_image);
        mTextRanking = (TextView) view.findViewById(R.id.text_ranking);
        mBulletRightImage = (ImageView) view.findViewById(R.id.bullet_image_right);
        mImageViewReference = new WeakReference<>(mThumbnailImage);
        mBackGroundBorder = (ImageView) view.findViewById(R.id.backgroundborder);
    }

    /**
     * サムネイルの領域を取得します.
     *
     * @return ImageView サムネイル領域を返します
     */
    public ImageView getThumbnailView() {
        return mThumbnailImage;
    }

    /**
     * NEWアイコンを設定します.
     *
     * @param flg true:表示/false:非表示
     */
    public void setIconNew(final boolean flg) {
        // mBulletImage is shared with setIconComplete and setBulletImageResource: showing NEW
        // replaces the completed ribbon, and hiding either one hides both.
        if (flg) {
            mBulletImage.setImageResource(R.drawable.common_ribbon_new);
            mBulletImage.setVisibility(View.VISIBLE);
        } else {
            mBulletImage.setVisibility(View.GONE);
        }
    }

    /**
     * 完結アイコンを設定します.
     *
     * @param flg true:表示/false:非表示
     */
    public void setIconComplete(final boolean flg) {
        if (flg) {
            mBulletImage.setImageResource(R.drawable.common_ribbon_end);
            mBulletImage.setVisibility(View.VISIBLE);
        } else {
            mBulletImage.setVisibility(View.GONE);
        }
    }

    public void setIcon(final int resourceId) {

    }

    /**
     * Dlアイコンを設定します。
     *
     * @param flg true:ダウンロード済み/false:未ダウンロード
     */
    public void setIconDownload(final boolean flg) {
        // findViewById gives null when the layout lacks the second badge, so this and
        // setIconOriginal then do nothing; they share one view, so the later call wins.
        if (mBulletImage2 == null) {
            return;
        }
        if (flg) {
            mBulletImage2.setImageResource(R.drawable.thumb_download);
            mBulletImage2.setVisibility(View.VISIBLE);
        } else {
            mBulletImage2.setVisibility(View.GONE);
        }
    }

    /**
     * オリジナルアイコンを設定します
     *
     * @param value true　アイコンを表示/false　アイコンを非表示
     */
    public void setIconOriginal(final boolean value) {
        if (mBulletImage2 == null) {
            return;
        }

        if (value) {
            mBulletImage2.setImageResource(R.drawable.common_title_icon_original);
            mBulletImage2.setVisibility(VISIBLE);
        } else {
            mBulletImage2.setVisibility(GONE);
        }
    }

    public void setBulletRightImageResource(final int resourceID) {
        mBulletRightImage.setImageResource(resourceID);
        // Setting an image always shows the right badge; setThumbnail with a scale type hides it
        // again.
        setBulletRightImageVisibule(true);
    }

    public void setBulletRightImageVisibule(final boolean flg) {
        int visibule = flg ? VISIBLE : GONE;
        mBulletRightImage.setVisibility(visibule);
    }

    public void setBulletImageResource(final int resourceId) {
        mBulletImage.setImageResource(resourceId);
    }

    public void setBulletImageVisiblity(final boolean flg) {
        if (flg) {
            mBulletImage.setVisibility(View.VISIBLE);
        } else {
            mBulletImage.setVisibility(View.GONE);
        }
    }

    public void setThumbnail(final String url) {
        // Loads asynchronously into the thumbnail view, keeping its current size;
        // setThumbnailFixed sizes the view to the picture instead.
        DefaultImageLoader.getInstance().displayImage(url, mImageViewReference.get());
    }

    public void setThumbnailFixed(final Context context, final String url){
        // The listener ignores start, failure and cancel, so in those cases the thumbnail keeps
        // its earlier image and size.
        DefaultImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(final String imageUri, final View view) {

            }

            @Override
            public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadBitmap) {
                final WindowManager windowmanager =
                        (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
                final float screenWidth = windowmanager.getDefaultDisplay().getWidth();
                if(loadBitmap != null){
                    // Scales to the screen width and keeps the aspect ratio: a 540x300 bitmap on a
                    // 1080-wide screen gives a ratio of 2.0 and a 1080x600 thumbnail and border.
                    final float resizeRati = screenWidth / loadBitmap.getWidth();
                    final RelativeLayout.LayoutParams params =
                            new android.widget.RelativeLayout.LayoutParams((int)screenWidth, (int)(loadBitmap.getHeight() * resizeRati));
                    mImageViewReference.get().setLayoutParams(params);
                    mImageViewReference.get().setImageBitmap(loadBitmap);
                    mBackGroundBorder.setLayoutParams(params);
                    // This view's own height is set to match, which requires this view to already
                    // have layout params, as it does once added to a parent.
                    getLayoutParams().height = (int)(loadBitmap.getHeight() * resizeRati);
                }
            }

            @Override
            public void onLoadingCancelled(final String imageUri, final View view) {

            }
        });
    }

    public void setThumbnail(final String url, final ImageView.ScaleType scaleType) {
        // The scale type is applied before loading, so the arriving image is shown with it.
        mImageViewReference.get().setScaleType(scaleType);
        DefaultImageLoader.getInstance().displayImage(url, mImageViewReference.get());
        setBulletRightImageVisibule(false);
    }

    public void setThumbnail(final Bitmap bitmap) {
        mThumbnailImage.setImageBitmap(bitmap);
    }

    public void setThumbnail(final int resourceID) {
        mThumbnailImage.setImageResource(resourceID);
    }

    public void setDimImageVisibility(final int visiblity) {
        // Shows or hides the thumbnail picture itself, taking a View visibility constant such as
        // VISIBLE or GONE.
        mThumbnailImage.setVisibility(visiblity);
    }

    public void setDimImageVisibility(final boolean visible) {
        if(visible) {
            // Dims by partial opacity rather than hiding: 150 of 255 is about 59% opaque, and 255
            // restores full opacity.
            mThumbnailImage.setAlpha(150);
        } else {
            mThumbnailImage.setAlpha(255);
        }
    }

    public void setBackGroundBorderVisible(final boolean visible){
        mBackGroundBorder.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRankingIndex(final int ranking) {
        // Setting a ranking always shows the label, so a hidden label reappears.
        mTextRanking.setVisibility(VISIBLE);
        mTextRanking.setText(String.valueOf(ranking));
    }

    public void setRankingIndexString(final String value) {
        mTextRanking.setVisibility(VISIBLE);
        mTextRanking.setText(value);
    }

    public void setRankingIndexVisiblity(final boolean flg) {
        if(flg) {
            mTextRanking.setVisibility(VISIBLE);
        } else {
            mTextRanking.setVisibility(GONE);
        }
    }

    /**
     * Only the label background changes; its visibility is left to the other ranking setters.
     */
    public void setRankingBackgGroundImageResource(final int resourceId){
        mTextRanking.setBackgroundResource(resourceId);
    }
}
