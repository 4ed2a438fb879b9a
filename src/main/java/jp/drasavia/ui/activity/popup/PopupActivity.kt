/*
 * Shows a popup in one of three modes, chosen by the intent's "type" extra: a single image (1), a
 * card with titles, an optional button and a background color (2), or an in-feed ad (3). Taps on
 * the image or the card go to clickListener, which logs an NClick, opens linkUrl and finishes. Ad
 * mode stores sno in preferences and closes itself after four seconds through mTimer unless the ad
 * completes first. When the ad completes, mTimer is cancelled and a close button appears 1.5
 * seconds later. Timer callbacks run on timer threads, so each one posts its UI work through
 * mHandler.
 */
package jp.drasavia.ui.activity.popup

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar

import com.google.android.material.button.MaterialButton

import java.util.Timer
import java.util.TimerTask

import jp.drasavia.R
import jp.drasavia.ad.InfeedADView
import jp.drasavia.imageloader.EmptyImageLoader
import jp.drasavia.manager.PreferenceManager
import jp.drasavia.network.NetworkState
import jp.drasavia.ui.common.base.BaseActivity
import jp.drasavia.utils.ActivityUtil
import jp.drasavia.utils.DebugLog
import jp.drasavia.utils.NClickUtil

class PopupActivity : BaseActivity() {
    /**
     * These defaults are overwritten in onCreate with the screen's pixel size.
     */
    private var windowWidth = 400
    private var windowHeight = 800
    private var sno = ""
    private var linkUrl = ""
    /**
     * Bound to the looper of the thread that builds the activity, so runnables posted from Timer
     * threads run on the UI thread.
     */
    val mHandler = Handler()
    /**
     * Holds the ad-mode four-second timeout; cancelled once the ad completes.
     */
    val mTimer = Timer()

    override fun onCreate(savedInstanceState: Bundle?) {
        // On API 26 the activity is created with the target SDK temporarily reported as 26
        if (Build.VERSION.SDK_INT == 26) {
            // The real target SDK is kept and restored right after super.onCreate, so only the
            // base creation sees 26.
            val targetSdkVersion = applicationInfo.targetSdkVersion
            applicationInfo.targetSdkVersion = 26
            super.onCreate(savedInstanceState)
            applicationInfo.targetSdkVersion = targetSdkVersion
        } else {
            super.onCreate(savedInstanceState)
        }
        setContentView(R.layout.popup_activity)
        val displayMetrics = resources.displayMetrics
        windowWidth = displayMetrics.widthPixels
        windowHeight = displayMetrics.heightPixels
        // Both image-mode and card-mode views start hidden; the chosen branch shows only its own.
        val imgView = findViewById<View>(R.id.popup_imagetype_image) as ImageView
        imgView.visibility = View.GONE
        val customLayout = findViewById<View>(R.id.popup_customtype_layout) as LinearLayout
        customLayout.visibility = View.GONE
        // sno and linkUrl are kept in fields because clickListener reads them later.
        sno = intent.getStringExtra("sno")
        linkUrl = intent.getStringExtra("link_url")
        val display_url = intent.getStringExtra("display_url")
        // A missing "type" extra falls back to image mode; an unknown value shows nothing but
        // still wires the close button.
        val type = intent.getIntExtra("type", 1)
        val adId = intent.getStringExtra("adTag")
        when (type) {
            1 -> {
                val imgLayout = findViewById<View>(R.id.image_popup_root) as RelativeLayout
                imgLayout.visibility = View.VISIBLE
                val imgLayout2 = findViewById<View>(R.id.ads_popup_root) as ConstraintLayout
                imgLayout2.visibility = View.GONE
                EmptyImageLoader.getInstance().displayImage(display_url, findViewById<View>(R.id.popup_imagetype_image) as ImageView)
                val imgView2 = findViewById<View>(R.id.popup_imagetype_image) as ImageView
                imgView2.visibility = View.VISIBLE
                findViewById<View>(R.id.popup_imagetype_image).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        clickListener()
                    }
                })
            }
            2 -> {
                val imgLayout = findViewById<View>(R.id.image_popup_root) as RelativeLayout
                imgLayout.visibility = View.VISIBLE
                val imgLayout2 = findViewById<View>(R.id.ads_popup_root) as ConstraintLayout
                imgLayout2.visibility = View.GONE
                // Card mode loads its image into popup_customtype_image, not the image-mode view.
                EmptyImageLoader.getInstance().displayImage(display_url, findViewById<View>(R.id.popup_customtype_image) as ImageView)
                val customTypeLayout = findViewById<View>(R.id.popup_customtype_layout) as LinearLayout
                customTypeLayout.visibility = View.VISIBLE
                findViewById<View>(R.id.popup_customtype_layout).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        clickListener()
                    }
                })
                val titleView = findViewById<View>(R.id.popup_customtype_title) as TextView
                titleView.text = intent.getStringExtra("title")
                val subtitleView = findViewById<View>(R.id.popup_customtype_subtitle) as TextView
                subtitleView.text = intent.getStringExtra("subtitle")
                val descriptionView = findViewById<View>(R.id.popup_customtype_subtile_red) as TextView
                descriptionView.text = intent.getStringExtra("description")
                val buttonView = findViewById<View>(R.id.popup_customtype_btn) as ImageView
                // The int extra is used directly as a visibility constant; the default 0 equals
                // View.VISIBLE.
                buttonView.visibility = intent.getIntExtra("displayButton", 0)
                try {
                    // A missing or unparsable color throws inside the try and only prints the
                    // trace, so the layout's own background stays.
                    var bgColor = intent.getStringExtra("backgroundColor")
                    if (!bgColor.startsWith("#"))
                        // Example: "FF8800" becomes "#FF8800" before parsing.
                        bgColor = "#$bgColor"
                    (findViewById<View>(R.id.popup_customtype_bg) as FrameLayout).setBackgroundColor(Color.parseColor(bgColor))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                // Records this popup's sno under key_free_detail_ads_popup in setting.dat.
                val appRefere = PreferenceManager.instance.pref(this@PopupActivity, "setting.dat")
                appRefere.setString("key_free_detail_ads_popup", sno).save()
                var isConnected = NetworkState.getIns().isNetworkConnected
                // When offline, finish is posted rather than called, so the rest of this branch
                // still runs first.
                if (!isConnected) {
                    mHandler.post(object : Runnable{
                       override fun run() {
                            finish()
                        }
                    })
                }
                // Finishes after 4000 ms unless onComplete cancels mTimer first.
                mTimer.schedule(object : TimerTask() {
                    override fun run() {
                        mHandler.post(object : Runnable{
                           override fun run() {
                                finish()
                            }
                        })
                    }
                }, (4 * 1000).toLong())
                (findViewById<View>(R.id.ads_progressbar) as ContentLoadingProgressBar).show()
                val imgLayout = findViewById<View>(R.id.image_popup_root) as RelativeLayout
                imgLayout.visibility = View.GONE
                val imgLayout2 = findViewById<View>(R.id.ads_popup_root) as ConstraintLayout
                imgLayout2.visibility = View.VISIBLE
                // The ad layout is inflated invisible, so nothing shows until onComplete makes it
                // visible.
                val infeedAdView = InfeedADView(this@PopupActivity)
                val view = View.inflate(this@PopupActivity, R.layout.infeed_native_facebook, infeedAdView)
                view.visibility = View.INVISIBLE
                infeedAdView.setAD(15, adId, view, object : InfeedADView.InfeedADListener() {
                    override fun onComplete() {
                        super.onComplete()
                        DebugLog.v("#Infeed### setAdGeneration onComplete")
                        (findViewById<View>(R.id.ads_progressbar) as ContentLoadingProgressBar).hide()
                        // Stops the four-second timeout so a loaded ad stays on screen.
                        mTimer.cancel()
                        view.visibility = View.VISIBLE
                        // A separate one-shot Timer reveals the close button, tinted light green,
                        // 1500 ms after the ad loads.
                        Timer().schedule(object : TimerTask() {
                            override fun run() {
                                mHandler.post(object : Runnable{
                                  override  fun run() {
                                        DebugLog.v("#Infeed### setAdGeneration Timer().schedule")
                                        (findViewById<View>(R.id.ads_close_button) as MaterialButton).background.setColorFilter(resources.getColor(R.color.light_green), PorterDuff.Mode.SRC_ATOP)
                                        (findViewById<View>(R.id.ads_close_button) as MaterialButton).visibility = View.VISIBLE
                                        // Resolves to cancel() of the enclosing TimerTask, since
                                        // Runnable has no cancel.
                                        cancel()
                                    }
                                })
                            }
                        }, 1500)
                    }

                    // Failure is only logged; mTimer is not cancelled, so the popup still closes
                    // after four seconds.
                    override fun onFailure() {
                        super.onFailure()
                        DebugLog.v("#Infeed### setAdGeneration onFailure")
                    }
                })
                (findViewById<View>(R.id.ads_main_view) as RelativeLayout).visibility = View.VISIBLE
                (findViewById<View>(R.id.ads_main_view) as RelativeLayout).addView(infeedAdView)
                // tid and aid from the intent go into the ad-request NClick log.
                val tid = intent.getStringExtra("tid")
                val aid = intent.getStringExtra("aid")
                NClickUtil.nclick("drasaviaApp.Detail.Popup.AD.Request", tid, aid, "", "ADG")
                findViewById<View>(R.id.ads_close_button).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        finish()
                    }
                })
            }
            else -> {}
        }
        // The null check lets this close handler apply in every mode, but only when the layout
        // contains popup_close_button.
        if (findViewById<View>(R.id.popup_close_button) != null) {
            findViewById<View>(R.id.popup_close_button).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    finish()
                }
            })
        }
    }

    private fun clickListener() {
        // With an empty linkUrl a tap does nothing and the popup stays open.
        if (linkUrl.isNotEmpty()) {
            // NClick
            if (!TextUtils.isEmpty(sno)) {
                NClickUtil.nclick("drasaviaCommonApp.Launch.PopupBanner", "", "", "" + sno, NClickUtil.getReferer())
            }
            if (linkUrl.startsWith("http://") || linkUrl.startsWith("https://")) {
                ActivityUtil.startActivityWebviewNoAuthOutBrowser(this, linkUrl)
            } else {
                ActivityUtil.startUrlScheme(this, linkUrl)
            }
            // The popup closes only after the target has been started.
            finish()
        }
    }

}
