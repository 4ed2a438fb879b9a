/*
 * Lays out a custom-layout ad as a FrameLayout whose children are placed from the ad's layout
 * spec, scaled from spec units to the layout's pixel width. loadAd selects a config, builds the
 * AdDisplay geometry in createLayoutAd, creates the player view and hands both to the
 * AdController. The controller's progress and end callbacks then call placeViews, which re-adds
 * the cached child views whose show conditions currently hold. Touches that land on an active
 * click area are intercepted and mapped to controller actions such as pause, mute or redirect,
 * with layoutAd, videoView, layoutHeight and viewCache shared by all these paths.
 */
package com.elvovia.oemad;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class OemFiveAdCustomLayout extends FrameLayout implements OemFiveAdInterface {

  private static final String LOG_TAG = OemFiveAdCustomLayout.class.getName();

  private static final OemFiveAdFormat adFormat = OemFiveAdFormat.CUSTOM_LAYOUT;

  final Context context;
  /**
   * Pixel width of the ad; every spec coordinate is scaled by layoutWidth / layoutSpec.width.
   */
  private final int layoutWidth;
  /**
   * Stays 0 until createLayoutAd derives it from the spec's aspect ratio, and placeViews does
   * nothing while it is 0.
   */
  private int layoutHeight = 0;
  final Handler mainHandler;
  private final AdSelector adSelector;
  final AdController adController;

  /**
   * Keyed by layout item so each item's view is built once and reused across placeViews calls;
   * movie items never get an entry because the player view is handled separately.
   */
  private final HashMap<AdConfig.AdContent.LayoutItem, View> viewCache =
      new HashMap<AdConfig.AdContent.LayoutItem, View>();

  /**
   * Set by loadAd; null until an ad has been loaded, and most methods return early while it is.
   */
  private @Nullable AdDisplay layoutAd;
  @Nullable AdPlayerView videoView;

  public OemFiveAdCustomLayout(Context context) {
    super(context);
    // Always throws, because the layout cannot create its controller without a slot id.
    throw new IllegalArgumentException("please use other constructor.");
  }

  private OemFiveAdCustomLayout(Context context, String slotId, int layoutWidth,
                                AdContext adContext) {
    super(context);
    this.context = context;
    // A width of 0 means no custom width: default to 320 density-independent pixels, e.g. 960 px
    // at density 3.0.
    this.layoutWidth =
        layoutWidth != 0 ? layoutWidth : (int) (320.f * adContext.deviceInfo.getDensity());
    this.adSelector = adContext.adSelector;
    // The anonymous subclass keeps the controller's own handling and then repositions the
    // children, so show conditions are re-evaluated on every progress tick and once more at the
    // end.
    this.adController = new AdController(this, this.context, slotId, this, adContext.adSelector,
        adContext.logger, adContext.reporter, adContext.tracker, adContext.store) {
      @Override
      public final void onPlaybackProgress(final int playbackTimeMs) {
        super.onPlaybackProgress(playbackTimeMs);
        OemFiveAdCustomLayout.this.placeViews(playbackTimeMs);
      }
      @Override
      public final void onPlaybackEnd(int adVolumePercentage) {
        super.onPlaybackEnd(adVolumePercentage);
        // At the end, placement is evaluated at the ad's full duration when an ad is loaded.
        OemFiveAdCustomLayout.this.placeViews(
            layoutAd != null ? layoutAd.config.durationMs : adVolumePercentage);
      }
    };
    // Main-looper handler used by the animated-image tasks to schedule frame changes.
    mainHandler = new Handler(Looper.getMainLooper());
    setClickable(true);
    // Clicks are resolved against the click areas active at the player's current time, and only
    // the action of the topmost matching area runs.
    setOnTouchListener(new TouchListener(this, new TouchListener.TouchCallback() {
      @Override
      public final void onClick(final float x, final float y) {
        // Called when a click is detected on the player.
        // Passes the click timing to the AdController, which takes over the click handling.
        if (layoutAd == null || layoutAd.config.content == null
            || layoutAd.config.content.layoutSpec == null || videoView == null) {
          return;
        }
        final int elpasedTimeMs = videoView.getCurrentTimeMs();
        final AdConfig.AdContent.ClickArea clickArea =
            findTappedItem(elpasedTimeMs, layoutAd.config.content.layoutSpec.clickAreas, x, y);
        if (clickArea != null) {
          // Toggle video playback accordingly.
          switch (clickArea.action) {
            case PAUSE_RESUME:
              if (videoView != null) {
                if (videoView.isPlaying()) {
                  adController.pause();
                } else {
                  adController.resume();
                }
              }
              break;
            case TOGGLE_SOUND:
              adController.setSoundEnabled(!adController.soundEnabled.get(), null);
              break;
            case REPLAY:
              adController.replay();
              break;
            case PLAY_IN_FULLSCREEN:
              adController.playInFullscreen(elpasedTimeMs);
              break;
            case CLOSE:
              adController.close(elpasedTimeMs);
              break;
            case REDIRECT:
              adController.onClick(elpasedTimeMs);
              break;
          }
        }
      }
    }));
  }

  public OemFiveAdCustomLayout(Context context, String slotId) {
    this(context, slotId, 0);
  }

  public OemFiveAdCustomLayout(Context context, String slotId, int customWidth) {
    // Takes the shared AdContext from the AdContext2 singleton.
    this(context, slotId, customWidth, AdContext2.getInstance().adContext);
  }

  // We need to intercept tap event when tapped on click area. The children views should then not
  // handle the touch event.
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (layoutAd == null || layoutAd.config.content == null
        || layoutAd.config.content.layoutSpec == null || videoView == null) {
      return false;
    }
    final int elapsedTimeMs = videoView.getCurrentTimeMs();
    // Returning true claims the gesture for this layout, so its TouchListener handles it instead
    // of the child web or image views; taps outside any active click area reach the children.
    return findTappedItem(elapsedTimeMs, layoutAd.config.content.layoutSpec.clickAreas,
        event.getX(), event.getY()) != null;
  }

  @Override
  public OemFiveAdListener getListener() {
    return this.adController.getListener();
  }

  @Override
  public void setListener(OemFiveAdListener listener) {
    this.adController.setListener(listener);
  }

  @Override
  public String getSlotId() {
    return this.adController.slotId;
  }

  @Override
  public boolean isSoundEnabled() {
    return this.adController.soundEnabled.get();
  }

  @Override
  public void enableSound(boolean enableSound) {
    this.adController.enableSound(enableSound);
  }

  @Override
  public OemFiveAdState getState() {
    return this.adController.getState();
  }

  @Override
  public String getAdParameter() { return this.adController.getAdParameter();
  }

  @Override
  public void loadAd() {
    // When the controller refuses to begin loading, the call returns without touching the layout.
    if (!this.adController.beginLoad()) {
      return;
    }
    final AdSelection selected = this.adSelector.selectToShow(adFormat, getSlotId());
    if (selected.isError()) {
      // A failed selection carries an error code, which is cast to the listener's ErrorCode and
      // reported with no message.
      this.adController.onError((OemFiveAdListener.ErrorCode) selected.error, null);
      return;
    }
    final AdConfig config = (AdConfig) selected.value;
    if (config == null || config.content == null) {
      this.adController.onError(
          OemFiveAdListener.ErrorCode.INTERNAL_ERROR,
          LOG_TAG + ": selectToShow(" + adFormat + ", " + getSlotId() + ") chose ad" + config +
              ", but config is corrupted.");
      return;
    }

    // createLayoutAd returns null when the spec has no movie item with a movie asset, so a custom
    // layout requires one.
    this.layoutAd = createLayoutAd(config);
    if (this.layoutAd == null) {
       this.adController.onError(
           OemFiveAdListener.ErrorCode.INTERNAL_ERROR, LOG_TAG + ": no ad found.");
       return;
    }

    this.setBackgroundColor(Color.TRANSPARENT);
    // The player view must exist before placeViews, because MOVIE items bring it to the front and
    // show conditions query it.
    this.videoView = new AdPlayerView(this.context, this.layoutAd, null, this,
        this.adController);
    // Forces the view to the computed pixel size, reusing any params the parent already set.
    ViewGroup.LayoutParams params = this.getLayoutParams();
    if (params == null) {
      params = new ViewGroup.LayoutParams(layoutWidth, layoutHeight);
    } else {
      params.width = layoutWidth;
      params.height = layoutHeight;
    }
    this.setLayoutParams(params);

    this.adController.setAdDisplay(this.layoutAd);
    this.adController.setPlayerView(this.videoView);

    // Initial placement at time 0; later placements come from the controller's playback callbacks.
    placeViews(0);
  }

  /** Returns {@code null} when no appropriate ad could be found in the AdConfig. */
  private AdDisplay createLayoutAd(final AdConfig config) {
    AdDisplay ad = null;
    if (config.content != null && config.content.layoutSpec != null) {
      final AdConfig.AdContent.AdLayoutSpec layoutSpec = config.content.layoutSpec;
      // get video item and setup height of root
      AdConfig.AdContent.LayoutItem mainVideoItem = null;
      // If the spec has several MOVIE items, the last one in list order is used.
      for (AdConfig.AdContent.LayoutItem item : layoutSpec.items) {
        switch (item.asset.type) {
          case MOVIE:
            mainVideoItem = item;
            break;
          default:
            break;
        }
      }
      if (mainVideoItem != null && mainVideoItem.asset.movie != null) {
        // Keeps the spec's aspect ratio with integer truncation: e.g. a 640x360 spec at
        // layoutWidth 960 gives 960*360/640 = 540 px.
        this.layoutHeight = this.layoutWidth * layoutSpec.height / layoutSpec.width;
        AdDisplay.AdSize2 outerSize =
            new AdDisplay.AdSize2(this.layoutWidth, this.layoutHeight);
        // custom_movie_position
        final int customVideoX = this.layoutWidth * mainVideoItem.x / layoutSpec.width;
        final int customVideoY = this.layoutHeight * mainVideoItem.y / layoutSpec.height;
        final int customVideoW = this.layoutWidth * mainVideoItem.width / layoutSpec.width;
        final int customVideoH = this.layoutHeight * mainVideoItem.height / layoutSpec.height;
        AdDisplay.AdRect customRect = new AdDisplay.AdRect(customVideoX, customVideoY, customVideoW, customVideoH);
        // movie_position
        final AdConfig.AdContent.ImageSize videoImageSize = mainVideoItem.asset.movie.imageSize;
        AdDisplay.AdSize2 outerVideoSize;
        AdDisplay.AdRect keyRect;
        // Without imageSize, the video is scaled by the same spec-to-pixel factor as the layout,
        // and the key rect covers the whole scaled video.
        if (videoImageSize == null) {
          outerVideoSize = new AdDisplay.AdSize2(
              config.videoSize.width * outerSize.width / layoutSpec.width,
              config.videoSize.height * outerSize.height / layoutSpec.height);
          keyRect = new AdDisplay.AdRect(0, 0, outerVideoSize.width, outerVideoSize.height);
        } else {
          // With imageSize, the video is scaled so that the imageSize region fills the movie
          // item's rect, and keyRect is that region in the scaled video; e.g. layout width 960,
          // spec width 640, item width 320 and imageSize width 160 give a factor of
          // 960*320/(640*160) = 3.
          outerVideoSize = new AdDisplay.AdSize2(
              config.videoSize.width * outerSize.width * mainVideoItem.width
                  / (layoutSpec.width * videoImageSize.width),
              config.videoSize.height * outerSize.height * mainVideoItem.height
                  / (layoutSpec.height * videoImageSize.height));
          keyRect = new AdDisplay.AdRect(
              videoImageSize.x * outerSize.width * mainVideoItem.width
                  / (layoutSpec.width * videoImageSize.width),
              videoImageSize.y * outerSize.height * mainVideoItem.height
                  / (layoutSpec.height * videoImageSize.height),
              videoImageSize.width * outerSize.width * mainVideoItem.width
                  / (layoutSpec.width * videoImageSize.width),
              videoImageSize.height * outerSize.height * mainVideoItem.height
                  / (layoutSpec.height * videoImageSize.height));
        }
        ad = new AdDisplay(config, adFormat, outerSize, customRect, outerVideoSize, keyRect);
      }
    }
    return ad;
  }

  private void placeViews(final int playbackTimeMs) {
    // Returns early until loadAd has produced both an ad and a height.
    if (layoutAd == null || layoutAd.config.content == null
        || layoutAd.config.content.layoutSpec == null || layoutHeight == 0) {
      return;
    }

    // In case some views are already added to this layout, remove them all to be able to handle
    // showCondition.
    for (final View cachedView : viewCache.values()) {
      // Detaches every cached view first so that items whose condition no longer holds disappear;
      // the visible ones are re-added below.
      ViewUtils.removeFromParent(cachedView);
    }

    final AdConfig.AdContent.AdLayoutSpec layoutSpec = layoutAd.config.content.layoutSpec;

    // Setup layer order
    Collections.sort(layoutSpec.items, new Comparator() {
      @Override
      public final int compare(Object a, Object b) {
        final AdConfig.AdContent.LayoutItem a2 = (AdConfig.AdContent.LayoutItem) a;
        final AdConfig.AdContent.LayoutItem b2 = (AdConfig.AdContent.LayoutItem) b;
        return a2.zIndex - b2.zIndex;
      }
    });
    for (AdConfig.AdContent.LayoutItem item : layoutSpec.items) {
      if (item.showCondition != null) {
        if (!isConditionMet(playbackTimeMs, item.showCondition)) {
          continue;
        }
      }

      // Get or create view.
      View content = viewCache.get(item);
      // A view is built the first time its item is shown; text, image, HTML or animated items
      // whose asset is missing produce no view and are tried again on the next call.
      if (content == null) {
        switch (item.asset.type) {
          case MOVIE:
            // The movie item has no view of its own; the player view is raised above the earlier
            // children unless the controller is in fullscreen mode.
            if (videoView != null && !adController.isFullscreen()) {
              videoView.bringToFront();
            }
            break;
          case TEXT:
            if (item.asset.text != null) {
              final AdConfig.AdContent.TextAsset textConf = item.asset.text;
              content = ViewUtils.createTextView(context, textConf.text, textConf.color, textConf.size);
            }
            break;
          case IMAGE:
            if (item.asset.image != null) {
              final AdConfig.ImageAsset imageAsset = item.asset.image;
              if (imageAsset.localFile != null) {
                final ImageView imageView = new ImageView(context);
                imageView.setImageBitmap(BitmapFactory.decodeFile(imageAsset.localFile.path));
                content = imageView;
              } else if (imageAsset.cachedFile != null) {
                final ImageView imageView = new ImageView(context);
                imageView.setImageBitmap(BitmapFactory.decodeFile(imageAsset.cachedFile.path));
                content = imageView;
              }
            }
            break;
          case HTML:
            if (item.asset.html != null) {
              final AdConfig.AdContent.HtmlAsset htmlAsset = item.asset.html;
              final WebView webView = new WebView(context);
              // Web view events go through the $4 callback, which ties them to the player's
              // current time.
              WebViewHelper.loadHtml(webView, htmlAsset, null, new OemFiveAdCustomLayout$4(this));
              webView.setVisibility(VISIBLE);
              content = webView;
            }
            break;
          case ANIMATED_IMAGE:
            if (item.asset.animatedImage != null) {
              final AdConfig.AdContent.AnimatedImageAsset asset = item.asset.animatedImage;
              if (asset.frames.size() == 0) {
                break;
              }
              final FrameLayout images = new FrameLayout(context);
              // Running the task once shows the first frame at once and schedules the remaining
              // frames on the main handler.
              new OemFiveAdCustomLayout$5(this, asset, images).run();
              content = images;
            }
            break;
        }
        if (content != null) {
          viewCache.put(item, content);
        }
      }

      // Place view.
      if (content != null) {
        // Converts spec units to pixels with integer truncation, e.g. item width 320 in a 640-wide
        // spec at 960 px gives 480.
        final LayoutParams contentParams = new LayoutParams(
            item.width * this.layoutWidth / layoutSpec.width,
            item.height * this.layoutHeight / layoutSpec.height);
        contentParams.leftMargin = item.x * this.layoutWidth / layoutSpec.width;
        contentParams.topMargin = item.y * this.layoutHeight / layoutSpec.height;
        addView(content, contentParams);
      }
    }
  }

  public int getLogicalWidth() {
    final int trialWidth = getWidth();
    // Falls back to the computed width only when the view has not been measured yet (width 0) and
    // the ad is LOADED; otherwise returns the measured width, which may be 0.
    return trialWidth != 0 || getState() != OemFiveAdState.LOADED ?
        trialWidth : this.layoutWidth;
  }

  public int getLogicalHeight() {
    final int trialHeight = getHeight();
    // Same rule as getLogicalWidth, applied to the height.
    return trialHeight != 0 || getState() != OemFiveAdState.LOADED ?
        trialHeight : this.layoutHeight;
  }

  @Nullable
  private AdConfig.AdContent.ClickArea findTappedItem(final int playbackTimeMs,
                                                      final List<AdConfig.AdContent.ClickArea> clickAreas,
                                                      final float x, final float y) {
    if (layoutAd == null || layoutAd.config.content == null
        || layoutAd.config.content.layoutSpec == null || videoView == null) {
      return null;
    }
    // Click areas are in spec units; the ratios map them to the pixels of layoutAd.size, e.g. 960
    // / 640 = 1.5.
    final double xRatio =
        (double) (layoutAd.size.width) / layoutAd.config.content.layoutSpec.width;
    final double yRatio =
        (double) (layoutAd.size.height) / layoutAd.config.content.layoutSpec.height;
    AdConfig.AdContent.ClickArea item = null;
    for (AdConfig.AdContent.ClickArea clickArea : clickAreas) {
      if (clickArea.showCondition != null) {
        if (!isConditionMet(playbackTimeMs, clickArea.showCondition)) {
          continue;
        }
      }
      // Edges are inclusive. Among the areas that contain the point, the one with the higher
      // zIndex is kept, and on a tie the earlier one in the list stays.
      if (clickArea.x * xRatio <= x && x <= (clickArea.x + clickArea.width) * xRatio &&
          clickArea.y * yRatio <= y && y <= (clickArea.y + clickArea.height) * yRatio) {
        if (item == null || item.zIndex < clickArea.zIndex) {
          item = clickArea;
        }
      }
    }
    return item;
  }

  private boolean isConditionMet(final int playbackTimeMs, final AdConfig.AdContent.ShowCondition condition) {
    // With no player view no condition can hold, so every conditional item and click area is
    // hidden.
    if (videoView == null) {
      return false;
    }
    // A null timing means no time restriction, but the sound and playback parts are still checked.
    if (condition.timing != null) {
      final AdConfig.TimingCondition cond = condition.timing;
      switch (condition.timing.type) {
        case START_END:
          // The window includes its start and excludes its end; e.g. start 1000 and end 5000 match
          // 1000 to 4999 ms. A missing start fails the condition, while a missing end leaves the
          // window open.
          if (cond.startMs == null || playbackTimeMs < cond.startMs) {
            return false;
          }
          if (cond.endMs != null && cond.endMs <= playbackTimeMs) {
            return false;
          }
          break;
        case AFTER_VIEW_THROUGH:
          if (!videoView.hasViewedThrough()) {
            return false;
          }
          break;
        case BEFORE_VIEW_THROUGH:
          if (videoView.hasViewedThrough()) {
            return false;
          }
          break;
        case START_MS_TO_BEFORE_VIEW_THROUGH:
          if (cond.startMs == null || playbackTimeMs < cond.startMs) {
            return false;
          }
          if (videoView.hasViewedThrough()) {
            return false;
          }
          break;
        case ALL_TIME:
          break;
        default:
          // Any other timing type makes the condition fail.
          return false;
      }
    }
    switch (condition.soundCondition) {
      case ONLY_WHEN_ENABLED:
        if (!videoView.isSoundEnabled()) {
          return false;
        }
        break;
      case ONLY_WHEN_DISABLED:
        if (videoView.isSoundEnabled()) {
          return false;
        }
        break;
      case ALWAYS:
        break;
      default:
        // Any other sound condition makes the condition fail.
        return false;
    }
    switch (condition.playbackCondition) {
      case ONLY_WHEN_PLAYING:
        if (!videoView.isPlaying()) {
          return false;
        }
        break;
      case ONLY_WHEN_PAUSED:
        if (videoView.isPlaying()) {
          return false;
        }
        break;
      case ALWAYS:
        break;
      default:
        // Any other playback condition makes the condition fail.
        return false;
    }
    return true;
  }

  public void click() {
    AdController adController = this.adController;
    // Uses the player referenced by the controller rather than this layout's field, and reports
    // time 0 when that player is gone.
    AdPlayerView videoView = adController.playerViewRef.get();
    int timeMs = videoView != null? videoView.getCurrentTimeMs(): 0;
    adController.onClick(timeMs);
  }

  @NonNull
  public String getAdvertiserName() {
    // Returns an empty string instead of null, as the NonNull annotation requires.
    return layoutAd != null && layoutAd.config != null && layoutAd.config.advertiserName != null?
        layoutAd.config.advertiserName: "";
  }
}
