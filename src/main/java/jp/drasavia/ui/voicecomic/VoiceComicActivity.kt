/*
 * Plays a voice comic video full screen and keeps its seek bar, time labels and overlay controls
 * in step with the player. onCreate reads the episode fields from the Intent or from saved state,
 * wires the touch listeners, shows a progress indicator, initialises VoiceComicPlayer on the
 * surface, seeks to any saved position and starts playback. Player.Listener callbacks then drive
 * the UI: STATE_READY hides the progress indicator and starts a once-per-second Rx loop that
 * copies the position into the seek bar, and a playback error ends the activity with a toast.
 * onPause saves the position as read state and history, and onDestroy releases the player and
 * disposes the loop.
 */
package jp.drasavia.ui.voicecomic

import android.os.Build
import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.video.VideoSize

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.Date
import java.util.concurrent.TimeUnit

import jp.drasavia.R
import jp.drasavia.manager.ProgressManager
import jp.drasavia.manager.TimerManager
import jp.drasavia.network.ApiUtil
import jp.drasavia.network.NetworkState
import jp.drasavia.orm.dao.ArticleDAO
import jp.drasavia.orm.dao.ArticleReadHistoryDAO
import jp.drasavia.orm.tables.ArticleReadHistory
import jp.drasavia.orm.tables.ArticleState
import jp.drasavia.ui.common.base.BaseActivity
import jp.drasavia.utils.DrasaviaUtil
import jp.drasavia.utils.DisplayUtil
import jp.drasavia.utils.ToastUtil
import jp.drasavia.utils.DebugLog

import org.reactivestreams.Subscription

/**
 * ボイスコミックを再生するためのプレーヤー画面
 */
class VoiceComicActivity : BaseActivity(), Player.Listener {
    /**
     * Keys shared by the launching Intent extras and the saved instance state; the title number,
     * article number and saved position use literal keys instead.
     */
    companion object {
        @JvmStatic
        val PARAM_TITLE = "param_title"
        @JvmStatic
        val PARAM_ARTICLE_TITLE = "param_article_title"
        @JvmStatic
        val PARAM_THUMB_PATH = "param_thumb_path"
        @JvmStatic
        val PARAM_CONTENT_URL = "param_content_url"
        @JvmStatic
        val PARAM_ARTICLE_THUMB_PATH = "param_article_thumb_path"
        @JvmStatic
        val PARAM_AUTHOR_NAME = "param_authorname"
    }

    /**
     * Set while the user drags the seek bar; the once-per-second updater in startSeek checks it so
     * it does not overwrite the thumb during a drag.
     */
    private var isTrackingTouch: Boolean = false
    private var mArticleNo: Int = 0
    /**
     * Resume position passed in as "detailpsition"; onCreate scales it by 10000 into a seek
     * target, then resets it to zero.
     */
    private var mPercent: Float = 0.toFloat()
    private var mTitleNo: Int = 0
    private lateinit var player: VoiceComicPlayer
    /**
     * Filled in by the onSubscribe callback in startSeek, which is also the only place it is read.
     */
    private lateinit var subscription: Subscription

    /**
     * Auto-hide timer for the controls; replaced each time the controls are shown and destroyed
     * when they are hidden.
     */
    private var timerObj: TimerManager.TimerObject? = null

    private var mTitle = ""
    private var mUrl = ""
    private var mArticleTitleName = ""
    private var mThumbnailPath = ""
    private var mArticleThumbnailPath = ""
    private var mAuthorName = ""

    /**
     * Holds every seek-bar updater subscription started by startSeek; disposed once in onDestroy.
     */
    private var compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window flags are set before setContentView inflates the layout.
        setFullScreen()
        setContentView(R.layout.voice_comic_view)

        if (savedInstanceState == null) {
            // 初回起動時は呼び出し元から渡されたIntentの値を使用する
            mTitle = intent.getStringExtra(PARAM_TITLE).toString()
            mTitleNo = intent.getIntExtra("titleNo", 0)
            mArticleNo = intent.getIntExtra("articleNo", 0)
            mArticleTitleName = intent.getStringExtra(PARAM_ARTICLE_TITLE).toString()
            mThumbnailPath = intent.getStringExtra(PARAM_THUMB_PATH).toString()
            mUrl = intent.getStringExtra(PARAM_CONTENT_URL).toString()
            mPercent = intent.getFloatExtra("detailpsition", 0.0f)
            mArticleThumbnailPath = this.intent.getStringExtra(PARAM_ARTICLE_THUMB_PATH).toString()
            mAuthorName = this.intent.getStringExtra(PARAM_AUTHOR_NAME).toString()
        } else {
            // アクティビティ都合で再生成が呼ばれたときにbundleから呼び出す
            mTitle = savedInstanceState.getString(PARAM_TITLE).toString()
            mTitleNo = savedInstanceState.getInt("titleNo", 0)
            mArticleNo = savedInstanceState.getInt("articleNo", 0)
            mArticleTitleName = savedInstanceState.getString(PARAM_ARTICLE_TITLE).toString()
            mThumbnailPath = savedInstanceState.getString(PARAM_THUMB_PATH).toString()
            mUrl = savedInstanceState.getString(PARAM_CONTENT_URL).toString()
            mPercent = savedInstanceState.getFloat("detailpsition", 0.0f)
            mArticleThumbnailPath = savedInstanceState.getString(PARAM_ARTICLE_THUMB_PATH).toString()
            mAuthorName = savedInstanceState.getString(PARAM_AUTHOR_NAME).toString()
        }

        // タイトル名をコントローラーの上に貼り付ける
        findViewById<TextView>(R.id.player_title).text = mArticleTitleName

        // プレーヤーの初期化と最初のONをする
        player = VoiceComicPlayer(this)

        // シークバーの制御
        // 押したタイミングでACTION_DOWNは取れないためリスナでシークの挙動を取っている
        findViewById<SeekBar>(R.id.player_seek_bar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Seek bar progress is in whole seconds (startSeek sets max from duration / 1000), so
            // progress 42 seeks to 42000; the time label is refreshed at once instead of waiting
            // for the next updater tick.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // タッチが終了したことを記録
                isTrackingTouch = false

                // タッチの最後の値を取得する
                if (seekBar != null) {
                    // タッチしていたらシークを行い、表示時間を更新する
                    player.seekTo((seekBar.progress * 1000).toLong())
                }
                findViewById<TextView>(R.id.player_current_time).text = getTimeFormat(player.player.currentPosition / 1000L)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isTrackingTouch = true
            }

            // Left empty: the position is applied only when the drag ends, so intermediate values
            // cause no seeks.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
        })

        // 該当レイアウトをタップした時に常時表示のオンオフを切り替える
        findViewById<RelativeLayout>(R.id.player_root).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Returns early when enableClickFastCheck rejects the tap.
                if (!DrasaviaUtil.enableClickFastCheck()) return
                findViewById<RelativeLayout>(R.id.player_background).run {
                    // The controls count as hidden only once visibility is GONE, which the
                    // fade-out sets at its end, so a tap during the 300 ms fade-out calls
                    // showHideControl(false) again.
                    showHideControl(visibility == View.GONE)
                }
            }
        })

        // 終了ボタンをタップした時
        findViewById<RelativeLayout>(R.id.player_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!DrasaviaUtil.enableClickFastCheck()) return
                finish()
            }
        })

        // 再生・停止ボタンをタップした時に状態ごとの振る舞いを行う
        findViewById<ImageView>(R.id.player_control).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!DrasaviaUtil.enableClickFastCheck()) return
                // After the end the player is rewound to 0 before starting, so playback restarts
                // from the beginning.
                if (player.playbackState == Player.STATE_ENDED) {
                    // 終了状態である場合、シーク→画像の置き換え→非表示→処理の順で行う
                    player.seekTo(0)
                    findViewById<ImageView>(R.id.player_control).setImageResource(R.drawable.player_pause)
                    showHideControl(false)
                    player.start()
                } else {
                    // 再生状態を反転させる
                    player.togglePlayWhenReady { playWhenReady ->
                        if (playWhenReady) {
                            findViewById<ImageView>(R.id.player_control).setImageResource(R.drawable.player_play)
                        } else {
                            findViewById<ImageView>(R.id.player_control).setImageResource(R.drawable.player_pause)
                        }
                    }
                }
            }
        })

        // 画面表示用のサーフェイスにプレーヤーを紐づける
        // 状態コントロール関連は非同期で処理して、実際にキューに受け入れられた際にコールバックが動く
        ProgressManager.getIns().showProgress(this)
        // The progress indicator shown above is hidden in onPlayerStateChanged on STATE_READY or
        // in onPlayerError.
        player.init(this@VoiceComicActivity, mUrl, findViewById<SurfaceView>(R.id.player_surface_view))

        // 該当位置が既読範囲である場合はシークする
        if (mPercent != 0.0f) {
            // Example: mPercent 2.5 gives a seek target of 25000; zero means no saved position and
            // playback starts at the beginning. Resetting mPercent means a later recreation from
            // saved state does not seek here again.
            val jumpLocation = (mPercent * 10000L).toLong()
            player.seekTo(jumpLocation)
            mPercent = 0.0f
        }
        player.start()

        // 履歴登録を行う
        ApiUtil.setContentHistory(applicationContext, mTitleNo, mArticleNo)
    }

    /**
     * Writes the same keys that onCreate's else branch reads, so a recreated activity gets the
     * same content and position value.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(PARAM_TITLE, mTitle)
        outState.putInt("titleNo", mTitleNo)
        outState.putInt("articleNo", mArticleNo)
        outState.putString(PARAM_ARTICLE_TITLE, mArticleTitleName)
        outState.putString(PARAM_THUMB_PATH, mThumbnailPath)
        outState.putString(PARAM_CONTENT_URL, mUrl)
        outState.putFloat("detailpsition", mPercent)
        outState.putString(PARAM_ARTICLE_THUMB_PATH, mArticleThumbnailPath)
        outState.putString(PARAM_AUTHOR_NAME, mAuthorName)
    }

    override fun onRestart() {
        // Resets the control icon to player_play when the activity returns after being stopped,
        // since onPause paused the player.
        super.onRestart()
        // プレーヤーが停止して戻ってきた場合
        findViewById<ImageView>(R.id.player_control).setImageResource(R.drawable.player_play)
    }

    /**
     * コントロールの常時表示ON/OFF処理
     */
    fun showHideControl(visible: Boolean) {
        // coordinqにバックグランド共通のレイアウトオブジェクトを取得
        val coordinq = findViewById<RelativeLayout>(R.id.player_background)
        // Both branches animate alpha over 300 ms; showing sets VISIBLE when the animation starts
        // and hiding sets GONE only when it ends, so the overlay stays in place until the fade-out
        // finishes.
        if (visible) {
            // 表示の場合
            coordinq.animate().alphaBy(0f).alpha(1f).setDuration(300).withStartAction {
                coordinq.visibility = View.VISIBLE
            }
            // 表示タイミングで終了状態である場合はタイマーを動かさない
            if (!player.isEnd) {
                // タイマーを取得する
                timerObj = TimerManager.instance.create().setDuration(3000).setOneShot(true).setListener(object : TimerManager.TimerListener {
                    override fun onComplete(count: Int) {
                        showHideControl(false)
                    }
                })
                // One-shot timer: 3000 ms after the controls appear it calls
                // showHideControl(false). It is skipped when player.isEnd is true, so controls
                // shown at the end stay visible.
                timerObj?.start()
            }
        } else {
            coordinq.animate().alphaBy(1f).alpha(0f).setDuration(300).withEndAction {
                coordinq.visibility = View.GONE
            }
            // タイマーを強制破棄
            if (null != timerObj) {
                // Destroying the timer keeps a pending auto-hide from firing after a manual hide;
                // timerObj keeps its reference.
                timerObj!!.destroy()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing before saving lets registArticleHistory record the position where playback
        // stopped.
        player.pause()

        // 既読領域の情報を登録する
        registArticleHistory()
    }

    override fun onDestroy() {
        // Releases the player, then disposes every updater subscription started by startSeek.
        super.onDestroy()
        // プレーヤーを解放する
        player.release()
        // このタイミングでループは終了させる
        compositeDisposable.dispose()
    }

    /**
     * 既読情報を登録する
     */
    private fun registArticleHistory() {
        // percent here holds the player's current position as an integer, not a fraction; it is
        // merged into the per-article read state under the Toon service code.
        val articleState = ArticleState().apply {
            serviceCode = ArticleDAO.Service.Toon.code
            titleNo = mTitleNo
            articleNo = mArticleNo
            percent = player.currentPosition.toInt()
            updatetime = Date()
            titleName = mTitle
            titleThumbnailPath = mThumbnailPath
        }
        ArticleDAO.getInstance().margeArticleState(articleState)

        // The same episode is also written as a read-history row with its title, article,
        // thumbnail and author fields and the current time.
        val articleReadHistory = ArticleReadHistory(ArticleDAO.Service.Toon.getCode(),
                mTitleNo,
                0,
                mTitle,
                mThumbnailPath,
                mArticleNo,
                mArticleTitleName,
                mArticleThumbnailPath,
                mAuthorName,
                "N",
                Date())
        // 履歴用の情報に変換し、既読情報を登録する
        ArticleReadHistoryDAO.getInstance(applicationContext).mergeAndDeleteLimitedArticle(articleReadHistory)
    }

    /**
     * SurfaceViewのサイズを調整する
     */
    fun setSurfaceView(w: Int, h: Int) {
        // A zero dimension would divide by zero below, so such sizes are ignored.
        if (w == 0 || h == 0) return

        // 表示サイズを縦or横いっぱいに変更する
        val surface = findViewById<SurfaceView>(R.id.player_surface_view)
        val p: RelativeLayout.LayoutParams
        // Both ratios use integer division. Example: a 720x1280 video on a 1080x1920 screen gives
        // 1 <= 1, so the surface takes the full width 1080 and height 1080*1280/720 = 1920; a
        // 720x2160 video gives 3 > 1 and fills the height instead, with width 1920*720/2160 = 640.
        // The surface is centred in its parent either way.
        if (w > h || h / w <= DisplayUtil.getScreenHeight(surface.context) / DisplayUtil.getScreenWidth(surface.context)) {
            p = RelativeLayout.LayoutParams(DisplayUtil.getScreenWidth(surface.context),
                    DisplayUtil.getScreenWidth(surface.context) * h / w)
        } else {
            p = RelativeLayout.LayoutParams(DisplayUtil.getScreenHeight(surface.context) * w / h,
                    DisplayUtil.getScreenHeight(surface.context))
        }
        p.addRule(RelativeLayout.CENTER_IN_PARENT)
        surface.layoutParams = p
    }

    /**
     * ボイスコミックプレーヤーを実装するためのリスナとトリガーメソッド----------------------------------------------------------
     */

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // Resizes the surface whenever the player reports a new video size.
        setSurfaceView(videoSize.width, videoSize.height)
    }

    override fun onTracksChanged(tracks: Tracks) {
        DebugLog.d("ーーーーーーonTracksChanged", tracks)
    }

    /**
     * Any playback error ends the activity; the toast names a network error when NetworkState
     * reports no connection and a system error otherwise.
     */
    override fun onPlayerError(error: PlaybackException) {
        error.printStackTrace()
        ProgressManager.getIns().hideProgress(this)
        val message = if (NetworkState.getIns().isNetworkConnected) {
            R.string.voice_comic_player_system_error
        } else {
            R.string.voice_comic_player_network_error
        }
        ToastUtil.show(message)
        finish()
    }

    override fun onPositionDiscontinuity(reason: Int) {
        DebugLog.d("ーーーーーーonPositionDiscontinuity", reason)
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        DebugLog.d("ーーーーーーonShuffleModeEnabledChanged", shuffleModeEnabled)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        DebugLog.d("ーーーーーーonTimelineChanged", timeline, reason)
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        DebugLog.d("ーーーーーーonPlaybackParametersChanged", playbackParameters)
    }

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        DebugLog.d("ーーーーーーonPlayerStateChanged", playWhenReady, playbackState)
        // STATE_READY hides the progress indicator and calls startSeek, so each time the player
        // becomes ready another updater subscription is added. STATE_ENDED sets the play icon and
        // shows the controls.
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                DebugLog.d("ーーーーーーPlayer.STATE_BUFFERING", player.duration)
            }
            Player.STATE_ENDED -> {
                DebugLog.d("ーーーーーーSTATE_ENDED")
                // 画像がコントロールを着ているため下層コントロールの状態と同じものにする
                findViewById<ImageView>(R.id.player_control).setImageResource(R.drawable.player_play)
                showHideControl(true)
            }
            Player.STATE_IDLE -> {
                DebugLog.d("ーーーーーーPlayer.STATE_IDLE", player.duration)
            }
            Player.STATE_READY -> {
                ProgressManager.getIns().hideProgress()
                startSeek()
            }
        }
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        DebugLog.d("ーーーーーーonRepeatModeChanged", repeatMode)
    }

    fun onSeekProcessed() {
        DebugLog.d("ーーーーーーonSeekProcessed")
    }

    override fun onRenderedFirstFrame() {}

    fun setFullScreen() {
        // ステータスバーは非表示
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val decor = window.decorView
        val uiOptions: Int
        // API 19 and above get immersive sticky mode, 16 to 18 hide the status and navigation
        // bars, 14 and 15 hide only the navigation bar, and older versions clear the flags;
        // FLAG_FULLSCREEN above hides the status bar on every version.
        if (Build.VERSION.SDK_INT > 18) {
            uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            decor.systemUiVisibility = uiOptions
        } else if (Build.VERSION.SDK_INT > 15) {
            uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            decor.systemUiVisibility = uiOptions
        } else if (Build.VERSION.SDK_INT > 13) {
            uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            decor.systemUiVisibility = uiOptions
        } else {
            uiOptions = View.SYSTEM_UI_FLAG_VISIBLE
            decor.systemUiVisibility = uiOptions
        }
    }

    /**
     * シークバーの自動移動処理を行う
     */
    fun startSeek() {
        // Duration is divided by 1000 and used as the seek bar maximum, so one step is one second
        // of playback; a duration of 95000 gives max 95 and the label 01:35.
        val duration = player.duration / 1000L
        val playerSeekBar = findViewById<SeekBar>(R.id.player_seek_bar)
        playerSeekBar.max = duration.toInt()

        DebugLog.d("＃＃＃＃＃＃player_seek_bar.max" + duration.toInt())

        findViewById<TextView>(R.id.player_max_time).apply {
            text = getTimeFormat(duration)
        }

        // プレイヤーを状態に応じてシークを動かす
        compositeDisposable.add(Flowable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                // タッチしていないことが必須条件
                .takeWhile ({
                    // Ticks every second on the io scheduler and is delivered on the main thread.
                    // takeWhile completes the stream as soon as a tick sees a drag in progress,
                    // and repeat resubscribes to a fresh interval, so updates pause during a drag
                    // and resume within about a second after it ends.
                    !isTrackingTouch
                })
                // takeWhileで完了した後も監視を続けるためにリピートする
                .repeat()
                .subscribe(object : Consumer<Long> {
                    @Throws(Exception::class)
                    override fun accept(aLong: Long) {
                        findViewById<SeekBar>(R.id.player_seek_bar).progress = (player.currentPosition / 1000).toInt()
                        findViewById<TextView>(R.id.player_current_time).run {
                            text = getTimeFormat(player.currentPosition / 1000L)
                        }

                        // bufferedPercentage runs from 0 to 100; with a duration of 200 and 50
                        // percent buffered, the secondary progress becomes 100.
                        val bufRate = player.bufferedPercentage / 100f
                        findViewById<SeekBar>(R.id.player_seek_bar).secondaryProgress = (duration * bufRate).toInt()
                    }
                }, object : Consumer<Throwable> {
                    // The error and completion handlers do nothing.
                    @Throws(Exception::class)
                    override fun accept(throwable: Throwable) {
                    }
                }, object : Action {
                    @Throws(Exception::class)
                    override fun run() {
                    }
                }, object : Consumer<Subscription> {
                    @Throws(Exception::class)
                    override fun accept(subscription: Subscription) {
                        // Requesting Long.MAX_VALUE items lets every interval tick through without
                        // waiting for further requests.
                        this@VoiceComicActivity.subscription = subscription
                        this@VoiceComicActivity.subscription.request(java.lang.Long.MAX_VALUE)
                    }
                }))
    }

    private fun getTimeFormat(time: Long): String {
        val min = TimeUnit.SECONDS.toMinutes(time)
        // Seconds left after whole minutes: 125 gives 2 minutes and 125 - 120 = 5 seconds,
        // formatted as 02:05. Minutes are not capped at two digits, so 6000 seconds prints 100:00.
        val sec = TimeUnit.SECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(time))
        return "${String.format("%02d", min)}:${String.format("%02d", sec)}"
    }
}
