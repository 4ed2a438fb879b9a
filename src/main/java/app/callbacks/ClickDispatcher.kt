/*
 * Turns one View.OnClickListener class into seventeen click handlers: the kind fixed at
 * construction picks a branch, which casts target to the type it needs and passes it, usually with
 * the clicked view, to that handler. Kinds 0 through 15 each have a branch and any other value
 * falls to the last one. The casts run only inside onClick, so a target of the wrong type for its
 * kind is accepted at construction and throws ClassCastException on the first click.
 */
package app.callbacks

import android.util.Pair
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.internal.WebDialog
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.widget.ToolTipPopup
import com.elvovia.ad.internal.layouter.g_2
import com.elvovia.ad.internal.view.I_2
import com.elvovia.ad.internal.view.c
import com.inmobi.media.Y7
import com.inmobi.media.b2_2
import com.inmobi.media.z6
import com.ogury.ad.internal.d1
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.ui.main.library.LibraryFragment
import jp.maio.sdk.android.v2.AdActivity
import jp.maio.sdk.android.v2.PlayableActivity

/**
 * Click listener that forwards each click to the handler selected by [kind].
 */
class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> d1.a(target as d1, view)
            1 -> (target as I_2).a(view)
            2 -> c.a(target as Pair<*, *>, view)
            3 -> (target as c).a(view)
            4 -> Y7.a(target as Y7, view)
            5 -> b2_2.a(target as b2_2, view)
            6 -> z6.a(target as z6, view)
            7 -> Navigation.c(target as NavDirections, view)
            8 -> MaxNativeAdView.b(target as MaxNativeAd, view)
            9 -> WebDialog.c(target as WebDialog, view)
            10 -> DeviceAuthDialog.e(target as DeviceAuthDialog, view)
            11 -> ToolTipPopup.a(target as ToolTipPopup, view)
            12 -> MemberMyAccountFragment.onSignOutClick(target as MemberMyAccountFragment, view)
            13 -> LibraryFragment.onReadLaterClicked(target as LibraryFragment, view)
            14 -> {
                // The listener held in b, if one is set, is notified before finish, so the close
                // callback runs while the activity is still alive.
                val adActivity = target as AdActivity
                adActivity.b.listener?.onClose()
                adActivity.finish()
            }
            15 -> {
                val playableActivity = target as PlayableActivity
                // Closing takes two clicks: while d is false the click sends the closed event and
                // a javascript: URL to the page, then sets d, so the next click notifies the
                // listener and finishes the activity.
                if (!playableActivity.d) {
                    val webView = playableActivity.b()
                    PlayableActivity.c(webView, playableActivity.b.getNotifyPlayableClosedEventbackId())
                    playableActivity.b.loadUrl("javascript:setTimeout(Maio.closeAd(true), 0);")
                    // Without this flag every click would resend the closed event and the activity
                    // would never finish.
                    playableActivity.d = true
                } else {
                    playableActivity.b.listener?.onClose()
                    playableActivity.finish()
                }
            }
            else -> (target as g_2).a(view)
        }
    }
}
