/*
 * Shows one inbox page listing the user's unreceived gifts and lets the user claim them one by
 * one, all at once, by watching a rewarded ad, or by opening a gift's URL scheme. getContent
 * fetches the list and hands it to setContent, which builds a GiftAdapter that calls
 * activeListener when a gift is tapped. activeListener and recieveAll send the claim requests,
 * mark items as received locally, and redraw the list. The parent InboxFragment owns the app bar
 * buttons, so `code`, `current` and tempEnableReceiveAll decide when this page may change them.
 * binding and viewModel are lateinit and set in onCreateView, so no other method may touch them
 * before it runs.
 */
package io.drasavia.ui.main.inbox

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.databinding.FragmentRecyclerviewRefreshBinding
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.removeEventReceiver
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toPx
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.library.extensions.unduplicateState
import io.drasavia.library.view.adapter.RecyclerAdapter
import io.drasavia.library.view.item.SpaceItemDecoration
import io.drasavia.model.GiftItem
import io.drasavia.model.InboxModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.network.base.ERROR
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.comic.ad.RewardAdManager
import io.drasavia.ui.component.BubbleHelper as LoadingIndicator
import io.drasavia.ui.player.download.AdPlayer
import io.drasavia.ui.player.video.AdSite
import io.drasavia.ui.player.video.ComposeVideoPlayerActivity
import io.drasavia.utils.openScheme
import java.util.Date
import kotlinx.coroutines.launch

class GiftFragment : BaseFragment() {
    /**
     * Identifies this page among the parent's pages and is compared with the name delivered by
     * PAGE_SELECTED; onCreate fills it from the arguments, or with an empty string if none was
     * stored.
     */
    var code: String = ""

    companion object {
        @JvmStatic
        fun newInstance(key: Any?): GiftFragment {
            // key.toString() is stored, so a null key is saved as the string "null" rather than
            // being left out.
            return GiftFragment().apply {
                arguments = bundleOf(
                    "code" to key.toString()
                )
            }
        }
    }

    /**
     * setContent passes this to GiftAdapter; the implementation below ignores position and redraws
     * the whole list instead.
     */
    interface OnActiveListener {
        fun onActive(content: Context, item: GiftItem, position: Int)
    }

    /**
     * Set in onCreateView; setContent shares it with GiftAdapter and feeds it RewardAdManager's
     * load state.
     */
    private lateinit var viewModel: AdLoadViewModel

    private lateinit var binding: FragmentRecyclerviewRefreshBinding
    /**
     * Registered in onCreate because AndroidX requires result launchers to be registered before
     * the fragment is started; it receives the result of the video player screen launched from
     * onPlay.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Written by the ad claim callbacks and read later by the third showAdDaily callback or by
     * result code 100; when null, the default resource string is shown instead.
     */
    var toastMessage: String? = null

    /**
     * Picks a path by the gift's type: receive types are claimed directly, ad types need an
     * approval token and an ad before they are claimed, and any other gift opens its urlScheme.
     */
    var activeListener: OnActiveListener = object : OnActiveListener {
        @SuppressLint("NotifyDataSetChanged")
        override fun onActive(content: Context, item: GiftItem, position: Int) {
            if (GiftItemSet.isReceiveType(item.item)) {
                context?.let {
                    // The indicator is hidden again in both the success and the error callback
                    // below.
                    LoadingIndicator.show(it, 2, 6000L)
                }
                unduplicateState {
                    nclick(NClick.INBOX_GIFT_RECEIVE, keyword = "${item.distributionType}&id=${item.id}")

                    val call = Api.service.putInboxReceive(item.distributionType, item.id)
                    sendWithMessage(call, {
                        showToast(2131952875)
                        item.receivedAt = Date()
                        item.received = true
                        // After the local flags change, the whole list is redrawn and the
                        // receive-all button is recomputed; for example, with two unclaimed
                        // receive-type gifts, claiming one leaves one, so the button stays
                        // enabled.
                        binding.layoutRecyclerview.recyclerview.adapter?.run {
                            notifyDataSetChanged()
                            if (this is GiftAdapter) {
                                enableReceiveAll(gifts?.any { !it.received && GiftItemSet.isReceiveType(it.item) } == true)
                            }
                        }
                        context?.let { LoadingIndicator.hide() }
                    }) { _, code, message ->
                        context?.let { LoadingIndicator.hide() }
                        // A RELOAD error code triggers a full refetch so the list matches the
                        // server again.
                        if (ERROR.RELOAD.code == code) {
                            getContent()
                        }
                        if (message.isNotEmpty()) {
                            showToast(message)
                        }
                    }
                }
            } else if (GiftItemSet.isAdType(item.item)) {
                if (item.item == "ad_loading") {
                } else {
                    unduplicateState {
                        // set once the video ad path takes over the reward
                        var isDrasaviaAd = false
                        // The approval call returns the token that every putInboxReceive in this
                        // branch sends. showAdDaily then takes three callbacks: the first claims
                        // the gift, the second hands off to AdPlayer's video path, and the third
                        // marks the item received locally and shows the toast.
                        sendWithMessage(Api.service.getInboxApproval(
                            item.distributionType,
                            item.id
                        ), { tokenModel ->
                            RewardAdManager.getInstance()
                                .showAdDaily(null, null, null, "DailyBonus", {
                                    // This callback and the one below can both fire for one ad;
                                    // claiming here only while isDrasaviaAd is false keeps the
                                    // fallback path from sending a second putInboxReceive with the
                                    // same token.
                                    if (!isDrasaviaAd) {
                                        trace("### putInboxReceive 02")
                                        sendWithMessage(Api.service.putInboxReceive(
                                            item.distributionType,
                                            item.id,
                                            tokenModel.data.token
                                        ), {
                                            // This path neither redraws the list nor shows a
                                            // toast; it only stores the message for the third
                                            // callback or for the result launcher to show.
                                            item.receivedAt = Date()
                                            item.received = true
                                            toastMessage = 2131952875.toStringFromRes
                                            context?.let { LoadingIndicator.hide() }
                                        }) { _, code, message ->
                                            context?.let { LoadingIndicator.hide() }
                                            if (ERROR.RELOAD.code == code) {
                                                getContent()
                                            }
                                            if (message.isNotEmpty()) {
                                                toastMessage = message
                                            }
                                        }
                                    }
                                }, {
                                    // Raised before preparing the video ad so that the first and
                                    // third callbacks stay silent; onReward lowers it again and
                                    // sends the claim itself.
                                    isDrasaviaAd = true
                                    AdPlayer.prepareAd(AdSite.DailyBonus, onReward = {
                                        isDrasaviaAd = false
                                        trace("### putInboxReceive 01")
                                        sendWithMessage(Api.service.putInboxReceive(
                                            item.distributionType,
                                            item.id,
                                            tokenModel.data.token
                                        ), {
                                            item.receivedAt = Date()
                                            item.received = true
                                            toastMessage = 2131952875.toStringFromRes
                                            // toastMessage was assigned on the previous line, so
                                            // the fallback string is not used here.
                                            showToast(toastMessage ?: 2131952875.toStringFromRes)
                                            binding.layoutRecyclerview.recyclerview?.adapter?.notifyDataSetChanged()
                                            context?.let { LoadingIndicator.hide() }
                                        }) { _, code, message ->
                                            context?.let { LoadingIndicator.hide() }
                                            if (ERROR.RELOAD.code == code) {
                                                getContent()
                                            }
                                            if (message.isNotEmpty()) {
                                                toastMessage = message
                                            }
                                        }
                                    }, onPlay = { adEntity, adSite ->
                                        try {
                                            // The player activity receives the ad entity, the
                                            // site, the distribution type, the item id and the
                                            // approval token, each merged into the intent's
                                            // extras; its result code is handled by
                                            // resultLauncher.
                                            val intent = Intent(
                                                requireContext(),
                                                ComposeVideoPlayerActivity::class.java
                                            )
                                            intent.putExtras(bundleOf("key_ad_state" to adEntity))
                                            intent.putExtras(bundleOf("key_ad_site" to adSite))
                                            intent.putExtras(bundleOf("key_distributiontype" to item.distributionType))
                                            intent.putExtras(bundleOf("itemConfigId" to item.id))
                                            intent.putExtras(bundleOf("key_adToken" to tokenModel.data.token))
                                            resultLauncher.launch(intent)
                                        } catch (err: Exception) {
                                            // requireContext throws IllegalStateException when the
                                            // fragment is detached; the exception is only printed,
                                            // so no player opens.
                                            err.printStackTrace()
                                        }
                                    })
                                }, {
                                    // Skipped while the video path holds the reward, so that
                                    // path's own handling is not repeated.
                                    if (!isDrasaviaAd) {
                                        showToast(toastMessage ?: 2131952875.toStringFromRes)
                                        item.receivedAt = Date()
                                        item.received = true
                                        binding.layoutRecyclerview.recyclerview?.adapter?.notifyDataSetChanged()
                                    }
                                })
                        }) { _, _, message ->
                            /** Interface Error 처리 **/
                            if (message.isNotEmpty()) {
                                // No loading indicator was shown in this branch, so only the
                                // server message is surfaced on an approval failure.
                                showToast(message)
                            }
                        }
                    }
                }
            } else {
                // Nothing happens when urlScheme is null; otherwise the click is logged and the
                // scheme is opened with the context the adapter passed.
                item.urlScheme?.let { scheme ->
                    nclick(NClick.INBOX_GIFT_CHECKOUT, keyword = "${item.distributionType}&id=${item.id}")
                    content.openScheme(scheme)
                }
            }
        }
    }

    /**
     * Stays null until the first enableReceiveAll call, and pageSelectListener replays it only
     * when it is set.
     */
    private var tempEnableReceiveAll: Boolean? = null
    /**
     * Always records the value, but changes the parent's app bar text only while this page is
     * selected. For example, with code "gift" and current "notice", the value is only stored; a
     * later PAGE_SELECTED "gift" applies it.
     */
    fun enableReceiveAll(enabled: Boolean) {
        tempEnableReceiveAll = enabled
        if (current == code) {
            val parentFragment = this.parentFragment
            if (parentFragment != null && parentFragment is InboxFragment) {
                with(parentFragment.binding.fragmentAppbar.appbarItemText) {
                    setVisible(enabled)
                    isClickable = enabled
                    isEnabled = enabled
                }
            }
        }
    }

    /**
     * Stops the swipe-refresh spinner before the request. Success goes to setContent; failure
     * fills the empty view with the generic empty message.
     */
    fun getContent() {
        binding.swipeRefreshRecyclerview.isRefreshing = false
        send(Api.service.getGiftUnreceived(), ::setContent, {
            binding.layoutRecyclerview.emptyview?.setEmptyInfo(R.drawable.ic_empty, R.string.text_empty_message_1, R.string.text_empty_message_2)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            code = getString("code") ?: ""
        }

        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            trace("resultLauncher : ${result?.toString()}")
            // 200 refetches the list, 400 does nothing, and 100 shows the message stored by the ad
            // path; a null result or any other code is ignored.
            when (result?.resultCode) {
                200 -> {
                    getContent()
                }
                400 -> {}
                100 -> {
                    showToast(toastMessage ?: 2131952875.toStringFromRes)
                }
            }
        }
    }

    fun setContent(items: InboxModel) {
        // Returns early when the recycler view is null.
        if(binding.layoutRecyclerview.recyclerview == null) return
        // An empty response clears the current RecyclerAdapter's items, disables receive-all and
        // shows the empty-inbox view.
        if (items.data.gifts.size == 0) {
            binding.layoutRecyclerview.recyclerview?.adapter?.run {
                if (this is RecyclerAdapter) {
                    this.items?.clear()
                    notifyDataSetChanged()
                }
            }
            enableReceiveAll(false)
            binding.layoutRecyclerview.emptyview?.setEmptyInfo(
                R.drawable.ic_empty_inbox_item,
                R.string.text_empty_inbox_1,
                R.string.text_empty_inbox_2
            )
            binding.layoutRecyclerview.emptyview?.setVisible(true)
        } else {
            binding.layoutRecyclerview.emptyview?.setVisible(false)
            context?.let {
                // A new GiftAdapter replaces the old one on each fetch, and receive-all is enabled
                // only if some gift is still unclaimed and of a receive type.
                binding.layoutRecyclerview.recyclerview.adapter =
                    GiftAdapter(it, items.data.gifts, activeListener, viewModel)
                enableReceiveAll(items.data.gifts?.any { !it.received && GiftItemSet.isReceiveType(it.item) } == true)
                // Each call starts a collector that forwards every isLoaded value from
                // RewardAdManager to the view model until lifecycleScope is cancelled.
                lifecycleScope.launch {
                    RewardAdManager.getInstance().isLoaded.collect {
                        viewModel.updateItemAdLoadingComplete(it)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the same view model is reused when the view is recreated.
        viewModel = ViewModelProvider(this).get(AdLoadViewModel::class.java)
        binding = FragmentRecyclerviewRefreshBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receivers that onViewCreated added.
        removeEventReceiver("REGIST_ACCOUNT_INFO", ::getContent)
        removeEventReceiver("CHANGE_ACCOUNT_INFO", ::getContent)
        parentFragment?.removeEventReceiver("PAGE_SELECTED", ::pageSelectListener)
    }

    override fun onResume() {
        super.onResume()
        // Refetches every time the fragment resumes, so the list updates after returning from the
        // player or the history screen.
        getContent()
    }

    /**
     * Empty until the first PAGE_SELECTED event, so enableReceiveAll cannot change the parent's
     * app bar before the parent reports a selected page.
     */
    var current: String = ""
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This page's own app bar is hidden; the parent's app bar buttons are reused instead.
        binding.componentAppbar.appbar.setVisible(false)

        parentFragment?.let {
            if (it is InboxFragment) {
                // The right app bar text runs recieveAll; the left one opens EmptyActivity, naming
                // GiftHistoryFragment's canonical class name in the FRAGMENT extra, as a new task.
                it.binding.fragmentAppbar.appbarItemText.run {
                    text = 2131952699.toStringFromRes
                    safeClick { recieveAll() }
                }
                it.binding.fragmentAppbar.appbarItemTextLeft.run {
                    text = 2131952153.toStringFromRes
                    safeClick {
                        it.context?.run {
                            startActivity(Intent(it.context, EmptyActivity::class.java).apply {
                                Bundle().let { bundle ->
                                    bundle.putString("FRAGMENT", GiftHistoryFragment::class.java.canonicalName)
                                    bundle
                                }.let { bundle ->
                                    putExtras(bundle)
                                }
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            })
                        }
                    }
                }
            }
        }

        // Adds 12 dp of spacing between rows, converted to pixels.
        binding.layoutRecyclerview.recyclerview.addItemDecoration(
            SpaceItemDecoration(0, 12.toPx)
        )
        binding.layoutRecyclerview.recyclerview.layoutManager = LinearLayoutManager(context)
        // Pull-to-refresh repeats the same fetch as onResume.
        binding.swipeRefreshRecyclerview.setOnRefreshListener {
            getContent()
        }

        // reward AD init
        activity?.let { activity -> RewardAdManager.getInstance().initialize(activity) }

        // Refetches when these account events fire, since the gift list depends on the signed-in
        // account.
        addEventReceiver("REGIST_ACCOUNT_INFO", ::getContent)
        addEventReceiver("CHANGE_ACCOUNT_INFO", ::getContent)

        // Registered on the parent because the parent broadcasts which page is selected.
        parentFragment?.addEventReceiver("PAGE_SELECTED", ::pageSelectListener)
    }

    /**
     * Records the selected page and, when it is this one, reapplies the stored receive-all state
     * to the shared app bar.
     */
    fun pageSelectListener(name: String) {
        current = name
        if (name == code) {
            tempEnableReceiveAll?.let { enableReceiveAll(it) }
        }
    }

    fun recieveAll() {
        // Returns while the loading dialog is showing, so a second tap cannot start another
        // request.
        if (LoadingIndicator.dialog?.isShowing == true) return
        context?.let {
            LoadingIndicator.show(it, 2, 8000L)
        }

        unduplicateState {
            nclick(NClick.INBOX_GIFT_RECEIVEALL)
            val call = Api.service.putInboxReceiveAll()
            // On success, every gift in the adapter is marked received and redrawn, the button is
            // disabled, and a refetch brings the list back in line with the server.
            sendWithMessage(call, {
                showToast(2131952874)
                binding.layoutRecyclerview.recyclerview.adapter?.run {
                    if (this is GiftAdapter) {
                        gifts?.forEach {
                            it.received = true
                        }
                    }
                    notifyDataSetChanged()
                }
                enableReceiveAll(false)
                getContent()
                context?.let { LoadingIndicator.hide() }
            }) { _, code, message ->
                context?.let { LoadingIndicator.hide() }
                // As with single claims, a RELOAD code refetches the list, and any server message
                // is shown as a toast.
                if (ERROR.RELOAD.code == code) {
                    getContent()
                }
                if (message.isNotEmpty()) {
                    showToast(message)
                }
            }
        }
    }
}
