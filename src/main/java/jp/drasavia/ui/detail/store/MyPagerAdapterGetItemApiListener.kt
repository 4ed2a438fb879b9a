/*
 * Fills the fragment's notice card from an API reply that has result 200 and data. It loads the
 * image, sets the message, opens the link scheme on tap and wires the close button, then fades and
 * slides the card in from above. One tween is shared in fragment.twNoti. When the slide-in ends,
 * that tween is destroyed and replaced by a delayed slide-out, and the close button stops and
 * destroys whichever tween is current. Error replies show a toast unless their code is FORBIDDEN,
 * NOT_FOUND or INTERNAL_SERVER_ERROR.
 */
package jp.drasavia.ui.detail.store

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import jp.drasavia.R
import jp.drasavia.imageloader.EmptyImageLoader
import jp.drasavia.manager.TweenManager
import jp.drasavia.network.ConnectState
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse
import jp.drasavia.ui.common.view.CustomImageView
import jp.drasavia.utils.ActivityUtil
import jp.drasavia.utils.JSONUtil
import jp.drasavia.utils.ToastUtil
import org.json.JSONObject

class MyPagerAdapterGetItemApiListener(private val adapter: StoreDetailMainFragment.MyPagerAdapter) : ApiListener() {
    override fun onComplete(response: ApiResponse) {
        try {
            // A parse failure or a missing view throws into the final catch, which only prints the
            // stack trace and leaves the card as it was.
            val json = JSONObject(response.ret)
            // The reply needs a result equal to 200 and a non-null data object; any other reply is
            // ignored without a message.
            if (!json.isNull("result") && json.getInt("result") == 200 && !json.isNull("data")) {
                val jData = json.getJSONObject("data")
                // Absent fields fall back to the given defaults instead of throwing.
                val image = JSONUtil.get(jData, "img", "")
                val link = JSONUtil.get(jData, "link", "")
                val message = JSONUtil.get(jData, "message", "")
                EmptyImageLoader.getInstance().displayImage(image, adapter.fragment.view!!.findViewById<CustomImageView>(R.id.detail_comic_noti_image))
                val text = adapter.fragment.view!!.findViewById<TextView>(R.id.detail_comic_noti_text)
                text.setText(message)
                adapter.fragment.view!!.findViewById<CardView>(R.id.detail_comic_noti_layout)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View) {
                                // The link is fixed when the reply arrives, but the context is
                                // looked up at the time of the click.
                                ActivityUtil.startScheme(adapter.fragment.getContext(), link)
                            }
                        })
                adapter.fragment.view!!.findViewById<ImageView>(R.id.detail_comic_noti_close)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                // Errors are swallowed, so a tap after the view or tween is gone
                                // simply does nothing.
                                try {
                                    if (adapter.fragment.twNoti != null) {
                                        adapter.fragment.twNoti!!.stop(false)
                                        adapter.fragment.twNoti!!.destroy()
                                    }
                                    val layout = adapter.fragment.view!!.findViewById<CardView>(R.id.detail_comic_noti_layout)
                                    layout.setVisibility(View.GONE)
                                } catch (ignore: Exception) {
                                }
                            }
                        })
                // Only the first reply creates the base tween, targeting the card with a 400 ms
                // duration; later replies reuse the current one.
                if (adapter.fragment.twNoti == null) {
                    adapter.fragment.twNoti = TweenManager.instance.create(true)
                            .setTarget(adapter.fragment.view!!.findViewById<CardView>(R.id.detail_comic_noti_layout))
                            .setDuration(400)
                            .setInterpolator(NoticeCardSetupQuintEaseIn())
                }
                // Skipped while the current tween reports that it is running, so a reply that
                // arrives mid-animation does not restart it.
                if (adapter.fragment.twNoti != null && !adapter.fragment.twNoti!!.isRunning) {
                    adapter.fragment.view!!.findViewById<CardView>(R.id.detail_comic_noti_layout)
                            .setVisibility(View.VISIBLE)
                    // The card starts one card-height above its place. For a 120 px card, y goes
                    // from -120 to 0 while alpha goes from 0 to 1. The height comes from the last
                    // layout, so it is 0 if the card was never laid out.
                    adapter.fragment.twNoti!!.setAlpha(0f, 1f)
                            .setY(-1f * adapter.fragment.view!!.findViewById<CardView>(R.id.detail_comic_noti_layout).getHeight().toFloat(), 0f)
                            .setDuration(400)
                            .setInterpolator(NoticeCardSlideInQuintEaseIn())
                            .setListener(object : TweenManager.TweenListener() {
                                // Replaces twNoti, so the close button and the next reply both see
                                // the slide-out tween. That tween waits 4000 ms, then over 400 ms
                                // fades the card out and lifts it back by its height.
                                override fun onComplete(category: String, value: Float): Boolean {
                                    if (adapter.fragment.twNoti != null) {
                                        adapter.fragment.twNoti!!.destroy()
                                    }
                                    // slide the notice back out after a delay
                                    adapter.fragment.twNoti = TweenManager.instance.create(true)
                                            .setTarget(adapter.fragment.view!!.findViewById<CardView>(R.id.detail_comic_noti_layout))
                                            .setDuration(400)
                                            .setDelay(4000)
                                            .setInterpolator(NoticeCardSlideOutQuintEaseIn())
                                            .setAlpha(1f, 0f)
                                            .setY(0f, -1f * adapter.fragment.view!!.findViewById<CardView>(R.id.detail_comic_noti_layout).getHeight().toFloat())
                                            .start()
                                    return super.onComplete(category, value)
                                }
                            })
                            .start()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(response: ApiResponse) {
        // These three codes show no toast; any other error code shows the server's message.
        if (response.getResultCode() != ConnectState.FORBIDDEN.value && response.getResultCode() != ConnectState.NOT_FOUND.value && response.getResultCode() != ConnectState.INTERNAL_SERVER_ERROR.value) {
            ToastUtil.showJsonMessage(response.getErrorMessage())
        }
    }
}
