/*
 * Packs five arguments into one Runnable so a task can be posted now and call its target later;
 * kind selects among thirteen branches. Most branches only cast the stored values and delegate.
 * Branches 10 and 11 answer a WebView player: each writes a result string into a shared Ref
 * holder, then posts a WebViewCallbackTask to the player's mainHandler, so the callback runs after
 * this run() returns.
 */
package app.dispatch2

import android.app.Activity
import android.content.Context
import android.media.AudioTrack
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.work.WorkRequest
import androidx.work.impl.OperationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater

import app.ad.webview.AdWebViewClient
import app.ad.webview.WebPlayerController
import app.ad.webview.WebViewCallbackTask

import com.applovin.impl.c3_2
import com.applovin.impl.e1_2
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.mediation.ads.a_2
import com.applovin.impl.n2
import com.applovin.sdk.AppLovinAd
import com.facebook.internal.security.OidcSecurityUtil
import com.elvovia.ad.AdLoader
import com.elvovia.ad.BidData
import com.elvovia.ad.internal.adselector.b_2
import com.elvovia.ad.internal.context.t
import com.inmobi.media.N1_2
import com.inmobi.media.S1_2
import com.inmobi.media.T1
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.protos.Sdk.SDKError

import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

import kotlin.Lazy
import kotlin.jvm.internal.Ref

import org.json.JSONObject

import zone.ZoneConfig

/**
 * The fields are typed Any, and only the casts in run() check them per kind, so values passed in
 * the wrong order fail when run executes, not when the task is built.
 */
class TaskRunnable(val first: Any, val second: Any, val third: Any, val fourth: Any, val fifth: Any, val kind: Int) : Runnable {
    override fun run() {
        // Every kind above 11 falls through to the else branch.
        when (kind) {
            0 -> S1_2.a(first as S1_2, second as N1_2, third as Handler, fourth as T1, fifth as WebView)
            1 -> DefaultAudioSink.a(first as AudioTrack, second as AudioSink.Listener, third as Handler, fourth as AudioSink.AudioTrackConfig, fifth as ConditionVariable)
            2 -> WorkerUpdater.a(first as WorkManagerImpl, second as String, third as OperationImpl, fourth as Function0<Unit>, fifth as WorkRequest)
            3 -> e1_2.i(first as e1_2, second as View, third as FrameLayout, fourth as ViewTreeObserver, fifth as LayoutListener)
            4 -> MediationServiceImpl.e(first as MediationServiceImpl, second as c3_2, third as com.applovin.impl.mediation.h_2, fourth as Activity, fifth as a_2.a_3)
            5 -> n2.a(first as n2, second as Lifecycle, third as AppLovinAd, fourth as ViewGroup, fifth as Activity)
            6 -> com.vungle.ads.j.a(first as SDKError.Reason, second as String, third as String, fourth as String, fifth as String)
            7 -> VungleInitializer.c(first as Context, second as String, third as VungleInitializer, fourth as com.vungle.ads.v, fifth as Lazy<Nothing>)
            8 -> OidcSecurityUtil.a(first as URL, second as Ref.ObjectRef<ByteArray>, third as String, fourth as ReentrantLock, fifth as Condition)
            // Unlike its neighbours, branch 9 calls an instance method on first instead of a
            // static one.
            9 -> (first as AdLoader).b(second as BidData, third as com.elvovia.ad.internal.context.h_2, fourth as com.elvovia.ad.i_2, fifth as com.elvovia.ad.h_2)
            10 -> {
                val zone = first as ZoneConfig
                val params = second as Ref.ObjectRef<String>
                val player = third as WebPlayerController
                val webviewClient = fourth as AdWebViewClient
                val callbackId = fifth as Ref.ObjectRef<String?>
                // The enabled flag goes out under the key "test", so a zone with id z and enabled
                // true gives {"zoneId":z,"test":true}.
                val jsonResp = JSONObject().also { json ->
                    json.put("zoneId", zone.zoneId)
                    json.put("test", zone.enabled)
                }
                // The result must be stored before the post, because the callback task reads this
                // same Ref when it runs.
                params.element = jsonResp.toString()
                // The task gets the Ref holders themselves, not copies of their values, so it
                // reads whatever they hold when the handler runs it.
                player.mainHandler.post(WebViewCallbackTask(webviewClient, callbackId, params, 3))
            }
            11 -> {
                val player = first as WebPlayerController
                val url = second as Ref.ObjectRef<String>
                val params = third as Ref.ObjectRef<String>
                val webviewClient = fourth as AdWebViewClient
                val callbackId = fifth as Ref.ObjectRef<String?>
                try {
                    // Building the URL can also throw for a malformed string; the same catch
                    // absorbs that, and params keeps its old value.
                    player.eventSource.request(URL(url.element))
                } catch (e: Exception) {
                    // A failed request sends no callback.
                    return
                }
                // The value "1" is written only after the request returns without throwing.
                params.element = "1"
                player.mainHandler.post(WebViewCallbackTask(webviewClient, callbackId, params, 1))
            }
            else -> (first as com.elvovia.ad.internal.adselector.a_2).a(second as com.elvovia.ad.internal.context.h_2, third as t, fourth as b_2, fifth as com.elvovia.ad.internal.soundstate.a_2)
        }
    }
}
