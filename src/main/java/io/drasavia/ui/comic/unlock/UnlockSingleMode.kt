/*
 * Builds and drives the single-chapter unlock dialog. unlockSingleMode reads the chapter's sales
 * config and the user's inventory to decide which rental, ad, coin, period-free and trial buttons
 * appear. unlockSingleView then styles each visible button and binds its click. Clicks lead to
 * server rental or unlock calls, a rewarded ad, coin purchase screens, sign-in or tooltips, and
 * successful opens end in startComicViewer. useCoin fetches a coin token before posting a coin
 * rental or purchase. State is shared through rootView (chapter, content, inventory, binding) and
 * through the global loading timer and tooltip popup, which several clicks clear first.
 * unlockSingleView reads back the visibilities set by unlockSingleMode, so it must run after them.
 */
package io.drasavia.ui.comic.unlock

import io.drasavia.R
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.RemoteConfigSet
import io.drasavia.analysis.appsFlyerOpenContentViewEvent
import io.drasavia.analysis.faceBookRewardEventLog
import io.drasavia.analysis.ga4ReadStartEvent
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.event.EventBus as EventNotifier
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.library.extensions.getToColorFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.getVisible
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColor
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.trace
import io.drasavia.model.ContentUnitType
import io.drasavia.model.item.ChapterItem
import io.drasavia.network.Api
import io.drasavia.network.base.ERROR
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.notification.LocalPushReceive
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.comic.ad.RewardAdManager
import io.drasavia.ui.component.BubblePopup.BubbleType
import io.drasavia.ui.component.BubblePopupConfig
import io.drasavia.ui.component.PopupHolder as BubbleTooltip
import io.drasavia.ui.component.ConfirmDialogBuilder
import io.drasavia.ui.component.BubbleHelper as LoadingDialog
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.puchasecoin.PurchaseCoinListFragment
import io.drasavia.ui.player.download.startAdDownloadOrPlayForComposeView as downloadAdVideo
import io.drasavia.ui.player.video.AdSite
import io.drasavia.ui.player.video.ComposeVideoPlayerActivity
import io.drasavia.ui.screens.popup.swipe.firstticket.SwipePopupActivity
import io.drasavia.utils.getContext as getDrasaviaContext
import io.drasavia.utils.notificationBar
import io.drasavia.utils.getQuantityTime
import io.drasavia.utils.openViewer
import java.lang.ref.WeakReference

/**
 * Every method reads the chapter, content, inventory and view binding from rootView, so
 * rootView.chapterItem must be set before use. Most methods return early when it is null;
 * startComicViewer skips only the viewer launch.
 */
class UnlockSingleMode(private val rootView: UnlockDialogView, private val showPeriodFreeBtn:Boolean = false) {
  companion object {
    /**
     * The trial button's click: logs it, clears a pending loading timer and any open tooltip, and
     * opens the chapter in trial mode; the dialog stays open.
     */
    @JvmStatic
    fun onTrialClick(mode: UnlockSingleMode, view: android.widget.RelativeLayout) {
      val rootView = mode.rootView
      // Without a chapter there is nothing to open, so the click is dropped before anything is
      // logged.
      val chapterItem = rootView.chapterItem ?: return
      nclick(NClick.DIALOG_TRIAL, rootView.contentItem.id, chapterItem.id, null, rootView.contentItem.type)
      // The cleanup is wrapped in try so that a failure while cancelling the timer or dismissing
      // the popup still lets the viewer open below.
      try {
        LoadingDialog.timer?.let {
          it.cancel()
          LoadingDialog.timer = null
        }
        if (BubbleTooltip.popupWindow?.isShowing == true) {
          BubbleTooltip.popupWindow?.dismiss()
        }
        BubbleTooltip.popupWindow = null
      } catch (e: Exception) {
        e.printStackTrace()
      }
      // false selects trial mode. startComicViewer then opens freeChapterId when it is set,
      // otherwise the chapter id, and does not dismiss.
      mode.startComicViewer(false)
    }
  }

  fun getRootView(): UnlockDialogView = rootView
  /**
   * The period-free decision in unlockSingleMode reads showPeriodFreeBtn from rootView, not this
   * constructor flag.
   */
  fun getShowPeriodFreeBtn(): Boolean = showPeriodFreeBtn

  /**
   * Hides both unlock-all views on every call, whether the chapter list is null, empty or loaded.
   */
  fun checkUnlockAll(chapterItems: List<ChapterItem>?) {
    rootView.binding.unlockedTopLayout.setVisible(false)
    rootView.binding.unlockedBtnAll.setVisible(false)
  }

  @SuppressLint("ResourceAsColor")
  fun unlockSingleMode() {
    val chapterItem = rootView.chapterItem ?: return
    // Each host picks its own log key, converted for the content type: ContentActivity,
    // EmptyActivity, and any other activity (the chapter screen).
    if (rootView.activity is ContentActivity) {
      lcs(LCS.CONTENT_TYPE_UNLOCK_SINGLE.contentTypeLcs(rootView.contentItem.type), rootView.contentItem.id, chapterItem.id, rootView.contentItem.chapterUnit)
    } else if (rootView.activity is EmptyActivity) {
      lcs(LCS.CONTENT_TYPE_LIST_UNLOCK_SINGLE.contentTypeLcs(rootView.contentItem.type), rootView.contentItem.id, chapterItem.id, rootView.contentItem.chapterUnit)
    } else {
      lcs(LCS.CONTENT_TYPE_CHAPTER_UNLOCK_SINGLE.contentTypeLcs(rootView.contentItem.type), rootView.contentItem.id, chapterItem.id, rootView.contentItem.chapterUnit)
    }
    // Missing chapters are fetched in the background, and the rest of this method does not wait
    // for them. The result comes from the episode or volume branch according to chapterUnit.
    if (rootView.contentItem.chapters.isNullOrEmpty()) {
      Api.service.getContent(rootView.contentItem.type, rootView.contentItem.id).send(onSuccess = {
        rootView.contentItem.chapters = if (rootView.contentItem.chapterUnit == ContentUnitType.episodes.code) {
          it.data.episode?.content?.chapters
        } else {
          it.data.volume?.content?.chapters
        }
        checkUnlockAll(rootView.contentItem.chapters)
      })
    }

    // This runs synchronously as well, so the unlock-all views are hidden even when the fetch is
    // skipped or fails.
    checkUnlockAll(rootView.contentItem.chapters)

    // トライアルボタンの表示状態反映
    rootView.binding.unlockedBtnTrial.setVisible(chapterItem.hasTrial ?: false)
    // Same steps as onTrialClick: log the click, clear the loading timer and tooltip, then open in
    // trial mode without dismissing.
    rootView.binding.unlockedBtnTrial.safeClick {
      nclick(NClick.DIALOG_TRIAL, rootView.contentItem.id, chapterItem.id, null, rootView.contentItem.type)
      try {
        LoadingDialog.timer?.let {
          it.cancel()
          LoadingDialog.timer = null
        }
        if (BubbleTooltip.popupWindow?.isShowing == true) {
          BubbleTooltip.popupWindow?.dismiss()
        }
        BubbleTooltip.popupWindow = null
      } catch (e: Exception) {
        e.printStackTrace()
      }
      startComicViewer(false)
    }

    // 無料レンタルボタンの状態判定
    var freeBtnState = ViewState.gone
    var adBtnState = ViewState.gone
    // Without a sales config the remaining rentable time is 0, which later rules out the rental
    // notice.
    var freeRemained = chapterItem.salesConfig?.rentableRemained ?: 0L
    val rentAllowedWith = chapterItem.salesConfig?.rentAllowedWith
    val purchaseAllowedWith = chapterItem.salesConfig?.purchaseAllowedWith

    // ゲージ
    val gaugeAllowed = ChapterItem.SalesType.gauge.check(rentAllowedWith)
    // A null inventory or null gauge amount counts as 0, meaning no gauge.
    val hasGauge = (rootView.inventory?.readForFree?.amount ?: 0) > 0
    // Example: rent allows the gauge and the readForFree amount is 3, so the state becomes
    // rentalGauge. The ticket step below is then skipped, even if tickets are held.
    if (gaugeAllowed && hasGauge) {
      freeBtnState = ViewState.rentalGauge
    }

    // チケット
    var availableForTicket = ChapterItem.SalesType.ticket.check(rentAllowedWith)
    val hasTicket = (rootView.inventory?.countOfTickets ?: 0) > 0
    // Tickets fill the free button only when the gauge did not.
    if (freeBtnState == ViewState.gone && availableForTicket && hasTicket) {
      freeBtnState = ViewState.rentalTicket
    }

    // 広告
    val availableForAd =
      gaugeAllowed && !hasGauge && (rootView.inventory?.rentWithAdvertisement?.amount ?: 0) > 0
    // Ad rental needs the gauge route allowed but empty, plus a positive ad allowance. Example:
    // gauge amount 0 and ad amount 2 give rentalAd while the free button stays gone.
    if(availableForAd) adBtnState = ViewState.rentalAd
    // サブスク
    val availableForSubscribe = rootView.contentItem.inventory.rentWithSubscribe
    // Subscription is the last resort for the free button. It needs the flag true, no gauge or
    // ticket chosen, no ad offered, and the chapter rentable by gauge or ticket. The elvis binds
    // tighter than &&, so a null flag counts as false.
    if (availableForSubscribe ?: false && freeBtnState == ViewState.gone && availableForAd == false && (gaugeAllowed || availableForTicket)) {
      freeBtnState = ViewState.rentalSubscribe
    }
    // コイン
    val availableForCoin = ChapterItem.SalesType.coin.check(rentAllowedWith)
    val availablePurchaseForCoin = ChapterItem.SalesType.coin.check(purchaseAllowedWith)
    // Coin rental and coin purchase are decided independently from rentAllowedWith and
    // purchaseAllowedWith, so both buttons can show together.
    val coinBtnState = if (availableForCoin) ViewState.rentalCoin else ViewState.gone
    var coinBuyBtnState = if (availablePurchaseForCoin) ViewState.puchaseCoin else ViewState.gone

    // The flag comes from rootView, not from this class's own showPeriodFreeBtn.
    val freePeriodBtnState = if (rootView.showPeriodFreeBtn) ViewState.rentalPeriod else ViewState.gone
    // The remote test group can hide the purchase button. Groups C and D hide it next to a gauge
    // rental, B hides it next to a gauge or ticket rental, and any other group keeps it.
    if (availablePurchaseForCoin) {
      when (RemoteConfigSet.unlockDialogTestGroup) {
        "C", "D" -> {
          if (freeBtnState == ViewState.rentalGauge) {
            coinBuyBtnState = ViewState.gone
          }
        }
        "B" -> {
          if (freeBtnState == ViewState.rentalGauge || freeBtnState == ViewState.rentalTicket) {
            coinBuyBtnState = ViewState.gone
          }
        }
      }
    }
    // Shows the ticket count when ticket rental is allowed, otherwise a fixed resource string
    // after the colon.
    if (availableForTicket) {
      rootView.binding.unlockedTicket.text = ": ${rootView.inventory?.countOfTickets}"
      rootView.binding.unlockedTicket.setColor(getToColorFromRes(2131099825))
    } else {
      rootView.binding.unlockedTicket.text = ": ${getToStringFromRes(2131952993)}"
      rootView.binding.unlockedTicket.setColor(getToColorFromRes(2131099825))
    }

    // When nothing is offered, the ad slot becomes an info button. It is gaugeNotice if the gauge
    // route is allowed, else rentalNotice if rentable time remains; otherwise both slots stay
    // hidden.
    if (freeBtnState == ViewState.gone && adBtnState == ViewState.gone) {
      if (gaugeAllowed) {
        adBtnState = ViewState.gaugeNotice
      } else if (freeRemained > 0L) {
        adBtnState = ViewState.rentalNotice
      }
    }
    // unlockSingleView reads these visibilities back with getVisible to decide which buttons to
    // wire, so they must be set first.
    rootView.binding.unlockedBtnRentalAd.setVisible(adBtnState != ViewState.gone)
    rootView.binding.unlockedBtnRentalFree.setVisible(freeBtnState != ViewState.gone)
    rootView.binding.unlockedBtnRentalCoin.setVisible(coinBtnState != ViewState.gone)
    rootView.binding.unlockedBtnPurchaseLayout.setVisible(coinBuyBtnState != ViewState.gone)
    rootView.binding.unlockedBtnRentalPeriodFree.setVisible(freePeriodBtnState != ViewState.gone)
    val testGroup = RemoteConfigSet.unlockDialogTestGroup
    // Only groups D and E can trigger the reward-event check below.
    val hasDiscount = testGroup == "D" || testGroup == "E"
    // Ticket rental allowed but neither gauge nor tickets left
    val isShowEventBtn = if (hasDiscount) {
      // True when tickets are allowed but the user holds neither gauge nor tickets.
      availableForTicket && !hasGauge && !hasTicket
    } else {
      false
    }
    // A targeted user gets the swipe popup (request code 999), and the buttons are rewired with
    // the ad slot as gaugeNotice and the free button hidden. A non-target answer or any error
    // wires the buttons with the states computed above.
    if (isShowEventBtn) {
      Api.service.getRewardEventTargetUser().sendWithMessage(onSuccess = {
        if (it.data.targetUser == true) {
          val activity = rootView.activity
          val intent = Intent(activity, SwipePopupActivity::class.java)
          intent.putExtras(bundleOf())
          if (activity != null) {
            activity.startActivityForResult(intent, 999, null)
            activity.overridePendingTransition(2130771980, 2130771982)
          }
          // Both states are vars so this callback can overwrite them. The visibilities are
          // re-applied because unlockSingleView reads them rather than the states.
          adBtnState = ViewState.gaugeNotice
          freeBtnState = ViewState.gone
          rootView.binding.unlockedBtnRentalAd.setVisible(adBtnState != ViewState.gone)
          rootView.binding.unlockedBtnRentalFree.setVisible(freeBtnState != ViewState.gone)
          unlockSingleView(freeBtnState, adBtnState, freeRemained, availableForTicket)
        } else {
          unlockSingleView(freeBtnState, adBtnState, freeRemained, availableForTicket)
        }
      }, onError = { _, _, _ ->
        unlockSingleView(freeBtnState, adBtnState, freeRemained, availableForTicket)
      })
    } else {
      unlockSingleView(freeBtnState, adBtnState, freeRemained, availableForTicket)
    }
  }

  /**
   * Wires each button left visible by unlockSingleMode. The parameters carry the chosen free and
   * ad states, the remaining rentable time for the notice text, and whether tickets are allowed,
   * which selects the gauge-notice tooltip wording.
   */
  fun unlockSingleView(btnRentalFree: ViewState, btnRentalAd: ViewState, rentableRemained: Long, enableRentalTicket: Boolean) {
    val chapterItem = rootView.chapterItem ?: return

    // The purchase label shows price, original price and the coin-back amount from the sales
    // config. Without a sales config only the background is set.
    if (rootView.binding.unlockedBtnPurchaseLayout.getVisible()) {
      rootView.binding.unlockedBtnPurchaseLayout.setBackgroundResource(2131231735)
      chapterItem.salesConfig?.let {
        rootView.setCoinButton(
          rootView.binding.unlockedBtnPurchase,
          2131953147,
          it.price,
          it.originalPrice,
          coinBackView = rootView.binding.unlockedBtnCoinback,
          coinBackPrice = it.coinBackPrice
        )
      }
      // Checks run in a fixed order. Guest users go to sign-in (request code 90), aborted chapters
      // get a toast, and a short balance opens the coin purchase list. Only after all three is the
      // coin spent, behind a confirm dialog when the store asks for one.
      rootView.binding.unlockedBtnPurchaseLayout.safeClick {
        nclick(NClick.DIALOG_UNLOCK, rootView.contentItem.id, chapterItem.id, null, rootView.contentItem.type)
        try {
          LoadingDialog.timer?.let {
            it.cancel()
            LoadingDialog.timer = null
          }
          if (BubbleTooltip.popupWindow?.isShowing == true) {
            BubbleTooltip.popupWindow?.dismiss()
          }
          BubbleTooltip.popupWindow = null
        } catch (e: Exception) {
          e.printStackTrace()
        }
        if (UserPreference.isGuest) {
          val activity = rootView.activity
          val intent = Intent(activity, AccountActivity::class.java)
          intent.putExtras(
            bundleOf(
              AccountActivity.FRAGMENT_INTENT_KEY to "SIGNIN",
              AccountActivity.IS_SHOW_WARRING_POPUP to true
            )
          )
          if (activity != null) {
            activity.startActivityForResult(intent, 90, null)
            activity.overridePendingTransition(2130771980, 2130771982)
          }
        } else if (chapterItem.aborted ?: false) {
          rootView.context.showToast(rootView.context.resources.getString(2131951798))
        } else if ((rootView.inventory?.countOfCoins ?: 0) < chapterItem.salesConfig.price) {
          val bundle = Bundle()
          bundle.putString("FRAGMENT", PurchaseCoinListFragment::class.java.canonicalName)
          val reference = WeakReference(rootView.getDrasaviaContext())
          val intent = Intent(reference.get(), EmptyActivity::class.java)
          intent.putExtras(bundle)
          // NEW_TASK is needed because the context from getDrasaviaContext may not be an Activity.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          reference.get()?.startActivity(intent)
        } else if (StoreInfo.instance.isCoinUseCheck) {
          val price = chapterItem.salesConfig?.price
          // The price, or 0 when missing, picks the plural form and is also the value formatted
          // into it.
          val quantity = rootView.context.resources.getQuantityString(2131820549, price ?: 0, price)
          // Only the left button is bound, and it calls useCoin(false) for a purchase. The link
          // row points to a webview path built from the store scheme and
          // Config.specialCommercialTransaction.
          ConfirmDialogBuilder(rootView.context, false).set(
            message = rootView.context.getString(2131951898, quantity),
            positive = getToStringFromRes(2131952684),
            negative = getToStringFromRes(2131951789),
            leftClick = { useCoin(false) },
            transitionLink = getToStringFromRes(2131951899) to
              StoreInfo.instance.prefixScheme + "://webview/" + Config.specialCommercialTransaction
          ).show()
        } else {
          useCoin(false)
        }
      }
    }

    // Same flow as the purchase button, but it compares and spends rentalPrice and calls
    // useCoin(true). No click is logged.
    if (rootView.binding.unlockedBtnRentalCoin.getVisible()) {
      chapterItem.salesConfig?.let {
        rootView.setCoinButton( rootView.binding.unlockedBtnRentalCoin, 2131952828, it.rentalPrice, it.originalRentalPrice, textColorResId = 2131100431)
      }
      rootView.binding.unlockedBtnRentalCoin.safeClick {
        try {
          LoadingDialog.timer?.let {
            it.cancel()
            LoadingDialog.timer = null
          }
          if (BubbleTooltip.popupWindow?.isShowing == true) {
            BubbleTooltip.popupWindow?.dismiss()
          }
          BubbleTooltip.popupWindow = null
        } catch (e: Exception) {
          e.printStackTrace()
        }
        if (UserPreference.isGuest) {
          val activity = rootView.activity
          val intent = Intent(activity, AccountActivity::class.java)
          intent.putExtras(
            bundleOf(
              AccountActivity.FRAGMENT_INTENT_KEY to "SIGNIN",
              AccountActivity.IS_SHOW_WARRING_POPUP to true
            )
          )
          if (activity != null) {
            activity.startActivityForResult(intent, 90, null)
            activity.overridePendingTransition(2130771980, 2130771982)
          }
        } else if (chapterItem.aborted ?: false) {
          rootView.context.showToast(rootView.context.resources.getString(2131951798))
        } else if ((rootView.inventory?.countOfCoins ?: 0) < chapterItem.salesConfig.rentalPrice) {
          val bundle = Bundle()
          bundle.putString("FRAGMENT", PurchaseCoinListFragment::class.java.canonicalName)
          val reference = WeakReference(rootView.getDrasaviaContext())
          val intent = Intent(reference.get(), EmptyActivity::class.java)
          intent.putExtras(bundle)
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          reference.get()?.startActivity(intent)
        } else if (StoreInfo.instance.isCoinUseCheck) {
          val quantity = rootView.context.resources.getQuantityString(
            2131820549,
            chapterItem.salesConfig.rentalPrice,
            chapterItem.salesConfig.rentalPrice
          )
          ConfirmDialogBuilder(rootView.context, false).set(
            message = rootView.context.getString(2131951898, quantity),
            positive = getToStringFromRes(2131952684),
            negative = getToStringFromRes(2131951789),
            leftClick = { useCoin(true) },
            transitionLink = getToStringFromRes(2131951899) to
              StoreInfo.instance.prefixScheme + "://webview/" + Config.specialCommercialTransaction
          ).show()
        } else {
          useCoin(true)
        }
      }
    }

    // Showing the period-free button hides the trial button. Its click opens the chapter as a
    // product, which also dismisses the dialog.
    if (rootView.binding.unlockedBtnRentalPeriodFree.getVisible()) {
      rootView.binding.unlockedBtnRentalPeriodFreeText.text = "無料で読む（期間限定）"
      rootView.binding.unlockedBtnTrial.setVisible(false)
      rootView.binding.unlockedBtnRentalPeriodFree.safeClick {
        try {
          LoadingDialog.timer?.let {
            it.cancel()
            LoadingDialog.timer = null
          }
          if (BubbleTooltip.popupWindow?.isShowing == true) {
            BubbleTooltip.popupWindow?.dismiss()
          }
          BubbleTooltip.popupWindow = null
        } catch (e: Exception) {
          e.printStackTrace()
        }
        startComicViewer()
      }
    }

    // 無料レンタルボタンのカラー設定
    if (rootView.binding.unlockedBtnRentalFree.getVisible()) {
      // The subscription state gets its own background, text colour and label; gauge and ticket
      // share the style set in the else branch.
      if (btnRentalFree == ViewState.rentalSubscribe) {
        rootView.binding.unlockedBtnRentalFree.setBackgroundResource(2131231714)
        rootView.binding.unlockedBtnRentalFreeText.setTextColor(getToColorFromRes(2131099822))
        rootView.binding.unlockedBtnRentalFreeText.text = getToStringFromRes(2131952790)
        // On success the viewer opens, a local push is scheduled from the content's
        // recoverInterval (0 when absent) and analytics are sent. A RELOAD error asks the calling
        // screen to reload, then dismisses and hides the loader; any other error only dismisses.
        rootView.binding.unlockedBtnRentalFree.safeClick {
          nclick(NClick.DIALOG_RENTAL, rootView.contentItem.id, chapterItem.id, "S", rootView.contentItem.type)
          Api.service.postChapterWithSubscribe(rootView.contentItem.type, rootView.contentItem.id, chapterItem.id).sendWithMessage(onSuccess = {
            startComicViewer()
            val localPushReceive = LocalPushReceive()
            localPushReceive.registerLocalPush(
              rootView.contentItem.id,
              rootView.contentItem.rentalConfig.recoverInterval ?: 0L,
              rootView.contentItem.name
            )
            appsFlyerOpenContentViewEvent(rootView.contentItem.id, chapterItem.id, "S", rootView.contentItem.type)
            ga4ReadStartEvent(rootView.contentItem.type, rootView.contentItem.id, chapterItem.id, "subscribe")
          }, onError = { _, errorCode, _ ->
            if (ERROR.RELOAD.code == errorCode) {
              when (rootView.callFrom) {
                CallFrom.CONTENT_HOME -> EventNotifier.sendEvent("OnContentHomeReload")
                CallFrom.CONTENT_LIST -> EventNotifier.sendEvent("OnContentListReload")
                else -> {}
              }
              rootView.dismiss()
              LoadingDialog.hide()
            } else {
              rootView.dismiss()
            }
          })
        }
      } else {
        rootView.binding.unlockedBtnRentalFree.setBackgroundResource(2131231696)
        rootView.binding.unlockedBtnRentalFreeText.setTextColor(getToColorFromRes(2131100480))
        if(btnRentalFree == ViewState.rentalGauge){
          rootView.binding.unlockedBtnRentalFreeText.text = getToStringFromRes(2131952776)
          // The open-content event is sent as soon as the request is issued, not after success. A
          // RELOAD error only hides the loader and leaves the dialog open.
          rootView.binding.unlockedBtnRentalFree.safeClick {
            nclick(NClick.DIALOG_RENTAL, rootView.contentItem.id, chapterItem.id, "F", rootView.contentItem.type)
            Api.service.postChapterForFree(rootView.contentItem.type, rootView.contentItem.id, chapterItem.id).sendWithMessage(onSuccess = {
              startComicViewer()
              val localPushReceive = LocalPushReceive()
              localPushReceive.registerLocalPush(
                rootView.contentItem.id,
                rootView.contentItem.rentalConfig.recoverInterval ?: 0L,
                rootView.contentItem.name
              )
              ga4ReadStartEvent(rootView.contentItem.type, rootView.contentItem.id, chapterItem.id, "gauge")
            }, onError = { _, errorCode, _ ->
              if (ERROR.RELOAD.code == errorCode) {
                LoadingDialog.hide()
              }
            })
            appsFlyerOpenContentViewEvent(rootView.contentItem.id, chapterItem.id, "G", rootView.contentItem.type)
          }
        }else if(btnRentalFree == ViewState.rentalTicket){
          rootView.binding.unlockedBtnRentalFreeText.text = getToStringFromRes(2131952791)
          // Only a success handler is passed. On success the viewer opens and analytics are sent,
          // and unlike the gauge and subscription paths no local push is scheduled.
          rootView.binding.unlockedBtnRentalFree.safeClick {
            nclick(NClick.DIALOG_RENTAL, rootView.contentItem.id, chapterItem.id, "T", rootView.contentItem.type)
            val token = Api.service.postChapterWithTicket(rootView.contentItem.type, rootView.contentItem.id, chapterItem.id)
            token.send(onSuccess = {
              startComicViewer()
              appsFlyerOpenContentViewEvent(rootView.contentItem.id, chapterItem.id, "T", rootView.contentItem.type)
              ga4ReadStartEvent(rootView.contentItem.type, rootView.contentItem.id, chapterItem.id, "ticket")
            })
          }
        }
      }
    }

    // ゲージ回復広告再生ボタンのカラー設定
    if (rootView.binding.unlockedBtnRentalAd.getVisible()) {
      if (btnRentalAd == ViewState.rentalAd) {
        rootView.binding.unlockedBtnRentalAd.setBackgroundResource(2131231715)
        rootView.binding.unlockedBtnRentalAdText.setTextColor(getToColorFromRes(2131099825))
        rootView.binding.unlockedBtnRentalAdText.text = getToStringFromRes(2131952789)
        rootView.binding.unlockedBtnRentalAd.safeClick {
          rootView.stateTrasition(UnlockDialogView.State.None)
          nclick(NClick.DIALOG_RENTAL, rootView.contentItem.id, chapterItem.id, "A", rootView.contentItem.type)
          // After the server accepts the ad rental, a rewarded ad is shown. If it fails, an ad
          // video is downloaded and played in ComposeVideoPlayerActivity, with the content and
          // chapter ids passed as strings. Only onCompleted hides the loader, opens the viewer and
          // schedules the local push.
          Api.service.postChapterForAd(rootView.contentItem.type, rootView.contentItem.id, chapterItem.id).sendWithMessage(onSuccess = {
            RewardAdManager.instance.showAd(
              rootView.contentItem.id,
              chapterItem.id,
              rootView.contentItem.type,
              onRewarded = {
                trace("#### UNLOCK rewardedAd Rewarded Rental\u3000rewardListener")
              },
              onFailed = {
                downloadAdVideo(AdSite.AdRental, rootView.contentItem.id, {}) { adEntity, adSite ->
                  val context = WeakReference(rootView.getDrasaviaContext()).get()
                  // The player launch is skipped when no context is available.
                  if (context != null) {
                    val intent = Intent(context, ComposeVideoPlayerActivity::class.java)
                    intent.putExtras(
                      bundleOf(
                        "key_ad_state" to adEntity,
                        "key_ad_site" to adSite,
                        "key_content_type" to rootView.contentItem.type,
                        "key_content_id" to rootView.contentItem.id.toString(),
                        "key_chapter_id" to chapterItem.id.toString()
                      )
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                  }
                }
              },
              onCompleted = {
                LoadingDialog.hide()
                trace("#### UNLOCK rewardedAd Rewarded Rental\u3000startComicViewer")
                startComicViewer()
                val localPushReceive = LocalPushReceive()
                localPushReceive.registerLocalPush(
                  rootView.contentItem.id,
                  rootView.contentItem.rentalConfig.recoverInterval ?: 0L,
                  rootView.contentItem.name
                )
                faceBookRewardEventLog(rootView.context, rootView.contentItem.id, chapterItem.id)
                ga4ReadStartEvent(rootView.contentItem.type, rootView.contentItem.id, chapterItem.id, "ad")
              }
            )
            appsFlyerOpenContentViewEvent(rootView.contentItem.id, chapterItem.id, "AD", rootView.contentItem.type)
          }, onError = { _, errorCode, _ ->
            if (ERROR.RELOAD.code == errorCode) {
              when (rootView.callFrom) {
                CallFrom.CONTENT_HOME -> EventNotifier.sendEvent("OnContentHomeReload")
                CallFrom.CONTENT_LIST -> EventNotifier.sendEvent("OnContentListReload")
                else -> {}
              }
              rootView.dismiss()
              LoadingDialog.hide()
            }
          })
        }
      } else if (btnRentalAd == ViewState.gaugeNotice) {
        rootView.binding.unlockedBtnRentalAd.setBackgroundResource(2131231716)
        rootView.binding.unlockedBtnRentalAdText.setTextColor(getToColorFromRes(2131099831))
        rootView.binding.unlockedBtnRentalAdText.text = getToStringFromRes(2131951750)
        rootView.binding.unlockedBtnRentalAd.safeClick {
          if (enableRentalTicket) {
            val context = rootView.context
            val config = BubblePopupConfig(context)
            config.type = BubbleType.AVAILABLE_FREE
            config.text = getToStringFromRes(2131951769)
            config.textResId = 2132017652
            config.colorResId = 2131099822
            config.iconResId = 2131230931
            val bubble = BubbleTooltip(context, config)
            val notificationBar = notificationBar
            // The tooltip is not shown while the notification bar is visible.
            if (notificationBar == null || !notificationBar.isShown) {
              bubble.showAt(it)
            }
          } else {
            val context = rootView.context
            val config = BubblePopupConfig(context)
            config.type = BubbleType.AVAILABLE_FREE_GAUGE
            config.text = getToStringFromRes(2131951770)
            config.textResId = 2132017652
            config.colorResId = 2131099822
            config.iconResId = 2131230931
            val bubble = BubbleTooltip(context, config)
            val notificationBar = notificationBar
            if (notificationBar == null || !notificationBar.isShown) {
              bubble.showAt(it)
            }
          }
        }
      } else if (btnRentalAd == ViewState.rentalNotice) {
        // The label and tooltip both use the remaining rentable time. When getQuantityTime returns
        // an empty string, both read as 1 followed by the unit resource.
        rootView.binding.unlockedBtnRentalAd.setBackgroundResource(2131231716)
        rootView.binding.unlockedBtnRentalAdText.setTextColor(getToColorFromRes(2131099831))
        val timeText: CharSequence = rootView.context.getQuantityTime(rentableRemained).let {
          it.ifEmpty {
            "1 ${getToStringFromRes(2131952449)}"
          }
        }
        rootView.binding.unlockedBtnRentalAdText.text =
          rootView.getStringFromRes(2131952822, timeText)
        rootView.binding.unlockedBtnRentalAd.safeClick {
          // This is recomputed on each click from the same rentableRemained, so the tooltip
          // matches the label.
          val quantityTime = rootView.context.getQuantityTime(rentableRemained)
          val message = rootView.getStringFromRes(
            2131951773,
            if (quantityTime.isEmpty()) "1 ${getToStringFromRes(2131952449)}" else quantityTime
          )
          val context = rootView.context
          val config = BubblePopupConfig(context)
          config.type = BubbleType.RENTAL_FREE
          config.text = message
          config.textResId = 2132017652
          config.colorResId = 2131099822
          config.iconResId = 2131230931
          val bubble = BubbleTooltip(context, config)
          val notificationBar = notificationBar
          if (notificationBar == null || !notificationBar.isShown) {
            bubble.showAt(it)
          }
        }
      }
    }
  }

  /**
   * isProductType false opens in trial mode, and unlockedByCoin picks the chapter id. Example:
   * with id 7 and freeChapterId 42, the viewer opens 42 unless unlockedByCoin is true, which opens
   * 7. A null freeChapterId falls back to 7.
   */
  fun startComicViewer(isProductType: Boolean = true, unlockedByCoin: Boolean = false) {
    val chapterItem = rootView.chapterItem
    if (chapterItem != null) {
      val openType = if (isProductType) "product" else "trial"
      val chapterId = if (unlockedByCoin) chapterItem.id else chapterItem.freeChapterId ?: chapterItem.id
      // Inside the viewer, a product open moves the existing viewer to chapterItem.id through
      // goToMove. A trial open launches a new viewer with NEW_TASK.
      if (rootView.activity is ContentViewerActivity) {
        if (isProductType) {
          (rootView.activity as ContentViewerActivity).goToMove(chapterItem.id, openType)
        } else {
          rootView.activity.openViewer(
            rootView.contentItem.type,
            rootView.contentItem.id,
            chapterId,
            isProductType,
            rootView.requestCode_viewer,
            Intent.FLAG_ACTIVITY_NEW_TASK
          )
        }
      } else {
        rootView.activity.openViewer(
          rootView.contentItem.type,
          rootView.contentItem.id,
          chapterId,
          isProductType,
          rootView.requestCode_viewer
        )
      }
    }
    // Product opens dismiss the dialog even when chapterItem is null, while trial opens leave it
    // showing.
    if (isProductType) {
      rootView.dismiss()
    }
  }

  /**
   * Shows the loader, then fetches a coin token, because the unlock call must carry it. It then
   * posts either a coin rental with rentalPrice or a purchase with price and coinBackPrice, each
   * sent as a string.
   */
  fun useCoin(isRental: Boolean = false) {
    val chapterItem = rootView.chapterItem ?: return
    if (isRental) {
      LoadingDialog.show(rootView.activity, 2, 6000L)
      Api.service.getCoinToken().send(onSuccess = {
        Api.service.postChapterWithCoin(
          rootView.contentItem.type,
          rootView.contentItem.id,
          chapterItem.id,
          it.data.transaction.token,
          chapterItem.salesConfig.rentalPrice.toString()
        ).sendWithMessage(onSuccess = {
          startComicViewer()
          appsFlyerOpenContentViewEvent(rootView.contentItem.id, chapterItem.id, "C", rootView.contentItem.type, chapterItem.salesConfig.rentalPrice.toString())
          LoadingDialog.hide()
        }, onError = { _, errorCode, _ ->
          if (ERROR.RELOAD.code == errorCode) {
            // A RELOAD error code tells the calling screen to refresh through the event bus, then
            // closes the dialog and the loader. Other codes are not handled in this callback.
            when (rootView.callFrom) {
              CallFrom.CONTENT_HOME -> EventNotifier.sendEvent("OnContentHomeReload")
              CallFrom.CONTENT_LIST -> EventNotifier.sendEvent("OnContentListReload")
              else -> {}
            }
            rootView.dismiss()
            LoadingDialog.hide()
          }
        })
      })
    } else {
      LoadingDialog.show(rootView.activity, 2, 6000L)
      // A purchase opens the viewer with unlockedByCoin true, so the bought chapter id is used
      // instead of freeChapterId. The rental path above opens with the default chapter choice.
      Api.service.getCoinToken().send(onSuccess = {
        Api.service.postChapterUnlock(
          rootView.contentItem.type,
          rootView.contentItem.id,
          chapterItem.id,
          it.data.transaction.token,
          chapterItem.salesConfig.price.toString(),
          chapterItem.salesConfig.coinBackPrice.toString()
        ).sendWithMessage(onSuccess = {
          startComicViewer(unlockedByCoin = true)
          appsFlyerOpenContentViewEvent(rootView.contentItem.id, chapterItem.id, "P", rootView.contentItem.type, chapterItem.salesConfig.rentalPrice.toString())
          ga4ReadStartEvent(rootView.contentItem.type, rootView.contentItem.id, chapterItem.id, "unlocked")
          LoadingDialog.hide()
        }, onError = { _, errorCode, _ ->
          if (ERROR.RELOAD.code == errorCode) {
            when (rootView.callFrom) {
              CallFrom.CONTENT_HOME -> EventNotifier.sendEvent("OnContentHomeReload")
              CallFrom.CONTENT_LIST -> EventNotifier.sendEvent("OnContentListReload")
              else -> {}
            }
            rootView.dismiss()
            LoadingDialog.hide()
          }
        })
      })
    }
  }

  /**
   * States for the dialog buttons. gone hides a button; the rental and puchaseCoin states make it
   * act; the two notice states turn the ad slot into an info button that shows a tooltip.
   */
  enum class ViewState {
    rentalGauge,
    rentalTicket,
    rentalSubscribe,
    rentalAd,
    rentalCoin,
    puchaseCoin,
    gaugeNotice,
    rentalNotice,
    rentalPeriod,
    gone
  }
}
