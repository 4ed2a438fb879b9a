/*
 * Plays a cached reward ad for the campaign id passed in the intent, using a local image, a local
 * video or both, and then closes itself. onCreate reads the campaign record from the file cache
 * and checks which media files exist. It turns that into a content type, and processingEachContent
 * acts on it. Video playback starts only after both that step and the layout's ready callback have
 * run, which is tracked through the type and isReadyVideo fields. A one-shot timer reports the
 * view to the server, and a five-second check closes the screen as failed if that timer was never
 * started.
 */
package jp.drasavia.ad.reward

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import jp.drasavia.R
import jp.drasavia.ad.views.ADVideoLayout
import jp.drasavia.imageloader.DefaultImageLoader
import jp.drasavia.manager.MovieFileCacheManager
import jp.drasavia.network.ApiUtil
import jp.drasavia.utils.ActivityUtil
import jp.drasavia.utils.NClickUtil
import jp.drasavia.utils.RxUtil
import jp.drasavia.utils.DebugLog
import kotlinx.android.synthetic.main.act_adplay.*

class DrasaviaVideoRewardActivity : AppCompatActivity(), ADVideoLayout.OnVideoListener {

    // isReadyVideo and type together gate useVideo, so playback starts on whichever of
    // onVideoReady or processingEachContent runs second.
    private var isReadyVideo = false
    private var minimumSeconds = 0
    private var contentUrl = ""
    private var campaignId = ""
    private var isDidSkip = false
    // The quartile flags make sure each quartile event is logged at most once for the life of this
    // activity.
    private var isCalledNClick1Q = false
    private var isCalledNClick2Q = false
    private var isCalledNClick3Q = false
    private var value: Float = 0f
    private var type: Int = -1
    private var disposableCheckError : Disposable? = null
    private var disposableServerCounter : Disposable? = null
    // Passed with every click-log event; it stays "N" until the video layout reports a replay,
    // then is "Y" for all later events.
    private var isDoReplay:String = "N"
    // onStart is raised from onVideoStart, onCompleteVideo from onVideoComplete, and onClose from
    // close with the completion flag.
    interface AdListener {
        fun onStart()
        fun onCompleteVideo()
        fun onClose(isComplete: Boolean)
    }

    var listenerAd : AdListener? = null


    companion object {
        const val TYPE_VIDEO_ONLY = 10
        const val TYPE_IMAGE_ONLY = 11
        const val TYPE_BOTH = 12
        const val TYPE_NONE = -1
        const val TYPE_ERROR = 13
        /**
         * Delay in seconds before the view is counted on the server; the error check fires after
         * SECONDS_CALL_ERROR_CHECK seconds.
         */
        const val SECONDS_CALL_SERVER_COUNT = 1L
        const val SECONDS_CALL_ERROR_CHECK = 5L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.act_adplay)
        // The campaign id is both the cache lookup key and the id sent with every event and server
        // count.
        campaignId = intent.getStringExtra("campaign_id")
        DebugLog.v("##samsung## ", "onCreate", "campaignId = $campaignId")
        try {
            val vo = MovieFileCacheManager.getIns().getCampaignVOFromFile(campaignId)
            when(vo == null){
                true->{
                    close(false)
                    return
                }
                else->{
                    // Subscribing on the trampoline scheduler runs the work on the calling main
                    // thread. collectInfo therefore finishes before the zip below is subscribed,
                    // so minimumSeconds and contentUrl are set before processingEachContent reads
                    // them.
                    val shareVO = getShareCampaignVO(campaignId)
                    shareVO
                            .subscribe { collectInfo(it) }
                    val imgNetwork = shareVO.map { loadLocalImage(it) }
                    val videoNetwork = shareVO.map { loadLocalVideo(it) }
                    // The zip pairs the two file checks into one content type, for example image
                    // true and video false gives TYPE_IMAGE_ONLY.
                    val sub = imgNetwork.zipWith(videoNetwork, BiFunction<Boolean, Boolean, Int>{t1, t2-> convertType(t1, t2) })
                            .observeOn(AndroidSchedulers.mainThread())
                    sub.subscribe ( { processingEachContent(it) }, { processingError(it) })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e:Throwable){
            e.printStackTrace()
        }
        // This timer runs on RxJava's computation scheduler, which is why close posts its work to
        // the UI thread.
        disposableCheckError = Observable.timer(SECONDS_CALL_ERROR_CHECK,TimeUnit.SECONDS).subscribe { errorCheck(it) }
    }

    private fun errorCheck(t: Long) {
        DebugLog.v("##samsung## ", "errorCheck", "disposableServerCounter = ${disposableServerCounter == null}")
        // disposableServerCounter is only assigned by startTimerServerCounter and dispose never
        // resets it to null, so null after five seconds means no content ever began showing.
        when(disposableServerCounter == null){
            true->{
                close(false)
            }
        }
    }

    private fun getShareCampaignVO(campaignId: String):Observable<MovieFileCacheManager.CampaignVO>{
        return Observable.just(campaignId)
                .subscribeOn(Schedulers.trampoline())
                .map { MovieFileCacheManager.getIns().getCampaignVOFromFile(it) }
                .share()
    }

    private fun collectInfo(vo:MovieFileCacheManager.CampaignVO){
        DebugLog.v("##samsung## ", "collectInfo",  RxUtil.isMainThread())
        minimumSeconds = vo.guaranteeviewable
        contentUrl = vo.contenturl
        DebugLog.v("##samsung## ", "minimumSeconds = $minimumSeconds")
        DebugLog.v("##samsung## ", "contentUrl = $contentUrl")
    }

    private fun loadLocalImage(vo:MovieFileCacheManager.CampaignVO): Boolean {
        DebugLog.v("##samsung## ", "loadLocalImage", RxUtil.isMainThread())
        return try {
            val imgFile = File(vo.localimage)
            // A missing image file yields false and counts as no usable image when the content
            // type is chosen.
            if (!imgFile.exists()) {
                false
            } else {
                val sourceDecode = Uri.decode(Uri.fromFile(imgFile).toString())
                // Image loading and the click handler are posted to the UI thread, which runs them
                // at once when already on it, as in onCreate.
                runOnUiThread {
                    DefaultImageLoader.getInstance().displayImage(sourceDecode, act_adplay_background)
                    act_adplay_background.setOnClickListener({ click() })
                }
                true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun loadLocalVideo(vo:MovieFileCacheManager.CampaignVO): Boolean {
        DebugLog.v("##samsung## ", "loadLocalVideo", RxUtil.isMainThread())
        try {
            // Views are touched directly here, which relies on the trampoline subscription running
            // this on the main thread.
            return if(File(vo.localmovie).exists()) {
                act_adplay_ad_view_layout.setSkipAbleSeconds(vo.skippablesecs)
                act_adplay_ad_view_layout.setVideo(vo.localmovie, vo.localmovieendimage)
                act_adplay_ad_view_layout.setVideoListener(this@DrasaviaVideoRewardActivity)
                true
            } else{
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun convertType(usableImg:Boolean, usableVideo:Boolean):Int {
        DebugLog.v("##samsung## ", "convertType", "usableImg = $usableImg", "usableVideo = $usableVideo")
        // Both false falls through to TYPE_ERROR, which closes the screen as not completed.
        return when{
            usableImg && !usableVideo -> TYPE_IMAGE_ONLY
            !usableImg && usableVideo -> TYPE_VIDEO_ONLY
            usableImg && usableVideo -> TYPE_BOTH
            else -> TYPE_ERROR
        }
    }

    private fun processingError(e:Throwable) {
        DebugLog.v("##samsung## ", "processingError", e.message)
        e.printStackTrace()
        close(false)
    }

    private fun processingEachContent(i:Int) {
        DebugLog.v("##samsung## ", "processingEachContent", "type = $i",RxUtil.isMainThread())
        // The type is recorded before the branch runs, so the useVideo call inside the branch sees
        // it even when the video reported ready earlier.
        this.type = i
        try {
            when(i){
                TYPE_IMAGE_ONLY -> {
                    // For image-only content the counter starts at once. The close button appears
                    // after minimumSeconds, for example 5 seconds after the type is chosen when
                    // guaranteeviewable is 5.
                    act_adplay_ad_view_layout?.let {
                        it.visibility = View.GONE
                    }
                    startTimerServerCounter()
                    Observable.timer(minimumSeconds.toLong(), TimeUnit.SECONDS)
                            .subscribe { showCloseButton() }
                }
                TYPE_VIDEO_ONLY -> {
                    act_adplay_background?.let {
                        it.visibility = View.GONE
                    }
                    // For video only, the background is hidden and the video layout is centred
                    // vertically.
                    val params = act_adplay_ad_view_layout.layoutParams as FrameLayout.LayoutParams
                    params.gravity = Gravity.CENTER_VERTICAL
                    act_adplay_ad_view_layout.setLayoutParams(params)
                    useVideo()
                }
                TYPE_BOTH -> {
                    useVideo()
                }
                TYPE_ERROR -> {
                    close(false)
                }
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    private fun showCloseButton() {
        DebugLog.v("##samsung## ", "showCloseButton")
        runOnUiThread {
            act_adplay_backgroud_btn_close?.let {
                act_adplay_backgroud_btn_close.visibility = View.VISIBLE
            }
            act_adplay_backgroud_btn_close?.let {
                act_adplay_backgroud_btn_close.setOnClickListener {
                    close(true)
                }
            }
        }
    }


    override fun onPause() {
        super.onPause()
        act_adplay_ad_view_layout?.let {
            act_adplay_ad_view_layout.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        act_adplay_ad_view_layout?.let {
            act_adplay_ad_view_layout.resume()
        }
    }

    private fun useVideo() {
        DebugLog.v("##samsung## ", "useVideo","isReadyVideo = $isReadyVideo","type = $type",RxUtil.isMainThread())
        // If onVideoReady ran first, type was still TYPE_NONE and nothing started;
        // processingEachContent then calls this again with the type set.
        when(isReadyVideo && type != TYPE_NONE){
            true->{
                act_adplay_ad_view_layout?.let {
                    it.openVideo()
                }
                act_adplay_ad_view_layout?.let {
                    it.startVideo()
                }
            }
        }
    }

    internal fun close(isComplete: Boolean) {
        DebugLog.v("##samsung## ", "useVideo", "isComplete = $isComplete")
        // Callers include timer and video callbacks, so the listener, counter and finish are all
        // run on the UI thread.
        runOnUiThread {
            listenerAd?.onClose(isComplete)
            stopServerCounter()
            finish()
        }
    }


    private fun stopServerCounter() {
        DebugLog.v("##samsung## ", "stopServerCounter")
        disposableServerCounter?.dispose()

    }

    private fun startTimerServerCounter() {
        DebugLog.v("##samsung## ", "startTimerServerCounter")
        // One-shot: after one second it logs the view impression, reports the count once and
        // disposes itself. onVideoStart calls this again on each start, which replaces the
        // disposable.
        disposableServerCounter = Observable.timer(SECONDS_CALL_SERVER_COUNT, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{
                    DebugLog.v("##samsung## ", "startServerCounter", "subscribe")
                    NClickUtil.nclick("drasaviaCommonApp.CustomAD.VIMP", "", campaignId,isDoReplay)
                    ApiUtil.counterRewardAD(campaignId)
                    stopServerCounter()
                }
    }

    internal fun click() {
        DebugLog.v("##samsung## ", "click", "contentUrl = $contentUrl")
        // With an empty content URL a click does nothing; otherwise the click event is logged and
        // the URL is opened as a scheme.
        when(TextUtils.isEmpty(contentUrl)){
            false->{
                NClickUtil.nclick("drasaviaCommonApp.CustomAD.CL", "", campaignId,isDoReplay)
                ActivityUtil.startScheme(this, contentUrl)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed by returning true, so the ad can only be left through the close
        // paths.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        DebugLog.v("##samsung## ", "onDestroy", RxUtil.isMainThread())
        super.onDestroy()
        // Disposing the error check here stops it from calling close on an already destroyed
        // activity.
        disposableCheckError?.dispose()
        act_adplay_ad_view_layout?.let {
            this@DrasaviaVideoRewardActivity.act_adplay_ad_view_layout.destroy()
        }
        stopServerCounter()
        listenerAd = null
    }

    private fun checkPercent(ms:Float, total:Float){
        // The guard also skips division when total is 0, and the final update at ms equal to total
        // logs no quartile.
        if(ms >= total){
            return
        }

        // Only one bracket is tested per call. For example, 4500 of 10000 gives 0.45 and logs 1Q
        // once, and 7600 gives 0.76 and logs 3Q.
        value = ms / total
        if(value >= 0.75f){
            if(!isCalledNClick3Q){
                isCalledNClick3Q = true
                NClickUtil.nclick("drasaviaCommonApp.CustomAD.3Q", "", campaignId,isDoReplay)
            }
        }else if(value >= 0.5f){
            if(!isCalledNClick2Q){
                isCalledNClick2Q = true
                NClickUtil.nclick("drasaviaCommonApp.CustomAD.2Q", "", campaignId,isDoReplay)
            }
        }else if(value >= 0.25f){
            if(!isCalledNClick1Q){
                isCalledNClick1Q = true
                NClickUtil.nclick("drasaviaCommonApp.CustomAD.1Q", "", campaignId,isDoReplay)
            }
        }
    }
    /// ADVideoLayout.OnVideoListener

    override fun onVideoComplete() {
        // The completion event is logged only if no skip happened since the last start.
        if(!isDidSkip){
            NClickUtil.nclick("drasaviaCommonApp.CustomAD.VT", "", campaignId,isDoReplay)
        }
        DebugLog.v("##samsung## ", "onVideoComplete", RxUtil.isMainThread())
        listenerAd?.onCompleteVideo()
    }

    override fun onVideoClose() {
        DebugLog.v("##samsung## ", "onVideoClose", RxUtil.isMainThread())
        close(true)
    }

    override fun onVideoStart() {
        NClickUtil.nclick("drasaviaCommonApp.CustomAD.IMP", "", campaignId,isDoReplay)
        DebugLog.v("##samsung## ", "onVideoStart", RxUtil.isMainThread())
        startTimerServerCounter()
        // Each start clears the skip flag, so a replayed video can log completion again.
        isDidSkip = false
        listenerAd?.onStart()
    }

    override fun onTimedText(ms: Long, total: Long) {
        checkPercent(ms.toFloat(), total.toFloat())
    }

    override fun onVideoClick() {
        DebugLog.v("##samsung## ", "onVideoClick", RxUtil.isMainThread())
        click()
    }

    override fun onVideoReplay() {
        // Once set to "Y", the value is never reset, so every later event in this activity carries
        // it.
        isDoReplay = "Y"
        DebugLog.v("##samsung## ", "onVideoReplay", RxUtil.isMainThread())
    }

    override fun onVideoReady() {
        DebugLog.v("##samsung## ", "onVideoReady", RxUtil.isMainThread())
        isReadyVideo = true
        useVideo()
    }

    override fun onVideoError() {
        DebugLog.v("##samsung## ", "onVideoError", RxUtil.isMainThread())
        // A playback error closes the screen as not completed, the same as a failed load.
        close(false)
    }

    override fun onVideoSkip() {
        NClickUtil.nclick("drasaviaCommonApp.CustomAD.SK", "", campaignId,isDoReplay)
        isDidSkip = true
        DebugLog.v("##samsung## ", "onVideoSkip", RxUtil.isMainThread())
    }

}
