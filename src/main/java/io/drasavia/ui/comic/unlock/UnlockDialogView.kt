/*
 * Builds and runs a dialog for unlocking a content item's chapters, driven by a three-step state
 * machine: None (hidden or closing), Single (one chapter) and All (a list of chapters). onCreate
 * inflates the binding, attaches the host activity's lifecycle owners, creates the single and all
 * helpers, registers event receivers and then calls nextState to slide the panel in.
 * stateTrasition stores the new state, animates the panel and switches the visible views; entering
 * None logs, slides the panel out and dismisses. Panel animations call checkBannerState, which
 * chooses between a coupon signup banner for guests and the offerwall banner. The inventory field
 * is shared state that profile reloads replace and the offerwall rules read.
 */
package io.drasavia.ui.comic.unlock

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.core.StoreInfo
import io.drasavia.databinding.ViewChapterUnlockedBinding
import io.drasavia.library.extensions.*
import io.drasavia.model.CouponModel
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.InventoryItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.comic.home.compose.CommentCountButton
import io.drasavia.ui.comic.home.compose.navigateToComment
import io.drasavia.ui.comic.list.ContentListFragment
import io.drasavia.ui.component.ConfirmDialogBuilder
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.utils.applySystemAndImeInsets
import io.drasavia.utils.openScheme
import io.drasavia.ui.compose.theme.DrasaviaTheme as ProvideComicoThemeLocals

/**
 * A dialog over the given activity. A null chapterItem makes it open straight into the All state;
 * a non-null one opens it in Single first. The activity is also checked for its type to pick what
 * is logged when the dialog closes.
 */
class UnlockDialogView(
    var activity: Activity,
    var contentItem: ContentItem,
    var chapterItem: ChapterItem? = null,
    var isSortNew: Boolean = false,
    val showPeriodFreeBtn: Boolean = false,
    val callFrom: CallFrom
) : ConfirmDialogBuilder(activity, true) {

    /**
     * Starts at None; the nextState call at the end of onCreate moves it to the first visible
     * state.
     */
    var currentState: State = State.None
    /**
     * Recomputed in onCreate from whether chapterItem is non-null. It decides whether None leads
     * to Single or All, and whether stepping back from All returns to Single or closes the dialog.
     */
    var fromSingleMode: Boolean = true

    /**
     * These three are set in onCreate; reading them before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewChapterUnlockedBinding
    lateinit var singleMode: UnlockSingleMode
    lateinit var allMode: UnlockAllMode

    val requestCode_viewer = 1

    enum class State {
        None,
        Single,
        All
    }

    enum class TypeRentalBtn {
        None,
        RentalFree, // 무료대여
        RentalAD,
        RentalTicket,
        AvailableSoon,
        RentableRemained
    }

    /**
     * Moves one step forward. With a chapter the order is None to Single to All; without one it is
     * None to All. All has no next state and stays put.
     */
    fun nextState() {
        when (currentState) {
            State.None -> stateTrasition(if (fromSingleMode) State.Single else State.All)
            State.Single -> stateTrasition(State.All)
            else -> {}
        }
    }

    /**
     * Moves one step back. With a chapter, All returns to Single; without one, All goes to None,
     * which closes the dialog. From Single it always goes to None, and None stays put.
     */
    fun prevState() {
        when (currentState) {
            State.All -> stateTrasition(if (fromSingleMode) State.Single else State.None)
            State.Single -> stateTrasition(State.None)
            else -> {}
        }
    }

    /**
     * Starts as contentItem.inventory and is replaced whenever the member profile is reloaded. The
     * offerwall rules read coins, tickets and free counts from it.
     */
    var inventory: InventoryItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is inflated with no parent, so its root takes its size from the dialog window
        // once setContentView runs.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.view_chapter_unlocked, null, false)
        setContentView(binding.root)

        // The activity's lifecycle, saved-state and ViewModel owners are attached to the root so
        // the Compose comment button can find them. Any owner the activity does not implement is
        // skipped.
        val lifecycleOwner = activity as? LifecycleOwner
        val ssro = activity as? SavedStateRegistryOwner
        val vmso = activity as? ViewModelStoreOwner
        ssro?.let { binding.root.setViewTreeSavedStateRegistryOwner(it) }
        lifecycleOwner?.let { binding.root.setViewTreeLifecycleOwner(it) }
        vmso?.let { binding.root.setViewTreeViewModelStoreOwner(it) }

        // Both helpers are created before any state change because the nextState call at the end
        // of this method already calls into them.
        singleMode = UnlockSingleMode(this, showPeriodFreeBtn)
        allMode = UnlockAllMode(this)

        binding.recyclerview.run {
            overScrollMode = View.OVER_SCROLL_NEVER
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            adapter = UnlockAdapter(activity)
            scheduleLayoutAnimation()
        }

        // The comment button is shown only when comments are enabled and the chapter has a
        // non-zero comment count; a null chapter counts as 0, so the button is hidden. Its
        // composition is disposed when the view detaches from the window.
        if (contentItem.commentEnabled && (chapterItem?.totalComments ?: 0) != 0) {
            binding.commentCount.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindow
            )
            binding.commentCount.setContent { composeUnlockContent() }
        } else {
            binding.commentCount.visibility = View.GONE
        }

        fromSingleMode = chapterItem.isNotNull()

        // The panel starts 1000 px down and fully transparent, so the first transition tweens it
        // up into place.
        binding.unlockedDialog.run {
            translationY = 1000f
            alpha = 0f
        }
        // Initial visibility matches the state that nextState is about to enter.
        binding.unlockedSingleLayout.visible = fromSingleMode
        binding.recyclerview.visible = !fromSingleMode
        binding.unlockedTopBorder.visible = !fromSingleMode

        inventory = contentItem.inventory

        binding.inventory = inventory
        binding.data = chapterItem
        // Both banners start hidden and disabled. isEnabled later marks a banner as eligible, so
        // starting it at false lets the first Single check run.
        binding.unlockOfferwallLayout.visible = false
        binding.unlockOfferwallLayout.isEnabled = false
        binding.unlockSignUpLayout.visible = false
        binding.unlockSignUpLayout.isEnabled = false

        safeClick(binding.unlockOfferwallLayout) {
            context.openScheme(StoreInfo.getInstance().prefixScheme + "://offerwall")
        }

        // Tapping the dimmed background goes back one state, for example closing the dialog from
        // Single.
        safeClick(binding.unlockedBg) {
            prevState()
        }

        // The default cancel is turned off; the key listener below handles Back instead, so it can
        // step back one state at a time.
        setCancelable(false)

        // Only the up event of Back acts, so one press moves back exactly one state. Returning
        // true for every key consumes them all, including the down events.
        setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    prevState()
                }
            }
            true
        }

        // Base thumbnail sizes are 46×64 for novels, 50×70 for magazines and 94×70 otherwise,
        // converted with toPx. A positive aspect then recomputes the width as height / aspect: for
        // a height of 140 px and an aspect of 2.0, the width becomes 70 px. A null or non-positive
        // aspect keeps the base width.
        binding.unlockedCellImageview.layoutParams.let { lp ->
            if (contentItem.isNovel) {
                lp.width = 46.toPx
                lp.height = 64.toPx
            } else if (contentItem.isMagazine) {
                lp.width = 50.toPx
                lp.height = 70.toPx
            } else {
                lp.width = 94.toPx
                lp.height = 70.toPx
            }
            contentItem.chapterThumbnailAspect?.toFloat()?.let { aspect ->
                if (aspect > 0f) {
                    lp.width = (lp.height / aspect).toInt()
                }
            }
            binding.unlockedCellImageview.layoutParams = lp
        }

        binding.root.applySystemAndImeInsets(activity.window, 84, 2131100462)

        // Each receiver registered here is removed in onDetachedFromWindow, using the same keys
        // and the same function references.
        addEventReceiver(UnlockListItem.EVENT_TYPE_CHANGE_UNLOCK_CHECK) { _: Any? -> allMode.unlockAllViewUpdate() }
        addEventReceiver("CHANGE_SUBSCRIBE", ::changeSubscribe)
        addEventReceiver("CHANGE_ACCOUNT_INFO", ::changeUserInfoState)
        addEventReceiver("SUCCESS_PURCHASE", ::reloadInventoryInfo)
        addEventReceiver("REGIST_ACCOUNT_INFO", ::signUpPreloadInventoryInfo)
        // Called last, so the binding, the helpers and the inventory are all ready before the
        // first transition animates.
        nextState()
    }

    /**
     * Sets rentWithSubscribe to false whatever value arrives. After that, step 4 of
     * unlockOfferwallState no longer returns early.
     */
    fun changeSubscribe(state: Boolean) {
        contentItem.inventory.rentWithSubscribe = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        trace("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@  dialog onDetachedFromWindow")
        // Unregisters the receivers added in onCreate, so events sent after the dialog leaves the
        // window do not reach it.
        removeEventReceiver(UnlockListItem.EVENT_TYPE_CHANGE_UNLOCK_CHECK)
        removeEventReceiver("CHANGE_SUBSCRIBE", ::changeSubscribe)
        removeEventReceiver("CHANGE_ACCOUNT_INFO", ::changeUserInfoState)
        removeEventReceiver("SUCCESS_PURCHASE", ::reloadInventoryInfo)
        removeEventReceiver("REGIST_ACCOUNT_INFO", ::signUpPreloadInventoryInfo)
    }

    /**
     * After an account change, any visible state goes to None, which animates out and dismisses.
     * Fresh inventory is requested either way.
     */
    fun changeUserInfoState() {
        when (currentState) {
            State.Single -> stateTrasition(State.None)
            State.All -> stateTrasition(State.None)
            else -> {}
        }
        reloadInventoryInfo()
    }

    fun stateTrasition(state: State) {
        // The state is stored before the animations start, so the checkBannerState calls in their
        // start and end actions read the new state.
        currentState = state

        when (state) {
            // The logging depends on the host activity's type: the content screen and the list
            // fragment log without a chapter id, the viewer logs with one, and any other host logs
            // nothing.
            State.None -> {
                val activity = this.activity
                when (activity) {
                    is ContentActivity -> lcs(
                        LCS.CONTENT_TYPE.contentTypeLcs(contentItem.type),
                        contentItem.id,
                        keyword = contentItem.chapterUnit
                    )

                    is ContentViewerActivity -> lcs(
                        LCS.CONTENT_TYPE.contentTypeLcs(contentItem.type),
                        contentItem.id,
                        chapterItem?.id,
                        contentItem.chapterUnit
                    )

                    is EmptyActivity -> if (activity.fragment is ContentListFragment) {
                        lcs(
                            LCS.CONTENT_TYPE_LIST.contentTypeLcs(contentItem.type),
                            contentItem.id,
                            keyword = contentItem.chapterUnit
                        )
                    }
                }

                // Slides the panel down by its own height while fading it out. The banner check at
                // the start lets the banners animate out under None, and the dialog is dismissed
                // at the end.
                binding.unlockedDialog.tween(transYTo = binding.unlockedDialog.height, alphaTo = 0f, millisec = 200L)
                    .withStartAction { checkBannerState() }
                    .withEndAction { dismiss() }

            }

            State.Single -> {
                // The single view is filled only when there is a chapter. The banner check waits
                // for the slide-in to finish.
                if (chapterItem != null)
                    singleMode.unlockSingleMode()

                binding.unlockedDialog.tween(transYTo = 0f, alphaTo = 1f, millisec = 200L)
                    .withEndAction { checkBannerState() }

                // In Single the ticket area slides in while the amount selector moves up by its
                // own height and fades out; All reverses both.
                binding.unlockedTicket.tween(transYTo = 0, alphaTo = 1f, millisec = 200L)
                binding.unlockedSelectAmout.tween(
                    transYTo = -binding.unlockedSelectAmout.height,
                    alphaTo = 0f,
                    millisec = 200L
                )
                binding.unlockedTopBorder.visible = false
                binding.unlockedSingleLayout.visible = true
                binding.recyclerview.visible = false
            }

            State.All -> {
                // In All the banner check runs at the start of the animation, and the list
                // replaces the single-chapter layout.
                allMode.unlockAllMode()

                binding.unlockedDialog.tween(transYTo = 0f, alphaTo = 1f, millisec = 200L)
                    .withStartAction { checkBannerState() }

                binding.unlockedTicket.tween(transYTo = binding.unlockedTicket.height, alphaTo = 0f, millisec = 200L)
                binding.unlockedSelectAmout.tween(transYTo = 0, alphaTo = 1f, millisec = 200L)
                binding.unlockedTopBorder.visible = true
                binding.unlockedSingleLayout.visible = false
                binding.recyclerview.visible = true
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        trace("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@  dialog dismiss")
    }

    /**
     * Decides whether the offerwall banner is eligible, then shows or hides it according to the
     * current state. Eligibility is tested only in Single and only while the banner is not yet
     * enabled, so once enabled it stays enabled for later calls.
     */
    fun unlockOfferwallState() {

        // 会員登録ガイドが表示されている場合は隠す
        if (binding.unlockSignUpLayout.visible) {
            binding.unlockSignUpLayout.tween(transYTo = 100.toPx.toFloat(), alphaTo = 0f, millisec = 100L)
                .withEndAction {
                    binding.unlockSignUpLayout.visible = false
                    binding.unlockSignUpBtn.isClickable = false
                }
        }

        // Clicks stay off until the Single branch below turns them back on.
        binding.unlockOfferwallLayout.isClickable = false

        if (currentState == State.Single && !binding.unlockOfferwallLayout.isEnabled) {
            // A missing chapter, sales config or coin object ends the check without enabling the
            // banner.
            val countCoins = inventory?.countOfCoins ?: 0
            val chapterItem = this.chapterItem ?: return
            val sales = chapterItem.salesConfig ?: return
            var checkOfferwall = false

            // 0. すでに残り取得無いと失敗
            if (inventory?.coin == null) return

            // 1. チケット、読めるガージ残っていると失敗
            if (ChapterItem.SalesType.gauge.check(sales.rentAllowedWith)) {
                if (inventory?.readForFree?.amount ?: 0 > 0) return
                if (inventory?.rentWithAdvertisement?.amount ?: 0 > 0) return
                // checkOfferwall records that a gauge or ticket rental path is allowed but used
                // up. The subscription rule below uses it.
                checkOfferwall = true
            }

            if (ChapterItem.SalesType.ticket.check(sales.rentAllowedWith)) {
                if (inventory?.countOfTickets ?: 0 > 0) return
                checkOfferwall = true
            }

            // 2. レンタルコイン足りると失敗
            if (
                ChapterItem.SalesType.coin.check(sales.rentAllowedWith)
                && (inventory?.coin?.totalCoins ?: 0) >= ((sales.rentalPrice))
            ) {
                return
            }

            // 3. 購入コイン足りると失敗
            if (
                ChapterItem.SalesType.coin.check(sales.purchaseAllowedWith)
                && (inventory?.coin?.totalCoins ?: 0) >= ((sales.price))
            ) {
                return
            }

            // 4. サブスクリプション可能時は失敗
            if (contentItem.inventory.rentWithSubscribe == true && checkOfferwall) {
                return
            }

            // 5. 上記で ありませんので、表示する
            val _displayRotation = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            // In landscape (a rotation of 90 or 270) the banner is marked ineligible.
            if (_displayRotation?.rotation == Surface.ROTATION_90
                || _displayRotation?.rotation == Surface.ROTATION_270
            ) {
                binding.unlockOfferwallLayout.isEnabled = false
                return
            }
            // Sets a starting position below the final one, so the Single tween to 0 slides the
            // banner up.
            binding.unlockOfferwallLayout.y = 100.toPx.toFloat()
            binding.unlockOfferwallLayout.isEnabled = true
        }

        // オファーウォールレイアウト 状態制御
        if (binding.unlockOfferwallLayout.isEnabled) {
            when (currentState) {
                State.None ->
                    binding.unlockOfferwallLayout.tween(transYTo = 100.toPx.toFloat(), alphaTo = 0f, millisec = 100L)
                        .withEndAction {
                            binding.unlockOfferwallLayout.visible = false
                            binding.unlockOfferwallLayout.isClickable = false
                        }

                State.Single -> {
                    nclick(
                        NClick.UNLOCK_EXTENSION_OFFERWALL_DISPLAY,
                        contentItem.id,
                        chapterItem?.id,
                        contentType = contentItem.type
                    )
                    binding.unlockOfferwallLayout.visible = true
                    binding.unlockOfferwallLayout.isClickable = true
                    binding.unlockOfferwallLayout.tween(transYTo = 0, alphaTo = 1f, millisec = 100L)
                }

                // In All the banner is hidden at once and its click is disabled after the fade.
                State.All -> {
                    binding.unlockOfferwallLayout.visible = false
                    binding.unlockOfferwallLayout.tween(transYTo = 0, alphaTo = 0f, millisec = 100L)
                        .withEndAction {
                            binding.unlockOfferwallLayout.visible = false
                            binding.unlockOfferwallLayout.isClickable = false
                        }

                }
            }
        }
    }

    /** 会員登録ガイドレイアウト 状態制御 */
    fun unlockSignupButtonState(isFromViewer: Boolean = false) {

        binding.unlockSignUpBtn.isClickable = false

        // isFromViewer forces the check to run again even when the guide is already enabled. Only
        // landscape makes it ineligible; otherwise it is enabled with its start position set
        // below.
        if (currentState == State.Single && (!binding.unlockSignUpLayout.isEnabled || isFromViewer)) {

            // 0. 横画面の表示せず
            val _displayRotation = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            if (_displayRotation?.rotation == Surface.ROTATION_90
                || _displayRotation?.rotation == Surface.ROTATION_270
            ) {
                binding.unlockSignUpLayout.isEnabled = false
            } else {
                // 1. 上記で ありませんので、表示する
                binding.unlockSignUpLayout.y = 100.toPx.toFloat()
                binding.unlockSignUpLayout.isEnabled = true
            }
        }

        // 会員レイアウト 状態制御
        if (binding.unlockSignUpLayout.isEnabled) {
            when (currentState) {
                State.None -> binding.unlockSignUpLayout.tween(transYTo = 100.toPx.toFloat(), alphaTo = 0f, millisec = 100L)
                    .withEndAction {
                        binding.unlockSignUpLayout.visible = false
                        binding.unlockSignUpBtn.isClickable = false
                    }

                State.Single -> {
                    nclick(
                        NClick.UNLOCK_EXTENSION_SINGUP_DISPLAY,
                        contentItem.id,
                        chapterItem?.id,
                        contentType = contentItem.type
                    )
                    binding.unlockSignUpLayout.visible = true
                    binding.unlockSignUpBtn.isClickable = true
                    binding.unlockSignUpLayout.tween(transYTo = 0, alphaTo = 1f, millisec = 100L)
                }

                State.All -> {
                    binding.unlockSignUpLayout.visible = false
                    binding.unlockSignUpLayout.tween(transYTo = 0, alphaTo = 0f, millisec = 100L)
                        .withEndAction {
                            binding.unlockSignUpLayout.visible = false
                            binding.unlockSignUpBtn.isClickable = false
                        }
                }
            }
        } else {
            // An ineligible guide is hidden at once, with its button unclickable.
            binding.unlockSignUpLayout.visible = false
            binding.unlockSignUpBtn.isClickable = false
        }
    }

    /**
     * For guests, coupons are fetched: on success applyCouponBanner may show the signup guide, and
     * on failure the offerwall rules run instead. Members go straight to the offerwall rules.
     */
    fun checkBannerState() {
        if (UserPreference.isGuest) {
            Api.service.getCoupon().send(
                { applyCouponBanner(it) },
                { unlockOfferwallState() }
            )
        } else {
            unlockOfferwallState()
        }
    }

    /**
     * Reloads the member profile and updates both the inventory field and the binding. Only a
     * success callback is given, so on failure the current inventory stays.
     */
    fun signUpPreloadInventoryInfo() {
        Api.id.getMemberProfile().send({
            inventory = it.data.profile.inventory
            binding.inventory = inventory
        })
    }

    fun reloadInventoryInfo() {
        Api.id.getMemberProfile().send({
            inventory = it.data.profile.inventory
            binding.inventory = inventory
        })
    }

    /**
     * Uses the first coupon tagged "unlock_single_banner" that has a non-empty code. Its reward
     * text is a ticket string when the reward is "ticket", and otherwise a coin plural for
     * benefitValue. Returning after the first match skips the offerwall check; when no coupon
     * matches, the offerwall rules run instead.
     */
    private fun applyCouponBanner(coupons: CouponModel) {
        coupons.data.coupons?.forEach { coupon ->
            if (coupon.availableCondition?.additional == "unlock_single_banner" &&
                !coupon.code.isNullOrEmpty()
            ) {
                val couponBenefitValue = coupon.reward.let {
                    val benefitValue = coupon.benefitValue
                    if (it == "ticket") {
                        getStringFromRes(R.string.rt_with_coupon_ticket, benefitValue)
                    } else {
                        context?.resources?.getQuantityString(R.plurals.coin, benefitValue, benefitValue).orEmpty()
                    }
                }
                binding.unlockSignUpText.text = getStringFromRes(R.string.rt_unlock_with_coupon, couponBenefitValue)
                binding.unlockSignUpText.replace(
                    couponBenefitValue,
                    textType = TextType.BOLD,
                    colorRes = 2131100480
                )

                // 簡単会員登録画面へクーポンコードを渡して移動
                safeClick(binding.unlockSignUpBtn) {
                    val intent = Intent(activity, AccountActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                            AccountActivity.FRAGMENT_INTENT_KEY to "SIMPLE_SIGNUP",
                            "COUPON_CODE" to coupon.code
                        )
                    )
                    activity.startActivityForResult(intent, 90, null)
                    activity.overridePendingTransition(2130771980, 2130771982)
                    dismiss()
                }
                // Called after the click handler is set up, so a guide that becomes visible is
                // already wired.
                unlockSignupButtonState()
                return
            }
        }

        unlockOfferwallState()
    }

    @Composable
    private fun composeUnlockContent() {
        ProvideComicoThemeLocals(false) {
            this.composeCommentCount()
        }
    }

    @Composable
    private fun composeCommentCount() {
        chapterItem?.let { ci ->
            val commentCount = ci.totalComments
            // The lambda is remembered, keyed on the dialog, the chapter and the view, so
            // recompositions reuse it until one of these changes.
            val onClicked: () -> Unit = remember(this@UnlockDialogView, ci, binding.commentCount) {
                { openCommentScreen(binding.commentCount, ci) }
            }
            CommentCountButton(commentCount) { onClicked() }
        }
    }

    /**
     * Logs the click, then opens the comment screen using the view's context.
     */
    private fun openCommentScreen(view: View, chapterItem: ChapterItem) {
        nclick(NClick.DIALOG_COMMENT, contentItem.id, chapterItem.id, contentType = contentItem.type)
        view.context.navigateToComment(contentItem.type, contentItem.id, chapterItem.id)
    }

    /**
     * Writes a coin price into view using resId as the format string and bolds the price. When
     * originalPrice is higher, for example 10 against a price of 8, the original is placed before
     * the price and struck through; when they are equal, only the price is shown.
     */
    @SuppressLint("StringFormatInvalid")
    fun setCoinButton(
        view: TextView,
        resId: Int,
        price: Int,
        originalPrice: Int,
        coinBackView: TextView? = null,
        coinBackPrice: Int? = null,
        textColorResId: Int = 2131100485
    ) {
        val coinQuantityString = context.resources.getQuantityString(R.plurals.coin, price, price)
        val coinSpan = coinQuantityString.getFormatSupportCount()
        if (originalPrice > price) {
            val coinBaseQuantityString = originalPrice.getFormatSupportCount()
            view.text = context.getString(resId, "$coinBaseQuantityString $coinSpan")
            view.replace(coinBaseQuantityString, textType = TextType.STRIKE_THRU, colorRes = textColorResId)
        } else {
            view.text = context.getString(resId, coinSpan)
        }
        view.replace(coinSpan, textType = TextType.BOLD)

        // The coin-back view is hidden unless coinBackPrice is above 0. A null or zero value
        // leaves it GONE.
        if (coinBackView != null) {
            coinBackView.visibility = View.GONE
            if (coinBackPrice != null && coinBackPrice > 0) {
                coinBackView.visibility = View.VISIBLE
                // The text is reset to empty before add is called, so a previous value is not kept
                // when the view is reused.
                coinBackView.text = ""
                val lastCoinSpan = context.resources.getQuantityString(R.plurals.coin, coinBackPrice, coinBackPrice)
                    .getFormatSupportCount()
                coinBackView.add(
                    context.getString(R.string.rt_coin_back_point, lastCoinSpan)
                )
                coinBackView.replace(lastCoinSpan, textType = TextType.BOLD)
            }
        }
    }
}
