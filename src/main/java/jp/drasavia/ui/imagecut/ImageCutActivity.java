/*
 * Lets the user crop a snapshot of a view and save it, share it, or set it as a profile image. The
 * static imageCut captures the view into a static bitmap, stores the share text, link and
 * title/article numbers in statics, and starts this activity, which reads them in onCreate. Once
 * the image view is laid out, the layout listener computes the on-screen image rectangle and scale
 * ratio and adds an ImageSelectView overlay, whose touch handling moves and resizes the selection.
 * The mode buttons set isSelectAll and isFreeSelectMode, which the overlay also reads and changes,
 * and the action buttons crop the bitmap through the overlay.
 */
package jp.drasavia.ui.imagecut;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;

import jp.drasavia.R;
import jp.drasavia.constant.CommonConstants;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.Constant;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.EffectUtil;
import jp.drasavia.utils.MemoryUtil;
import jp.drasavia.utils.NClickUtil;

public class ImageCutActivity extends Activity implements View.OnClickListener {
    /**
     * Snapshot shared between the static launcher and the activity instance; it is the source for
     * every crop, and onDestroy nulls it when it is still the one this screen displayed.
     */
    private static Bitmap bmImage;
    private static String shareUrl = "";
    private static String shareWords = "";
    /**
     * Title and article numbers start at -1; the Instagram and Facebook story actions run only
     * when both are above zero.
     */
    private static int mTitleNo = -1;
    private static int mArticleNo = -1;

    private ImageCutActivity.ImageSelectView selectView = null;

    private ImageView imageView = null;
    private Bitmap mImage = null;

    private ImageView btnClose;
    private ImageView btnShare;
    private ImageView btnProfile;
    private ImageView btnDownload;
    private ImageView btnInstagram;
    private ImageView btnFacebookStory;
    private ImageView btnTypeRect;
    private ImageView btnTypeMax;
    private ImageView btnTypeFree;
    private LinearLayout menuLayout = null;

    private RelativeLayout imageLayout = null;
    /**
     * Screen pixels per bitmap pixel, taken from the image view's height; getBitmap divides by it
     * to map the selection back to bitmap coordinates.
     */
    private float ratio = 1.0f;
    /**
     * On-screen bounds of the displayed image; the selection rectangle is clamped to it, and the
     * overlay bitmap is sized from it.
     */
    private Rect mScreenRect = new Rect(0, 0, 0, 0);
    /**
     * Decided once in onCreate and used to lock the orientation and to pick whether the initial
     * selection spans the full width or the full height.
     */
    private boolean isPortraitMode = true;
    /**
     * Select-all overrides the other modes; the overlay's touch handling clears or sets it as the
     * selection leaves or fills the whole image.
     */
    private boolean isSelectAll = false;
    private boolean isFreeSelectMode = true;

    /**
     * Copies the view's drawing cache into a new bitmap, because the cache itself is released when
     * caching is switched off again. A NullPointerException or OutOfMemoryError is swallowed, and
     * the activity is started only when the static bitmap is non-null.
     */
    public static void imageCut(final Activity activity, View v, final String shareUrl, final String shareWords,
        final int titleNo, final int articleNo) {
        try {
            v.setDrawingCacheEnabled(true);
            bmImage = Bitmap.createBitmap(v.getDrawingCache());
            v.setDrawingCacheEnabled(false);
            ImageCutActivity.shareUrl = shareUrl;
            ImageCutActivity.shareWords = shareWords;
            ImageCutActivity.mTitleNo = titleNo;
            ImageCutActivity.mArticleNo = articleNo;
        } catch (NullPointerException e) {
        } catch (OutOfMemoryError e2) {
        }
        if (bmImage != null) {
            Intent intent = new Intent(activity, ImageCutActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        overridePendingTransition(0, 0);
        // Without a captured bitmap only the window flags are applied and no layout is set.
        if (bmImage != null) {
            // Orientation is locked to whatever shape the display has now, so a rotation cannot
            // re-lay out the screen and invalidate the computed image rectangle; the animation
            // flag forces portrait regardless of the display.
            isPortraitMode = (DisplayUtil.getDisplayWidth(getApplicationContext()) < DisplayUtil
                .getDisplayHeight(getApplicationContext()));
            if (Constant.isAnimationToon) {
                isPortraitMode = true;
            }
            if (isPortraitMode) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            setContentView(R.layout.image_cut_activity);

            menuLayout = (LinearLayout)findViewById(R.id.imagecut_btn_layout);
            imageLayout = (RelativeLayout)findViewById(R.id.imagecut_layout);
            imageView = (ImageView)findViewById(R.id.imagecut_imageview);
            btnClose = (ImageView)findViewById(R.id.imagecut_btn_close);
            btnShare = (ImageView)findViewById(R.id.imagecut_btn_share);
            btnProfile = (ImageView)findViewById(R.id.imagecut_btn_profile);
            btnDownload = (ImageView)findViewById(R.id.imagecut_btn_download);
            btnInstagram = (ImageView)findViewById(R.id.imagecut_btn_instagram);
            btnFacebookStory = (ImageView)findViewById(R.id.imagecut_btn_facebook_story);
            btnTypeRect = (ImageView)findViewById(R.id.imagecut_btn_sel_rect);
            btnTypeMax = (ImageView)findViewById(R.id.imagecut_btn_sel_max);
            btnTypeFree = (ImageView)findViewById(R.id.imagecut_btn_sel_free);

            EffectUtil.addButtonClickEffect(this, btnClose, btnShare, btnProfile, btnDownload, btnInstagram,
                btnFacebookStory, btnTypeRect, btnTypeMax, btnTypeFree);

            // mImage keeps this screen's own reference, so onDestroy can tell whether the static
            // bitmap still belongs to it.
            mImage = bmImage;
            imageView.setImageBitmap(bmImage);
            // Sizes are not known until layout, so setup of the selection overlay is deferred to
            // the global layout listener.
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // NClick
        NClickUtil.lcs(getApplicationContext(), NClickArea.LcsParamerter.DetailMangaImageCut.setTid(Constant.indexTitle + "")
            .setArId(Constant.indexArticle + ""));
        // NClick *end*
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The overlay's background bitmap is released before the overlay itself.
        MemoryUtil.clear(imageView);
        if (selectView != null) {
            MemoryUtil.clear(selectView.bmBackground);
            MemoryUtil.clear(selectView);
        }
        // Releases this screen's bitmap and drops the static reference if it still points to it,
        // so no other screen can reuse it after this one ends.
        MemoryUtil.clear(mImage);
        if (bmImage == mImage) {
            bmImage = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Each button reaches this handler through identity comparison with the stored button
        // views.
        if (v == btnClose) {
            finish();
        } else if (v == btnTypeRect) {
            isSelectAll = false;
            isFreeSelectMode = false;
            initArea(true);
        } else if (v == btnTypeFree) {
            isSelectAll = false;
            isFreeSelectMode = true;
            initArea(true);
        } else if (v == btnTypeMax) {
            isSelectAll = true;
            initArea(true);
        } else if (v == btnDownload) {
            try {
                // The crop and the save run inside a try, so a failure, including a null overlay
                // before layout finishes, is swallowed and the tap does nothing.
                Bitmap tmpBitmap = selectView.getBitmapWithLogo();
                ImageCutUtil.downloadImage(this, tmpBitmap);
            } catch (Exception e) {
            }
        } else if (v == btnInstagram) {
            try {
                Bitmap tmpBitmap = selectView.getBitmapWithLogo();
                // The story share runs only with a non-null crop and positive title and article
                // numbers, and passes a deep link built from those two numbers.
                if (tmpBitmap != null && mTitleNo > 0 && mArticleNo > 0) {
                    NClickUtil.nclick("drasaviaApp.ImgCut.ShareInstagram", "" + mArticleNo, "" + mTitleNo, "");
                    ImageCutUtil.sendInstgramStories(ImageCutActivity.this, tmpBitmap,
                        "drasavia://article?titleno=" + mTitleNo + "&articleno=" + mArticleNo + "&push=Y&cf=N&stack=1");
                }
            } catch (Exception e) {
            }
        } else if (v == btnFacebookStory) {
            try {
                Bitmap tmpBitmap = selectView.getBitmapWithLogo();
                if (tmpBitmap != null && mTitleNo > 0 && mArticleNo > 0) {
                    NClickUtil.nclick("drasaviaApp.ImgCut.ShareFacebookStory", "" + mArticleNo, "" + mTitleNo, "");
                    ImageCutUtil.sendFacebookStories(ImageCutActivity.this, tmpBitmap, shareUrl);
                }
            } catch (Exception e) {
            }
        } else if (v == btnShare) {
            try {
                Bitmap tmpBitmap = selectView.getBitmapWithLogo();
                ImageCutUtil.sendShareImage(ImageCutActivity.this, tmpBitmap, shareWords);
            } catch (Exception e) {
            }
        } else if (v == btnProfile) {
            // Without a login the login screen is started with request value 1 instead of showing
            // the preview.
            if (DrasaviaState.isLogin) {
                try {
                    // The preview is built from the current selection's crop, without the logo,
                    // for picking a square part of it.
                    ProfilePreviewLayout preview = selectView.getProfilePreview();
                    PopupDialog.create(ImageCutActivity.this).setContent(preview)
                            .setTitleText(R.string.imagecut_popup_title_profile).setButton(R.string.imagecut_popup_button_profile, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Login is checked again when the dialog button is tapped, and
                                    // the login screen is started with value 0 if the state is no
                                    // longer logged in.
                                    if (DrasaviaState.isLogin) {
                                        ImageCutUtil.setProfileImage(ImageCutActivity.this, preview.getBitmap());
                                    } else {
                                        ActivityUtil.startActivityLogin(ImageCutActivity.this, 0);
                                    }
                                }
                            }).enableCloseButton(false).show();
                } catch (Exception e) {
                } catch (OutOfMemoryError e) {
                }
            } else {
                ActivityUtil.startActivityLogin(this, 1);
            }
        }
    }

    /**
     * Updates the selection-type buttons to the current mode.
     * 
     * @param isInit
     *            whether the selection area is reset as well.
     */
    private void initArea(boolean isInit) {
        // The rectangle button shows as on only when neither select-all nor free mode is set, the
        // free button only in free mode without select-all, and the max button whenever select-all
        // is set.
        btnTypeRect.setImageDrawable(
            ((isSelectAll | isFreeSelectMode) ? getResources().getDrawable(R.drawable.image_cut_sel_rect)
                : getResources().getDrawable(R.drawable.image_cut_sel_rect_on)));
        btnTypeFree.setImageDrawable(((!isSelectAll && isFreeSelectMode)
            ? getResources().getDrawable(R.drawable.image_cut_sel_free_on)
            : getResources().getDrawable(R.drawable.image_cut_sel_free)));
        btnTypeMax
            .setImageDrawable((isSelectAll ? getResources().getDrawable(R.drawable.image_cut_sel_max_on)
                : getResources().getDrawable(R.drawable.image_cut_sel_max)));

        // Touch handling passes false so only the buttons follow a mode change while the rectangle
        // being dragged is kept.
        if (isInit) {
            selectView.initSelectArea();
        }
    }

    /**
     * Runs once: it unregisters itself first, then sizes the selection area from the laid-out
     * image view.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @SuppressWarnings("deprecation")
        @Override
        public void onGlobalLayout() {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            // The displayed image is assumed to fill the view's height, so ratio maps bitmap rows
            // to view rows. Example: a 1080x2000 bitmap in a 1600-pixel-tall view gives ratio 0.8.
            ratio = (float)imageView.getHeight() / bmImage.getHeight();
            // Continuing the example: the scaled width is 864, left is (1080 - 864) / 2 = 108, and
            // right becomes 864 + 108 + 1 = 973, so the image is centred across the bitmap's own
            // width.
            mScreenRect.right = (int)(bmImage.getWidth() * ratio);
            mScreenRect.left = (bmImage.getWidth() - mScreenRect.right) / 2;
            mScreenRect.right += mScreenRect.left + 1;
            mScreenRect.top = imageView.getTop();
            mScreenRect.bottom = imageView.getHeight() + imageView.getTop();

            // The overlay is created only now, because its constructor sizes its background bitmap
            // from mScreenRect.
            selectView = new ImageSelectView(ImageCutActivity.this);
            imageLayout.addView(selectView);
            initArea(true);
        }
    };

    /**
     * Shows a crop scaled so its shorter side is the preview size, inside a scroll view along the
     * longer side, so the user picks a square by scrolling; getBitmap maps that scroll position
     * back to the unscaled crop.
     */
    public class ProfilePreviewLayout extends RelativeLayout {
        private Bitmap originalBitmap;
        private ImageView preImageView = null;
        private ImageView helpImageView = null;
        private ScrollView scrollView;
        private HorizontalScrollView horizonView;
        private RelativeLayout relativeView;

        public ProfilePreviewLayout(Context context, Bitmap original) {
            super(context);

            View root = ((LayoutInflater)getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.image_cut_profile_edit, this);

            // originalBitmap keeps the unscaled crop; the parameter is then reused to hold the
            // scaled preview image.
            originalBitmap = original;
            scrollView = (ScrollView)root.findViewById(R.id.profile_cut_scrollview);
            horizonView = (HorizontalScrollView)root.findViewById(R.id.profile_cut_horizonview);
            relativeView = (RelativeLayout)root.findViewById(R.id.profile_cut_relativeview);
            helpImageView = (ImageView)root.findViewById(R.id.profile_cut_helpview);
            preImageView = new ImageView(context);
            preImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            int w = originalBitmap.getWidth();
            int h = originalBitmap.getHeight();
            // 180dp is the default size, replaced by the profile_preview_size dimension when that
            // resource exists.
            int size = DisplayUtil.dpToPx(180, context);

            try {
                size = (int)context.getResources().getDimension(R.dimen.profile_preview_size);
            } catch (Resources.NotFoundException e) {
            }

            // A square crop needs no scrolling, so it goes straight into the plain layout and the
            // scroll hint is hidden.
            if (w == h) {
                original = Bitmap.createScaledBitmap(originalBitmap, size, size, false);
                relativeView.addView(preImageView);
                helpImageView.setVisibility(View.GONE);
            } else if (w < h) {
                // 縦 -> 幅合わせのスクロールにする
                int temp = w;
                // A tall crop is scaled to the preview width and scrolls vertically. Example:
                // 400x800 with size 360 becomes 360x720.
                w = size;
                h = h * w / temp;
                original = Bitmap.createScaledBitmap(originalBitmap, w, h, false);
                scrollView.addView(preImageView);
                helpImageView.setImageResource(R.drawable.image_cut_profile_help_h);
                helpImageView.setVisibility(View.VISIBLE);
            } else {
                // 横 -> 高さ合わせのスクロールにする
                int temp = h;
                // A wide crop is scaled to the preview height and scrolls horizontally. Example:
                // 900x300 with size 360 becomes 1080x360.
                h = size;
                w = w * h / temp;
                original = Bitmap.createScaledBitmap(originalBitmap, w, h, false);
                horizonView.addView(preImageView);
                helpImageView.setImageResource(R.drawable.image_cut_profile_help_w);
                helpImageView.setVisibility(View.VISIBLE);
            }

            // The scroll hint stays fully visible for one second, then fades out over 500 ms and
            // is hidden once the fade ends.
            AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(500);// 設定時間に応じて処理時間を設定 (1/1000秒)
            anim.setStartOffset(1000);// アニメーションの開始時間(ミリ秒)
            anim.setInterpolator(new AccelerateInterpolator(1.0f));

            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    helpImageView.setVisibility(View.GONE);
                }
            });
            helpImageView.startAnimation(anim);
            preImageView.setImageBitmap(original);
        }

        public Bitmap getBitmap() {
            int w = originalBitmap.getWidth();
            int h = originalBitmap.getHeight();
            Bitmap ret;

            // A square crop is returned as is, with no copy.
            if (w == h) {
                ret = originalBitmap;
            } else {
                int x = 0;
                int y = 0;
                if (w < h) {
                    int imageScrollY = scrollView.getScrollY();
                    int previewHeight = preImageView.getMeasuredHeight();
                    // The scroll offset in preview pixels is scaled to original pixels and the
                    // square's top is clamped so it stays inside. Example: 400x800 previewed at
                    // 360x720 and scrolled 180 gives y = 180 * 800 / 720 = 200, so rows 200 to 600
                    // are taken.
                    y = imageScrollY * h / previewHeight;
                    if (y + w > h) {
                        y = h - w;
                    }
                    h = w;
                } else {
                    int imageScrollX = horizonView.getScrollX();
                    int previewWidth = preImageView.getMeasuredWidth();
                    // The same mapping works horizontally: the scroll offset becomes an x offset
                    // in the original and is clamped so the square of side h fits.
                    x = imageScrollX * w / previewWidth;
                    if (x + h > w) {
                        x = w - h;
                    }
                    w = h;
                }
                try {
                    // w and h are now equal, so the result is a square of that side.
                    ret = Bitmap.createBitmap(originalBitmap, x, y, w, w);
                } catch (IllegalArgumentException ie) {
                    // If the computed square falls outside the bitmap, the fallback takes the
                    // top-left square whose side is the shorter dimension.
                    int lw = originalBitmap.getWidth();
                    int lh = originalBitmap.getHeight();
                    if (lw > lh) {
                        lw = lh;
                    } else {
                        lh = lw;
                    }
                    ret = Bitmap.createBitmap(originalBitmap, 0, 0, lw, lh);
                }

            }
            return ret;
        }
    }

    /**
     * Draws the selection rectangle over the displayed image and turns touches into moving it or
     * dragging its edges. rectSelect holds the live rectangle in screen coordinates; tempSelect
     * holds it as it was at the start of the gesture, which move offsets are applied to.
     */
    public class ImageSelectView extends AppCompatImageView implements View.OnTouchListener {

        public Rect rectSelect = new Rect(0, 0, 0, 0);
        private Rect tempSelect = new Rect(0, 0, 0, 0);
        private Point pointTouch = null;
        private Bitmap bmBackground = null;
        private Canvas cvBackground = null;
        private Paint paint = null;
        private Paint paintBlend = null;
        private Paint paintPath = null;
        private Paint paintInPath = null;
        private Paint paintPathSelect = null;
        private boolean isDragMode = false;
        private int scaleType = 0;
        /**
         * Smallest rectangle size handed to the scaling helpers in ImageCutUtil.
         */
        private final int MIN_SIZE = 200;
        /**
         * Crops narrower or shorter than this are shared without the logo strip.
         */
        private final int MIN_CROP_ICON_SIZE = 256;
        /**
         * Bit flags for the edges being dragged; scaleType combines them, and zero means no edge
         * was hit.
         */
        private int scaleLeft = 0x02;
        private int scaleTop = 0x04;
        private int scaleRight = 0x08;
        private int scaleBottom = 0x10;

        public ImageSelectView(Context context) {
            super(context);
            setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

            try {
                // The overlay bitmap covers only mScreenRect; if it cannot be allocated the
                // activity finishes and the paints are never created.
                bmBackground = Bitmap.createBitmap(mScreenRect.right - mScreenRect.left, mScreenRect.bottom
                    - mScreenRect.top, CommonConstants.bitmapConfig);
            } catch (OutOfMemoryError e) {
                finish();
                return;
            }

            cvBackground = new Canvas(bmBackground);
            paint = new Paint();

            paintBlend = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintBlend.setFilterBitmap(false);
            // DST_IN keeps the destination pixels in proportion to the source's alpha, which is
            // how the overlay bitmap masks what is already drawn.
            paintBlend.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            paintPath = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintPath.setStyle(Paint.Style.STROKE);
            paintPath.setPathEffect(new CornerPathEffect(2));
            paintPath.setStrokeWidth(5);
            paintPath.setColor(Color.WHITE);

            paintInPath = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintInPath.setStyle(Paint.Style.STROKE);
            paintInPath.setStrokeWidth(2);
            paintInPath.setColor(Color.WHITE);
            paintInPath.setAlpha(100);

            paintPathSelect = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintPathSelect.setStyle(Paint.Style.STROKE);
            paintPathSelect.setPathEffect(new CornerPathEffect(2));
            paintPathSelect.setStrokeWidth(5);
            paintPathSelect.setColor(getResources().getColor(R.color.primary));

            setOnTouchListener(this);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The overlay is rebuilt on every draw: filled with the translucent colour, then with
            // the selection painted opaque in overlay coordinates, so the selected area and its
            // surroundings differ in alpha.
            bmBackground.eraseColor(getContext().getResources().getColor(R.color.black_a30));
            cvBackground.drawRect(rectSelect.left - mScreenRect.left, rectSelect.top - mScreenRect.top, rectSelect.right
                - mScreenRect.left, rectSelect.bottom - mScreenRect.top, paint);
            try {
                // The x offset of -1 pairs with the extra pixel that the layout listener adds to
                // the right edge of mScreenRect.
                canvas.drawBitmap(bmBackground, mScreenRect.left - 1, mScreenRect.top, paintBlend);
            } catch (Exception e) {
            }
            // The outline and the two centre lines are drawn in screen coordinates directly on the
            // view canvas.
            canvas.drawRect(rectSelect, paintPath);
            canvas.drawLine((rectSelect.right + rectSelect.left) / 2, rectSelect.top, (rectSelect.right + rectSelect.left) / 2,
                rectSelect.bottom, paintInPath);
            canvas.drawLine(rectSelect.left, (rectSelect.bottom + rectSelect.top) / 2, rectSelect.right, (rectSelect.bottom
                + rectSelect.top) / 2, paintInPath);

            // Edges that are being dragged are drawn again in the primary colour.
            if ((scaleType & scaleLeft) > 0) {
                canvas.drawLine(rectSelect.left, rectSelect.top, rectSelect.left, rectSelect.bottom, paintPathSelect);
            }
            if ((scaleType & scaleRight) > 0) {
                canvas.drawLine(rectSelect.right, rectSelect.top, rectSelect.right, rectSelect.bottom, paintPathSelect);
            }
            if ((scaleType & scaleTop) > 0) {
                canvas.drawLine(rectSelect.left, rectSelect.top, rectSelect.right, rectSelect.top, paintPathSelect);
            }
            if ((scaleType & scaleBottom) > 0) {
                canvas.drawLine(rectSelect.left, rectSelect.bottom, rectSelect.right, rectSelect.bottom, paintPathSelect);
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Touch points within 100 pixels of an edge, and between the other two edges,
                    // pick that edge. Example: with right at 900, a touch at x = 850 inside the
                    // top-to-bottom span selects the right edge.
                    pointTouch = new Point(Float.valueOf(event.getX()).intValue(), Float.valueOf(event.getY())
                        .intValue());
                    // Only the left or right edge can be taken, with right preferred; scaleType is
                    // plainly assigned here, which relies on ACTION_UP having reset it to zero.
                    if ((Math.abs(rectSelect.right - pointTouch.x) < 100)
                        && (pointTouch.y > rectSelect.top)
                        && (pointTouch.y < rectSelect.bottom)) {
                        scaleType = scaleRight;
                    } else if ((Math.abs(rectSelect.left - pointTouch.x) < 100) && (pointTouch.y > rectSelect.top)
                        && (pointTouch.y < rectSelect.bottom)) {
                        scaleType = scaleLeft;
                    }
                    // A vertical edge is OR-ed in, so a touch near a corner takes both edges.
                    if ((Math.abs(rectSelect.bottom - pointTouch.y) < 100)
                        && (pointTouch.x > rectSelect.left)
                        && (pointTouch.x < rectSelect.right)) {
                        scaleType |= scaleBottom;
                    } else if ((Math.abs(rectSelect.top - pointTouch.y) < 100) && (pointTouch.x > rectSelect.left)
                        && (pointTouch.x < rectSelect.right)) {
                        scaleType |= scaleTop;
                    }

                    // In rectangle mode a single edge also takes the two perpendicular edges, so
                    // the helper gets all three edges; corner touches are left as they are.
                    if (!isFreeSelectMode) {
                        if (scaleType == scaleRight || scaleType == scaleLeft) {
                            scaleType |= scaleBottom | scaleTop;
                        } else if (scaleType == scaleBottom || scaleType == scaleTop) {
                            scaleType |= scaleRight | scaleLeft;
                        }
                    }

                    // A touch that hits no edge moves the whole rectangle instead.
                    isDragMode = (scaleType == 0);

                    // With everything selected, a drag is not consumed, since the rectangle cannot
                    // move; grabbing an edge switches to free mode and updates only the buttons.
                    if (isSelectAll) {
                        if (isDragMode) {
                            return false;
                        } else {
                            isSelectAll = false;
                            isFreeSelectMode = true;
                            initArea(false);
                        }
                    }
                    return true;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Offsets are measured from the down point and applied to tempSelect, not to
                    // the current rectangle, so each move event recomputes the position from the
                    // start of the gesture.
                    int px = (int)(event.getX() - pointTouch.x);
                    int py = (int)(event.getY() - pointTouch.y);
                    int width = tempSelect.right - tempSelect.left;
                    int height = tempSelect.bottom - tempSelect.top;
                    if (isDragMode) {
                        // Moving keeps the size and stops at the image bounds. Example: a
                        // rectangle from 108 to 908 (width 800) moved by +100 would end at 1008,
                        // past a right bound of 973, so left becomes 973 - 800 = 173.
                        if (px > 0 && tempSelect.right + px > mScreenRect.right) {
                            rectSelect.left = mScreenRect.right - width;
                        } else if (px < 0 && tempSelect.left + px < mScreenRect.left) {
                            rectSelect.left = mScreenRect.left;
                        } else {
                            rectSelect.left = tempSelect.left + px;
                        }
                        rectSelect.right = rectSelect.left + width;
                        if (py > 0 && tempSelect.bottom + py > mScreenRect.bottom) {
                            rectSelect.top = mScreenRect.bottom - height;
                        } else if (py < 0 && tempSelect.top + py < mScreenRect.top) {
                            rectSelect.top = mScreenRect.top;
                        } else {
                            rectSelect.top = tempSelect.top + py;
                        }
                        rectSelect.bottom = rectSelect.top + height;
                    } else {
                        if (isFreeSelectMode) {
                            rectSelect = ImageCutUtil.getScaleFreeMode(MIN_SIZE, mScreenRect, rectSelect, tempSelect, px, py, scaleType);
                            // Resizing until the rectangle equals the image bounds turns
                            // select-all on, and leaving them turns it off, with only the buttons
                            // updated.
                            if (mScreenRect.equals(rectSelect) && !isSelectAll) {
                                isSelectAll = true;
                                initArea(false);
                            } else if (!mScreenRect.equals(rectSelect) && isSelectAll) {
                                isSelectAll = false;
                                initArea(false);
                            }
                        } else {
                            rectSelect = ImageCutUtil.getScaleNoneFreeMode(MIN_SIZE, mScreenRect, rectSelect, tempSelect, px, py, scaleType);
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    isDragMode = false;
                    // The finished rectangle becomes the base for the next gesture, and clearing
                    // scaleType lets the next down event start fresh.
                    tempSelect = new Rect(rectSelect);
                    scaleType = 0;
                    break;
                }
            }
            // Reached only by move, up and other actions, since the down case returns earlier.
            invalidate();
            return false;
        }

        public void initSelectArea() {
            if (isSelectAll) {
                // Select-all copies the bounds, so later edits to rectSelect do not change
                // mScreenRect.
                rectSelect = new Rect(mScreenRect);
            } else {
                if (isPortraitMode) {
                    // Portrait starts with a full-width square centred vertically. Example: bounds
                    // 108..973 by 100..1700 give size 865, top (1700 - 865 + 100) / 2 = 467 and
                    // bottom 1332.
                    int size = mScreenRect.right - mScreenRect.left;
                    rectSelect.left = mScreenRect.left;
                    rectSelect.right = mScreenRect.right;
                    rectSelect.top = (mScreenRect.bottom - size + mScreenRect.top) / 2;
                    rectSelect.bottom = rectSelect.top + size;
                } else {
                    // Landscape starts with a full-height square centred horizontally.
                    int size = mScreenRect.bottom - mScreenRect.top;
                    rectSelect.left = (mScreenRect.right - size + mScreenRect.left) / 2;
                    rectSelect.right = rectSelect.left + size;
                    rectSelect.top = mScreenRect.top;
                    rectSelect.bottom = mScreenRect.bottom;
                }
                if (isFreeSelectMode) {
                    // Free mode insets the square by a tenth of its width on every side. Example:
                    // a width of 865 gives a margin of 86.
                    int marginSize = (rectSelect.right - rectSelect.left) / 10;
                    rectSelect.left += marginSize;
                    rectSelect.right -= marginSize;
                    rectSelect.top += marginSize;
                    rectSelect.bottom -= marginSize;
                }
            }
            // Resetting tempSelect makes the next drag start from this new rectangle.
            tempSelect = new Rect(rectSelect);
            invalidate();
        }

        public Bitmap getBitmap() {
            Bitmap bm = null;
            final float multiply = 1 / ratio;
            // Screen coordinates are shifted to the image origin and divided by ratio. Example:
            // with ratio 0.8, left 194 and a bounds left of 108 give x = 86 / 0.8 = 107.
            int x = (int)((rectSelect.left - mScreenRect.left) * multiply);
            int y = (int)((rectSelect.top - mScreenRect.top) * multiply);
            int w = (int)((rectSelect.right - rectSelect.left) * multiply);
            int h = (int)((rectSelect.bottom - rectSelect.top) * multiply);
            int gap = 0;

            // Rounding can push the crop past the bitmap edge; width and height are both cut by
            // the larger overflow, which keeps their difference unchanged.
            if (x + w > bmImage.getWidth() || y + h > bmImage.getHeight()) {
                if ((x + w) - bmImage.getWidth() > (y + h) - bmImage.getHeight()) {
                    gap = (x + w) - bmImage.getWidth();
                } else {
                    gap = (y + h) - bmImage.getHeight();
                }
            }
            if (gap > 0) {
                w -= gap;
                h -= gap;
            }
            try {
                bm = Bitmap.createBitmap(bmImage, x, y, w, h);
            } catch (IllegalArgumentException ie) {
                // If the bitmap still rejects the region, the fallback is the top-left square
                // whose side is the shorter dimension.
                int lw = bmImage.getWidth();
                int lh = bmImage.getHeight();
                if (lw > lh) {
                    lw = lh;
                } else {
                    lh = lw;
                }
                bm = Bitmap.createBitmap(bmImage, 0, 0, lw, lh);
            }
            return bm;
        }

        public Bitmap getBitmapWithLogo() {
            Bitmap bm = getBitmap();
            int w = bm.getWidth();
            int h = bm.getHeight();

            // Below 256 pixels on either side the plain crop is returned.
            if (w < MIN_CROP_ICON_SIZE || h < MIN_CROP_ICON_SIZE) {
                return bm;
            }
            Bitmap bmpWithLogo = Bitmap.createBitmap(w, h, CommonConstants.bitmapConfig);

            Canvas cvs = new Canvas(bmpWithLogo);
            cvs.drawBitmap(bm, 0f, 0f, null);

            Bitmap tmpBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.crop_background);
            // The background strip is stretched horizontally to the crop width at its own height,
            // then drawn along the bottom edge.
            float ratio = w / (float)tmpBitmap.getWidth();
            Matrix m = new Matrix();
            m.postScale(ratio, 1);
            tmpBitmap = Bitmap.createBitmap(tmpBitmap, 0, 0, tmpBitmap.getWidth(), tmpBitmap.getHeight(), m, true);

            cvs.drawBitmap(tmpBitmap, 0, h - tmpBitmap.getHeight(), null);
            tmpBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.crop_logo);
            // The logo is drawn unscaled, 10 pixels in from the bottom-right corner, and its
            // decoded bitmap is recycled once drawn.
            cvs.drawBitmap(tmpBitmap, w - tmpBitmap.getWidth() - 10, h - tmpBitmap.getHeight()
                - 10, null);

            if (tmpBitmap != null && !tmpBitmap.isRecycled()) {
                tmpBitmap.recycle();
            }

            return bmpWithLogo;
        }

        public ProfilePreviewLayout getProfilePreview() {
            // The preview is built from the application context and the current crop, without the
            // logo.
            return new ProfilePreviewLayout(getApplicationContext(), getBitmap());
        }

    }
}
