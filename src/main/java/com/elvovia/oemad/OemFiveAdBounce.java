/*
 * Shows a video ad in a bar that slides down over the top of a FrameLayout once a watched view has
 * been scrolled far enough. The constructors build the outer bounceLayout, the inner adContainer
 * and an AdController whose progress, completion and reset callbacks add or remove a branding bar
 * under the movie. loadAd picks an ad config through the AdSelector, sizes the movie and the bar,
 * and hands the display and a BounceRenderer to the controller. The host must call setTargetView
 * before loadAd and then pass scroll changes to onScrollChanged, which uses a ScrollWatcher to
 * decide whether the bar is shown and animates it in or out; destroy detaches it and blocks any
 * later showing.
 */
package com.elvovia.oemad;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A class that represents bouncing ad.
 */
public class OemFiveAdBounce implements OemFiveAdInterface {

    private final Context context;
    /**
     * Holds the movie and the branding bar; it is added into bounceLayout at the end of loadAd,
     * with a 16dp margin above and below.
     */
    private final FrameLayout adContainer;
    /**
     * Set only by loadAd; stays null before the first load, so the icon click handler falls back
     * to position 0.
     */
    @Nullable
    private BounceRenderer bounceRenderer;
    /**
     * Outer full-width bar that is added lazily to the target view's parent FrameLayout and
     * toggled between VISIBLE and GONE.
     */
    private final FrameLayout bounceLayout;
    private final AdSelector adSelector;
    /**
     * The branding bar added by the controller callbacks; kept so that onReset can remove exactly
     * that bar and so that it is not added twice.
     */
    @Nullable
    private FrameLayout bounceView;
    /**
     * Created by setTargetView from the target view and scrollOffset; onScrollChanged reads its
     * tracker and offset.
     */
    private ScrollWatcher scrollWatcher = null;
    private View targetView = null;
    /**
     * Set by destroy; once true, updateVisibility returns at once, so the bar is never shown or
     * re-added again.
     */
    private boolean destroyed = false;
    /**
     * Whether the bar was shown after the last scroll event; it selects the threshold
     * onScrollChanged uses next.
     */
    private boolean bounced = false;
    /**
     * Explicit movie width in pixels; 0 means loadAd derives the width from the ad's size and the
     * screen density.
     */
    private final int width;
    private final int topPadding;
    private final int scrollOffset;
    private final ScreenInfo screenMetrics;
    private final AdController adController;
    private final AnimationSet showAnimation;
    private final AnimationSet hideAnimation;
    /**
     * True from the start of a show or hide animation until its onAnimationEnd, so a new animation
     * can cancel a running one first.
     */
    private final AtomicBoolean animating = new AtomicBoolean(false);

    /**
     * Creates an instance.
     *
     * @param context The context.
     * @param slotId The slot id.
     */
    public OemFiveAdBounce(Context context, final String slotId) {
        // Width 0 lets loadAd pick the movie width from the selected ad.
        this(context, slotId, 0);
    }

    /**
     * Creates an instance.
     *
     * @param context The context.
     * @param slotId The slot id.
     * @param width The ad width.
     */
    public OemFiveAdBounce(Context context, final String slotId, final int width) {
        // No padding above the bar.
        this(context, slotId, width, 0);
    }

    /**
     * Creates an instance.
     *
     * @param context The context.
     * @param slotId The slot id.
     * @param width The ad width.
     * @param topPadding Top padding.
     */
    public OemFiveAdBounce(
            Context context,
            final String slotId,
            final int width,
            final int topPadding) {
        // Uses a scroll offset of Integer.MAX_VALUE / 10, that is 214748364, and the ad context of
        // the shared implementation that initialize sets up.
        this(context, slotId, width, topPadding, Integer.MAX_VALUE / 10, AdContext2.getImplementation().adContext);
    }

    /**
     * Creates an instance.
     *
     * @param context The context.
     * @param slotId The slot id.
     * @param width The ad width.
     * @param topPadding Top padding.
     * @param scrollOffset Scroll offset.
     */
    public OemFiveAdBounce(
            Context context,
            final String slotId,
            final int width,
            final int topPadding,
            final int scrollOffset) {
        this(context, slotId, width, topPadding, scrollOffset, AdContext2.getImplementation().adContext);
    }

    /**
     * Creates an instance.
     *
     * @param context The context.
     * @param slotId The slot id.
     * @param width The ad width.
     * @param topPadding Top padding.
     * @param scrollOffset Scroll offset.
     * @param adContext Ad context.
     */
    private OemFiveAdBounce(
            Context context,
            final String slotId,
            final int width,
            final int topPadding,
            final int scrollOffset,
            final AdContext adContext) {
        // Stores the sizes, builds both layouts, and takes the selector and screen metrics from
        // the given ad context before the controller is created.
        this.context = context;
        this.width = width;
        this.topPadding = topPadding;
        this.scrollOffset = scrollOffset;
        bounced = false;
        adContainer = new FrameLayout(this.context);
        bounceLayout = new FrameLayout(this.context);
        adSelector = adContext.adSelector;
        screenMetrics = adContext.screenInfo;
        // The anonymous controller shares this object's adContainer and bounceView, so its
        // callbacks can attach the branding bar under the movie.
        adController = new AdController(this, context, slotId,
                adContainer, adContext.adSelector, adContext.cache, adContext.reporter, adContext.handler, adContext.clock) {
            @Override
            public final void onProgress(int reason) {
                // Read fresh on each call, since the display is only set at the end of loadAd and
                // may still be null.
                AdDisplay display = adController.getAdDisplay();
                // The bar needs a branding link; progress is forwarded to super either way.
                if (display != null
                        && display.adConfig.content != null
                        && display.adConfig.content.branding != null
                        && display.adConfig.content.branding.link != null) {
                    AdConfig.AdContent.AdLink bannerLink = display.adConfig.content.branding.link;
                    // With a redirect link of delay 5, for example, the bar first appears on the
                    // first call whose reason is 6 or more.
                    if (bannerLink.action == AdConfig.AdContent.LinkAction.REDIRECT && reason > bannerLink.delay) {
                        // The null check keeps repeated progress calls from stacking several bars.
                        if (bounceView == null) {
                            bounceView = createBounceLayout(true, adController.getAdDisplay());
                            if (bounceView != null) {
                                adContainer.addView(bounceView);
                            }
                        }
                    }
                }
                super.onProgress(reason);
            }

            @Override
            public final void onComplete(int reason) {
                // On completion the bar is added even without a redirect link, as long as
                // createBounceLayout can build one.
                if (bounceView == null) {
                    bounceView = createBounceLayout(true, adController.getAdDisplay());
                    if (bounceView != null) {
                        adContainer.addView(bounceView);
                    }
                }
                super.onComplete(reason);
            }

            @Override
            public final void onReset(int reason) {
                // Removing and clearing the field lets the next progress or completion build a
                // fresh bar.
                ViewUtils.removeFromParent(bounceView);
                bounceView = null;
                super.onReset(reason);
            }
        };

        // Show animation: fades in while sliding down from one own height above to the resting
        // place, both over 300 ms.
        Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(300);
        Animation slideInAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideInAnimation.setDuration(300);
        // AnimationSet(false) lets each child keep its own interpolator instead of sharing one.
        showAnimation = new AnimationSet(false);
        showAnimation.addAnimation(fadeInAnimation);
        showAnimation.addAnimation(slideInAnimation);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the flag so the next visibility change does not cancel an animation that
                // already ended.
                animating.set(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Hide animation mirrors the show one: fades out while sliding up by one own height over
        // 300 ms.
        Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(300);
        Animation slideOutAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        slideOutAnimation.setDuration(300);
        hideAnimation = new AnimationSet(false);
        hideAnimation.addAnimation(fadeOutAnimation);
        hideAnimation.addAnimation(slideOutAnimation);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating.set(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Gets the listener.
     *
     * @return The listener.
     */
    @Override
    public OemFiveAdListener getListener() {
        // Listener, sound, state and parameter calls all delegate to the controller, which keeps
        // that state.
        return adController.getListener();
    }

    /**
     * Sets the listener.
     *
     * @param listener The listener.
     */
    @Override
    public void setListener(OemFiveAdListener listener) {
        adController.setListener(listener);
    }

    /**
     * Gets the slot ID.
     *
     * @return the slot ID.
     */
    @Override
    public String getSlotId() {
        return adController.slotId;
    }

    /**
     * Checks if the sound is enabled.
     *
     * @return {@code true} if the sound is enabled, otherwise {@code false}.
     */
    @Override
    public boolean isSoundEnabled() {
        return adController.soundEnabled.get();
    }

    /**
     * Enables/disables the sound of the ad.
     *
     * @param enabled Whether to enable the sound or not.
     */
    @Override
    public void enableSound(final boolean enabled) {
        adController.enableSound(enabled);
    }

    /**
     * Gets the current state.
     *
     * @return The current state.
     */
    @Override
    public OemFiveAdState getState() {
        return adController.getState();
    }

    /**
     * Gets the ad parameter.
     *
     * @return The ad parameter.
     */
    @Override
    public String getAdParameter() {
        return adController.getAdParameter();
    }

    /**
     * Selects an ad for this slot and loads it.
     */
    @Override
    public void loadAd() {
        // If the controller refuses the load, this returns quietly without reporting an error.
        if (!adController.prepareLoad()) {
            return;
        }
        if (targetView == null) {
            // Scroll tracking needs the target view, so a load without setTargetView fails here.
            throw new IllegalStateException("please call setTargetView");
        }

        // Asks the shared selector for an ad of the bounce format for this slot; an error result
        // is reported through the listener.
        SelectResult result = adSelector.select(format, getSlotId());
        if (result.isError()) {
            adController.notifyError((OemFiveAdListener.ErrorCode) result.error, null);
            return;
        }
        AdConfig adConfig = (AdConfig) result.value;
        // The branding block is required, since both the bar and the bounceLayout background are
        // built from it.
        if (adConfig == null
                || adConfig.content == null
                || adConfig.content.branding == null) {
            String message = boundLogTag
                    + ": selectToShow(" + format + ", " + getSlotId() + ") chose ad" + adConfig
                    + ", but config is corrupted.";
            adController.notifyError(OemFiveAdListener.ErrorCode.INTERNAL_ERROR, message);
            return;
        }

        // The first holds the ad's config width and the second its config height; the movie height
        // below is viewW times height divided by width.
        int baseHeightWithoutSuggested = adConfig.size.width;
        int baseWidthWithoutSuggested = adConfig.size.height;
        int viewW;
        // An explicit width is used as pixels without density scaling.
        if (this.width != 0) {
            viewW = this.width;
        } else {
            // (1) select an appropriate bounce size.
            AdSize2 size = adConfig.size;
            // Each size is mapped to its smaller variant, for example W640_H360 to W320_H180;
            // FREE_SIZE keeps its own size and any other type throws.
            switch (size.type) {
                case W320_H180:
                case W640_H360:
                    size = AdSize2.of(AdSize2.Type.W320_H180);
                    break;
                case W300_H250:
                case W600_H500:
                    size = AdSize2.of(AdSize2.Type.W300_H250);
                    break;
                case W180_H320:
                case W360_H640:
                    size = AdSize2.of(AdSize2.Type.W180_H320);
                    break;
                case W250_H300:
                case W500_H600:
                    size = AdSize2.of(AdSize2.Type.W250_H300);
                    break;
                case FREE_SIZE:
                    break;
                default:
                    throw new RuntimeException("unsupported size: " + size);
            }
            // (2) scale the width selected in (1) to the screen.
            viewW = (int) (size.width * screenMetrics.getDensity());
        }
        // Keeps the ad's aspect ratio: a W640_H360 ad at viewW 640 gives 640 * 360 / 640 = 360.
        int viewH_1 = viewW * baseWidthWithoutSuggested / baseHeightWithoutSuggested;
        // Computed with the same formula, so the two sizes and rects built below are equal.
        int viewH_2 = viewW * baseWidthWithoutSuggested / baseHeightWithoutSuggested;
        // Adds the gap and bar height, scaled by movie height over config height; for W640_H360 at
        // viewW 640, bannerH = 360 + (20 + 100) * 360 / 360 = 480. Sizes accepts only the four
        // landscape types.
        int bannerH = viewH_1 +
                (Sizes.getBaseGap(adConfig.size)+ Sizes.getBaseSize(adConfig.size)) *
                        viewH_1 /
                        baseWidthWithoutSuggested;
        AdDisplay display = new AdDisplay(adConfig, format,
                new AdDisplay.Size(viewW, bannerH),
                new AdDisplay.AdRect(0,0, viewW, viewH_1),
                new AdDisplay.Size(viewW, viewH_2),
                new AdDisplay.AdRect(0,0, viewW, viewH_2));
        // The renderer draws into the same adContainer and reports to the controller.
        bounceRenderer = new BounceRenderer(context, display, null, adContainer, adController);

        // Create the bounce bar and add it to the ad container.
        AdConfig.AdContent.AdBranding branding = adConfig.content.branding;
        // Detail mode from the start only when the redirect link has no delay; otherwise
        // onProgress or onComplete adds the detail bar later.
        boolean isDetailMode = branding.link != null && branding.link.action == AdConfig.AdContent.LinkAction.REDIRECT && branding.link.delay == 0;
        FrameLayout bounceSubLayout = createBounceLayout(isDetailMode, display);
        // This first bar is added directly and is not stored in bounceView.
        if (bounceSubLayout != null) adContainer.addView(bounceSubLayout);

        // Set up the bounce layout shown at the top of the view, initially hidden.
        bounceLayout.setPadding(0, topPadding, 0, 0);
        bounceLayout.setVisibility(View.GONE);
        FrameLayout.LayoutParams bounceViewParams =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        bounceViewParams.gravity = Gravity.CENTER_HORIZONTAL;
        bounceLayout.setLayoutParams(bounceViewParams);
        // The branding color is used when present, otherwise the fixed default string.
        if (branding.backgroundColor != null) {
            bounceLayout.setBackgroundColor(ViewUtils.parseColor(branding.backgroundColor));
        } else {
            bounceLayout.setBackgroundColor(ViewUtils.parseColor("cc000000"));
        }
        int margin = screenMetrics.dpToPx(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                display.viewSize.width, display.viewSize.height);
        lp.setMargins(0, margin, 0, margin);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        bounceLayout.addView(adContainer, lp);

        // The controller receives the display and renderer only after all views are built.
        adController.setAdDisplay(display);
        adController.setRenderer(bounceRenderer);
    }

    /**
     * Destroys the ad.
     */
    public void destroy() {
        // Detaches the bar from the target's parent; the flag then stops onScrollChanged from
        // attaching it again.
        ViewUtils.removeFromParent(bounceLayout);
        destroyed = true;
    }

    /**
     * Sets the target view to which the bounce ad will be shown.
     * This method must be called before the ad is loaded.
     *
     * @param view The target view.
     */
    public void setTargetView(View view) {
        targetView = view;
        // A new watcher replaces any earlier one, so changing the target also restarts scroll
        // tracking.
        scrollWatcher = new ScrollWatcher(view, scrollOffset);
    }

    /**
     * Notifies that the scroll has changed.
     * This method must be called when the target view's scroll has changed to display the bounce ad.
     */
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        // Scroll updates before setTargetView are rejected, as in loadAd.
        if (targetView == null) {
            throw new IllegalStateException("Please call setTargetView");
        }

        // A failed ad is always hidden, whatever the scroll position.
        if (getState() == OemFiveAdState.ERROR) {
            updateVisibility(false, true);
            return;
        }

        boolean reached;
        if (ViewUtils.isVisible(targetView)) {
            // Distance of the current scroll top from the watcher's offset; zero or below counts
            // as reached.
            int delta = scrollWatcher.tracker.distanceTo(top, scrollWatcher.offset);
            // Once shown, the bounce stays until the distance exceeds 30dp.
            reached = !bounced
                    ? delta <= 0
                    : delta <= screenMetrics.dpToPx(30);
        } else {
            // A target view that is not visible always hides the bar and resets the hysteresis.
            reached = false;
        }
        bounced = reached;
        if (bounced) {
            updateVisibility(true, false);
        } else {
            updateVisibility(false, true);
        }
    }

    private void updateVisibility(boolean visible, boolean gone) {
        // Every caller passes exactly one true flag, so one of the two branches runs unless
        // destroyed.
        if (destroyed) return;

        if (visible) {
            ViewParent view = targetView.getParent();
            // The bar is laid over the target, so the target must sit directly inside a
            // FrameLayout.
            if (view == null || !(view instanceof FrameLayout)) {
                throw new IllegalStateException("Bounce view must be a child of FrameLayout.");
            }
            FrameLayout parent = (FrameLayout) view;
            // Added only once; later calls reuse the same parent.
            if (bounceLayout.getParent() == null) parent.addView(bounceLayout);
            if (bounceLayout.getVisibility() == View.GONE) {
                // If an animation is still running, it is cleared before the new one starts.
                if (animating.getAndSet(true)) {
                    bounceLayout.clearAnimation();
                }
                // Plays only on a change from GONE, so repeated visible calls do not restart the
                // animation.
                bounceLayout.startAnimation(showAnimation);
            }
            bounceLayout.setVisibility(View.VISIBLE);
        } else if (gone) {
            // Plays the hide animation only when the bar is currently visible.
            if (bounceLayout.getVisibility() == View.VISIBLE) {
                if (animating.getAndSet(true)) {
                    bounceLayout.clearAnimation();
                }
                bounceLayout.startAnimation(hideAnimation);
            }
            bounceLayout.setVisibility(View.GONE);
        }
    }

    @Nullable
    private FrameLayout createBounceLayout(boolean isDetailMode, @Nullable final AdDisplay display) {
        // Returns null instead of throwing when no display or branding exists; callers then skip
        // adding the bar.
        if (display == null || display.adConfig.content == null || display.adConfig.content.branding == null) {
                return null;
        }
        AdConfig.AdContent.AdBranding branding = display.adConfig.content.branding;
        FrameLayout bounceLayout = new FrameLayout(context);
        ImageView iconView = new ImageView(context);

        // Add icon image.
        final AdConfig.AdImage2 iconImage = display.adConfig.findImage(isDetailMode ? branding.detailImage : branding.image);
        if (iconImage == null) return null;
        iconView.setImageBitmap(BitmapFactory.decodeFile(iconImage.path));
        bounceLayout.addView(iconView);

        // Add link text.
        TextView linkView = new TextView(context);
        linkView.setText(branding.text);
        if (isDetailMode) {
            linkView.setTextColor(ViewUtils.parseColor(branding.detailTextColor));
        } else {
            linkView.setTextColor(ViewUtils.parseColor(branding.textColor));
        }
        // Text size is 40% of the bar height: for W640_H360 with a movie as wide as the config,
        // 100 * 1.0 * 0.4 = 40 pixels.
        linkView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (int) (Sizes.getBaseSize(display.adConfig.size) * Sizes.getScale(display) * 0.4));
        linkView.setIncludeFontPadding(false);
        linkView.setGravity(Gravity.CENTER);
        bounceLayout.addView(linkView);

        // In detail mode, clicks on the icon are passed to the controller.
        if (isDetailMode) {
            // Only the detail bar is clickable; the click passes the renderer's current playback
            // position to the controller.
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = bounceRenderer != null ? bounceRenderer.getCurrentPosition() : 0;
                    adController.handleClick(position);
                }
            });
        }

        // Calculate rectangle for the view.
        int movieWidth;
        AdSize2 size = display.adConfig.size;
        // Only the four landscape types have a bar width; others throw IllegalArgumentException.
        switch (size.type) {
            case W640_H360:
                movieWidth = 600;
                break;
            case W320_H180:
                movieWidth = 300;
                break;
            case W600_H500:
                movieWidth = 600;
                break;
            case W300_H250:
                movieWidth = 300;
                break;
            default:
                throw new IllegalArgumentException(
                        "MovieSize must be landscape");
        }
        // With scale 1.0 a W640_H360 bar is 600 by 100 pixels, with left and right margins of 30.
        int viewW = (int) (movieWidth * Sizes.getScale(display));
        int viewH = (int) (Sizes.getBaseSize(display.adConfig.size) * Sizes.getScale(display));
        FrameLayout.LayoutParams bounceViewParams =
                new FrameLayout.LayoutParams(viewW, viewH);
        int left = (int) (Sizes.getBaseMargin(display.adConfig.size) * Sizes.getScale(display));
        // Places the bar below the movie plus the gap: (360 + 20) * 1.0 = 380 pixels for
        // W640_H360.
        int top = (int) ((display.adConfig.size.height +
                Sizes.getBaseGap(display.adConfig.size)) *
                Sizes.getScale(display));
        int right = (int) (Sizes.getBaseMargin(display.adConfig.size) * Sizes.getScale(display));
        int bottom;
        size = display.adConfig.size;
        switch (size.type) {
            case W640_H360:
                bottom = 20;
                break;
            case W320_H180:
                bottom = 10;
                break;
            case W600_H500:
                bottom = 20;
                break;
            case W300_H250:
                bottom = 10;
                break;
            default:
                throw new IllegalArgumentException(
                        "MovieSize must be landscape");
        }
        // The compound assignment multiplies by the double scale and truncates back to int, so 10
        // at scale 1.5 becomes 15.
        bottom *= Sizes.getScale(display);
        bounceViewParams.setMargins(left, top, right, bottom);
        bounceViewParams.gravity = Gravity.CENTER_HORIZONTAL;
        bounceLayout.setLayoutParams(bounceViewParams);
        return bounceLayout;
    }

    // Base dimensions of the bounce bar for the landscape movie sizes.
    final static class Sizes {
        static double getScale(AdDisplay display) {
            // Ratio of the displayed movie width to the config width, for example 640 / 640 = 1.0
            // or 960 / 320 = 3.0.
            return (double) display.movieSize.width / display.adConfig.size.width;
        }

        /**
         * Base bar height: 100 for the large landscape sizes, 50 for the small ones.
         */
        static int getBaseSize(AdSize2 size) {
            switch (size.type) {
                case W640_H360:
                    return 100;
                case W320_H180:
                    return 50;
                case W600_H500:
                    return 100;
                case W300_H250:
                    return 50;
                default:
                    throw new IllegalArgumentException(
                            "MovieSize must be landscape");
            }
        }

        /**
         * Base gap between the movie and the bar.
         */
        static int getBaseGap(AdSize2 size) {
            switch (size.type) {
                case W640_H360:
                    return 20;
                case W320_H180:
                    return 10;
                case W600_H500:
                    return 20;
                case W300_H250:
                    return 10;
                default:
                    throw new IllegalArgumentException(
                            "MovieSize must be landscape");
            }
        }

        /**
         * Base left and right margin of the bar.
         */
        static int getBaseMargin(AdSize2 size) {
            switch (size.type) {
                case W640_H360:
                    return 30;
                case W320_H180:
                    return 15;
                case W600_H500:
                    return 30;
                case W300_H250:
                    return 15;
                default:
                    throw new IllegalArgumentException(
                            "MovieSize must be landscape");
            }
        }
    }

    /**
     * Prefix of the corrupted-config error message in loadAd.
     */
    private static final String boundLogTag = OemFiveAdBounce.class.getName();
    /**
     * Format passed to the selector and to each AdDisplay built here.
     */
    private static final OemFiveAdFormat format = OemFiveAdFormat.BOUNCE;
}
