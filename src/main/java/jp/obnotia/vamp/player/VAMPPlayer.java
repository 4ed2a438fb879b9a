/*
 * Wraps an AdController in a small state machine that loads a VAST ad and then shows it, passing
 * controller events on to one app listener. The constructor sets PERMISSION_ERROR when either
 * network permission is missing. loadVAST moves IDLE to LOADING, creates a new controller and
 * starts the load once the SDK is ready. onReceive moves LOADING to READY, and show moves READY to
 * SHOWING. loadVAST and show both run checkPreconditions first; a failed check goes through
 * onFail, which, like onClose, posts the listener call and then resets the player to IDLE.
 */
package jp.obnotia.vamp.player;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import jp.obnotia.vamp.VampLogger;
import jp.obnotia.vamp.network.NetworkChecker;
import jp.obnotia.vamp.debug.VampTrace;
import jp.obnotia.vamp.player.internal.AdController;
import jp.obnotia.vamp.player.internal.ParamBuilder;
import jp.obnotia.vamp.player.internal.PlayerEventHandler;
import jp.obnotia.vamp.player.internal.SdkLoader;

/**
 * <b>VAMP</b>を再生するためのプレイヤークラス.
 */
public class VAMPPlayer implements PlayerEventHandler {

  /**
   * VAMP Player管理状態の定数.
   */
  enum PLAYER_STATE {IDLE, LOADING, READY, SHOWING, PERMISSION_ERROR}
  interface LoadListener {
    void onLoad();
  }

  /**
   * Controller for the current ad; null until loadVAST creates one, and released and cleared by
   * reset.
   */
  private AdController adPlayer;
  private Activity activity;
  private PLAYER_STATE state;

  private VAMPPlayerListener playerListener;
  /**
   * Bound to the looper of the thread that constructs the player, so listener callbacks are
   * delivered on that thread; constructing on a thread without a looper throws.
   */
  private Handler handler = new Handler();
  /**
   * QA logging settings, read only by onDownloadStart and set through setQATestMode.
   */
  private String logTag = "DEBUG";
  private HashMap<String,String> qaParams = null;
  private boolean qaMode = false;

  /**
   * コンストラクター.
   *
   * @param activity アクティビティ。nullであってはならない
   */
  public VAMPPlayer(Activity activity) {
    this.activity = activity;
    state = PLAYER_STATE.IDLE;
    // Both permissions are checked, and either one missing sets PERMISSION_ERROR, which makes the
    // next checkPreconditions call fail with SETTING_ERROR.
    if (activity.checkCallingOrSelfPermission(Manifest.permission.INTERNET)
        != PackageManager.PERMISSION_GRANTED) {
      state = PLAYER_STATE.PERMISSION_ERROR;
      VampLogger.log("INTERNET permission not found.");
    }
    if (activity
        .checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
            != PackageManager.PERMISSION_GRANTED) {
      state = PLAYER_STATE.PERMISSION_ERROR;
      VampLogger.log("ACCESS_NETWORK_STATE permission not found.");
    }
    // The loader receives the activity here; loadVAST later asks it whether the SDK is already
    // loaded.
    SdkLoader.init(activity);
  }

  /**
   * 内部リソースの解放.
   */
  private void reset() {
    // Releases the controller before dropping it, then returns to IDLE so loadVAST will accept a
    // new load.
    if (adPlayer != null) {
      adPlayer.release();
      adPlayer = null;
    }
    state = PLAYER_STATE.IDLE;
  }

  /**
   * Checks run in order and the first failure wins: permission error, null activity, finishing
   * activity, no network. Only the permission and network cases carry a specific error
   * (SETTING_ERROR, NEED_CONNECTION); the two activity cases report UNKNOWN and also record a
   * VAMPPlayerReport as the last error.
   */
  private boolean checkPreconditions() {
    Map<String, String> result;
    String details = "";
    VAMPPlayerError errorReason = VAMPPlayerError.UNKNOWN;
    if (state == PLAYER_STATE.PERMISSION_ERROR) {
      details = "Permission missing in manifest.";
      errorReason = VAMPPlayerError.SETTING_ERROR;
      VampLogger.log(details);
    } else if (activity == null) {
      details = "VAMPPlayer must have activity instance.";
      VampLogger.log(details);
      VAMPPlayerReport report = new VAMPPlayerReport(new Throwable(), VAMPPlayerError.UNKNOWN,
              details);
      VAMPPlayerReport.setLastError(report);
    } else if (activity.isFinishing()) {
      details = "Parent activity of VAMPPlayer have finished.";
      VampLogger.log(details);
      VAMPPlayerReport report = new VAMPPlayerReport(new Throwable(), VAMPPlayerError.UNKNOWN,
              details);
      VAMPPlayerReport.setLastError(report);
    } else if (!NetworkChecker.isConnected(activity)) {
      errorReason = VAMPPlayerError.NEED_CONNECTION;
      details = "Need network connect";
      VampLogger.log(details);
    } else return true;
    // The caller gets false at once, while onFail delivers the listener callback and the reset
    // later through the handler.
    result = VAMPPlayerResultHelper.newResult(null);
    onFail(result, errorReason);
    return false;
  }

  /**
   * 表示中の広告を閉じる.
   */
  public void close() {
    // Posted to the main looper so the controller closes on the UI thread; adPlayer is checked
    // inside the runnable because a reset may clear it before the post runs.
    final VAMPPlayer player = this;
    new Handler(Looper.getMainLooper()).post(
        new Runnable() {
          @Override
          public void run() {
            if(player.adPlayer != null) {
              player.adPlayer.close();
            }
          }
        }
    );
  }

  /**
   * インスタンス破棄.
   */
  public void destroy() {
    // Same as reset: releases any controller and sets IDLE without notifying the listener.
    reset();
  }

  /**
   * 再生可能かを返す.
   *
   * @return true:再生可能
   */
  public boolean isReady() {
    // True only after onReceive has moved a LOADING player to READY, and until show or a reset
    // changes the state.
    return state == PLAYER_STATE.READY;
  }

  /**
   * VASTの読み込み.
   *
   * @param vastUrl VASTのURL
   * @param device  広告読み込み時に渡す値
   */
  public void loadVAST(final String vastUrl, final String device) {
    final VAMPPlayer player = this;
    // Runs once the SDK is loaded, either directly below or through VAMPPlayer$2, and needs the
    // controller created below: it starts the ad load first, then the VAST fetch for vastUrl.
    final VAMPPlayer.LoadListener listener = new VAMPPlayer.LoadListener() {
      @Override
      public void onLoad() {
        // adPlayer is null here if destroy or another reset ran while the SDK was still loading;
        // that case is reported as UNKNOWN.
        if (player.adPlayer == null) {
          VampTrace.trace("Failed to load vast. mAdInfo is null.");
          VAMPPlayerReport.setLastError(new VAMPPlayerReport(new Throwable(),
                  VAMPPlayerError.UNKNOWN, "Failed to load vast. mAdInfo is null."));
          Map<String,String> result = VAMPPlayerResultHelper.newResult(null);
          player.onFail(result, VAMPPlayerError.UNKNOWN);
        } else {
          player.adPlayer.loadAd(device, true);
          player.adPlayer.loadVast(vastUrl);
        }
      }
    };

    if(checkPreconditions()) {
      // Only IDLE starts a load; LOADING, READY or SHOWING just log, so a repeated call before a
      // reset is ignored.
      if(state == PLAYER_STATE.IDLE) {
        state = PLAYER_STATE.LOADING;
        if (adPlayer != null) {
          adPlayer.release();
          adPlayer = null;
        }
        adPlayer = new AdController(activity);
        // The player registers itself, so controller events come back through the
        // PlayerEventHandler methods below.
        adPlayer.setEventHandler(this);

        // When the SDK is already loaded, the listener runs synchronously on this thread;
        // otherwise it runs when SdkLoader calls back.
        if(SdkLoader.isLoaded()) {
          listener.onLoad();
        }
        else {
          SdkLoader.load(new VAMPPlayer$2(this, listener));
        }

      }
      else {
        VampLogger.log("Loading has already been called.");
      }
    }
  }

  // ---------------------------------------------------------
  // PlayerEventHandler

  @Override public void onClose(final Map<String, String> result, final boolean isCloseEndCard) {
    // The listener is called before reset, so adPlayer is still set during the callback;
    // afterwards the player is IDLE and can load again.
    handler.post(new Runnable() {
      @Override public void run() {
        if (playerListener != null) {
          playerListener.onClose(result, isCloseEndCard);
        }
        reset();
      }
    });
  }

  @Override public void onComplete(final Map<String, String> result) {
    // No state change: the player stays SHOWING until onClose or onFail resets it.
    handler.post(new Runnable() {
      @Override public void run() {
        if (playerListener != null) {
          playerListener.onComplete(result);
        }
      }
    });
  }

  @Override
  public void onDownloadStart(String url) {
    // Runs on the calling thread rather than the handler and logs only in QA mode: the URL, plus
    // any QA params appended, under the configured tag with a [QA][MOVIE] prefix.
    ParamBuilder paramBuilder = new ParamBuilder().put("url", url);
    if(qaMode) {
      if(paramBuilder != null) {
        if(qaParams != null) {
          paramBuilder.putAll(qaParams);
        }
        Log.d(logTag,"[QA]" + "[MOVIE]" + paramBuilder.toString());
      }
      else {
        Log.d(logTag,"[QA]" + "[MOVIE]");
      }
    }
  }

  @Override
  public void onFail(final Map<String, String> result, final VAMPPlayerError error) {
    // Also called internally by checkPreconditions and loadVAST; the reset after the listener call
    // returns the player to IDLE whatever state it was in.
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (playerListener != null) {
          playerListener.onFail(result, error);
        }
        reset();
      }
    });
  }

  @Override
  public void onPlay(final Map<String, String> result) {
    handler.post(new Runnable() {
      @Override public void run() {
        if (playerListener != null) {
          playerListener.onPlay(result);
        }
      }
    });
  }

  @Override public void onReceive(final Map<String, String> result) {
    handler.post(new Runnable() {
      @Override public void run() {
        if (playerListener != null) {
          playerListener.onReceive(result);
        }
        // Only a LOADING player with a live controller becomes READY, so a receive after a reset
        // leaves the state as it is. The listener runs first, so isReady is still false inside
        // onReceive.
        if (state == PLAYER_STATE.LOADING && adPlayer != null) {
          state = PLAYER_STATE.READY;
        }
      }
    });
  }

  @Override
  public void onSendBeacon(final String url, final Map<String, String> result) {
    // Forwarded on the handler thread with no state change.
    handler.post(new Runnable() {
      @Override public void run() {
        if (playerListener != null) {
          playerListener.onSendBeacon(url, result);
        }
      }
    });
  }

  @Override
  public EndCard onShowEndCard(final Map<String, String> result) {
    // Answered synchronously, unlike the other events, because a value must be returned; null when
    // no listener is set.
    if (playerListener != null) {
      return playerListener.onShowEndCard(result);
    }
    return null;
  }

  /**
   * リスナーの設定.
   *
   * @param l リスナー
   */
  public void setPlayerListener(final VAMPPlayerListener l) {
    this.playerListener = l;
  }

  /**
   * QA用ログモードの設定
   *
   * QA用ログモードが有効の場合、動画のダウンロード開始時にlogcatへ出力されます。
   * [QA][MOVIE]{...}
   *
   * @param logTag logcat上のログタグ
   * @param qaParams 計測用パラメータ（nullの場合、Log上でqaParamsの部分は出力されません）
   * @param enable true:有効、false:無効
   */
  public void setQATestMode(String logTag, HashMap<String,String> qaParams, boolean enable) {
    this.logTag = logTag;
    // The previously stored map is cleared in place before the new one is stored, so a map passed
    // in earlier is emptied.
    if(this.qaParams != null) {
      this.qaParams.clear();
    }
    this.qaParams = qaParams;
    this.qaMode = enable;
  }

  /**
   * 動画の再生を開始.
   *
   * loadVASTメソッドで読み込んだ広告を表示する。
   *
   * @param activity アクティビティ
   * @return true:成功
   */
  public boolean show(Activity activity) {
    // The activity is replaced before the checks, so both the precondition test and the later
    // display use this one.
    this.activity = activity;
    if(checkPreconditions()) {
      // The state moves to SHOWING at once, so a second show returns false even before the posted
      // display runs.
      if(state == PLAYER_STATE.READY) {
        state = PLAYER_STATE.SHOWING;

        VampTrace.trace("VAMPPlayer#show " + this.activity.toString());

        final VAMPPlayer player = this;
        // The display is posted to the main looper; returning true means the show was accepted,
        // not that the ad has appeared.
        new Handler(Looper.getMainLooper()).post(
            new Runnable() {
              @Override
              public void run() {
                if (player.adPlayer != null) {
                  player.adPlayer.show(player.activity);
                }
              }
            }
        );
          return true;
      }
      else {
        // Any state other than READY logs and returns false without calling onFail.
        VampLogger.log(
            state == PLAYER_STATE.SHOWING ? "It is already displayed." : "not load ready.");
      }
    }
    return false;
  }
}
