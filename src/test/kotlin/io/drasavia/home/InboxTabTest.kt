package io.drasavia.home

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import io.drasavia.R
import io.drasavia.ScreenTaps
import io.drasavia.core.StoreInfo
import io.drasavia.model.LimitCoinCampaign
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.screens.inbox.ActionRequiredState
import io.drasavia.ui.screens.inbox.AppDriverVideo
import io.drasavia.ui.screens.inbox.ErrorLoadingState
import io.drasavia.ui.screens.inbox.InboxComposeFragment
import io.drasavia.ui.screens.inbox.InboxViewModel
import io.drasavia.ui.screens.popup.ComposePopupActivity
import io.drasavia.utils.openScheme
import kotlinx.coroutines.flow.update
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The Inbox tab's gift and message tabs, through the view model calls its screen makes. */
class InboxTabTest : HomePartTest() {
    /** Main's Inbox tab, and the view model its screen calls. */
    private fun inbox(): InboxViewModel = (showTab(startMain(), "INBOX") as InboxComposeFragment).viewModel

    @Test
    fun giftsAreReceivedOneAtATimeOrAllAtOnce() {
        val main = startMain()
        val inbox = (showTab(main, "INBOX") as InboxComposeFragment).viewModel
        val state = inbox.uiStateFlow
        awaitMain { state.value.giftLoadingState is ActionRequiredState && state.value.gifts.isNotEmpty() }
        assertEquals(listOf("Welcome gift", "Reading ticket", "Watch and get coins"), state.value.gifts.map { it.title })
        val coins = member().totalCoins()

        // The ticket's Receive, the second row's, goes through the button's handler: its click log, then the receive.
        val ticket = state.value.gifts[1]
        var receive: Int? = null
        awaitMain {
            ScreenTaps.draw(main)
            // Only nodes whose sole text is the receive label count. Index 1 is the second such
            // button, the ticket row's. Its id is kept because the labels are alike.
            receive = ScreenTaps.nodes(main).filter { texts(it) == listOf(main.getString(R.string.inbox_gift_receive)) }.getOrNull(1)?.id
            receive != null
        }
        ScreenTaps.tapWhere(main) { it.id == receive }
        awaitMain { state.value.gifts[1].received }
        // Both the event name and the gift's kind and id must appear in a logged message.
        assertTrue(ShadowLog.getLogs().any { "inbox.gift.receive)" in it.msg && "(k=${ticket.distributionType}&id=${ticket.id})" in it.msg })
        assertEquals(1, member().tickets)
        // A ticket needs no reload of the tab afterwards.
        assertEquals(ActionRequiredState(false), state.value.receivedGiftLoadingState)

        // Receive all takes every gift that needs no ad; the reloaded tab keeps the ad gift only.
        inbox.receiveAll()
        awaitMain { state.value.gifts.map { it.title } == listOf("Watch and get coins") }
        // Only the 10 coins of the remaining non-ad gifts are added. The ticket was taken already,
        // and the ad gift is skipped.
        assertEquals(coins + 10, member().totalCoins())
    }

    @Test
    @Config(qualifiers = "h800dp") // the ad gift is listed below the campaign, past a small screen's fold
    fun anAdGiftIsReceivedAfterItsAdAndTheCampaignOpensItsPageAndTheGiftsReloadOnReturn() {
        // The limited-coin campaign as the offerwall gives it at start (its stand-in has none).
        AppPreference.limitCoinCampaign = LimitCoinCampaign("", "Play and get coins", 50)
        AppPreference.overWallLink = "https://offers.example/campaign/7"
        // Built by hand rather than with startMain, so the controller can pause and resume it
        // below.
        val main = Robolectric.buildActivity(MainActivity::class.java, registerGuest()).setup()
        val inbox = (showTab(main.get(), "INBOX") as InboxComposeFragment).viewModel
        val state = inbox.uiStateFlow
        awaitMain { state.value.gifts.size == 3 }
        val coins = member().totalCoins()

        // Watch ad: no ad fills and no house video is stored, so the gift is claimed with the approval's token.
        ScreenTaps.tap(main.get().getString(R.string.inbox_gift_watch_ad))
        // The claimed ad gift adds 3 coins.
        awaitMain { member().totalCoins() == coins + 3 }
        awaitMain { state.value.gifts[2].received }
        // The offerwall's video reward for it opens its popup once and is dropped.
        inbox.uiState.update { it.copy(appDriverVideo = AppDriverVideo(AppPreference.limitCoinCampaign!!, "https://offers.example/video")) }
        assertEquals("app_driver", nextStarted(ComposePopupActivity::class.java).getStringExtra("intentPopupType"))
        awaitMain { state.value.appDriverVideo == null }

        // Get coins opens the campaign's page in the app's web view.
        ScreenTaps.tap(main.get().getString(R.string.inbox_campaign_get_coin))
        assertTrue(nextStarted().extras.toString().contains("offers.example/campaign/7"))
        // Back on the inbox the gifts are asked for again: the ad gift is no longer listed.
        main.pause().resume()
        awaitMain { state.value.gifts.map { it.title } == listOf("Welcome gift", "Reading ticket") }
    }

    @Test
    fun theInboxReadsInPlainWordsAndAGiftsDateInItsColour() {
        val main = startMain()
        showTab(main, "INBOX")
        var shown = emptyList<AnnotatedString>()
        awaitMain {
            ScreenTaps.draw(main)
            // Every text of every node is gathered until the expiry row is drawn.
            shown = ScreenTaps.nodes(main).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            shown.any { it.text == "Expires in 7 days" }
        }
        // The first argument is the failure message, listing every text shown.
        assertTrue(shown.map { it.text }.toString(), shown.map { it.text }.containsAll(listOf("Inbox", "Gifts", "Home", "Daily", "Library")))
        // The welcome gift stays seven days: the plain words, drawn in the grey the markup names.
        val date = shown.first { it.text == "Expires in 7 days" }
        // Exactly one span style is allowed, and its colour must be colorGray9F.
        assertEquals(listOf(Color(main.getColor(R.color.colorGray9F))), date.spanStyles.map { it.item.color })
    }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    @Test
    fun theMessagesTabListsTheMembersMessages() {
        val inbox = inbox()
        inbox.getMessage()
        awaitMain { inbox.uiStateFlow.value.messageLoadingState is ActionRequiredState }
        assertEquals(listOf("Welcome to the app", "Weekend event"), inbox.uiStateFlow.value.messages.map { it.title })
    }

    @Test
    fun aGiftTakenElsewhereShowsTheServersMessageAndStaysInTheList() {
        val inbox = inbox()
        val state = inbox.uiStateFlow
        inbox.getGift()
        awaitMain { state.value.gifts.isNotEmpty() }
        val coin = state.value.gifts[0]
        // Received meanwhile on another device: the server refuses the second receive.
        member().gifts[0].addProperty("received", true)
        inbox.receiveGift(coin.distributionType, coin.id)
        awaitMain { state.value.receivedGiftLoadingState is ErrorLoadingState }
        assertEquals("This gift was already received.", (state.value.receivedGiftLoadingState as ErrorLoadingState).errorMessage)
        assertEquals(false, state.value.gifts[0].received)
    }

    @Test
    fun aLinkToTheMessagesTabOpensItWhileAnUppercaseTypeKeepsTheLastTab() {
        val main = startMain()
        val fragments = main.supportFragmentManager
        fun openLink(link: String) {
            val before = fragments.findFragmentById(R.id.fragmentFrame)
            main.openScheme("${StoreInfo.getInstance().prefixScheme}://$link")
            // Waits for a new InboxComposeFragment, not the one shown before, so each link must
            // replace the tab.
            awaitMain { fragments.findFragmentById(R.id.fragmentFrame).let { it is InboxComposeFragment && it !== before } }
        }
        // Starting from 0 makes the message link's change to 1 visible. The uppercase gift type
        // then leaves it at 1.
        AppPreference.selectedInboxTabIndex = 0
        openLink("inbox/message")
        assertEquals(1, AppPreference.selectedInboxTabIndex)
        openLink("inbox/GIFT")
        assertEquals(1, AppPreference.selectedInboxTabIndex)
    }
}
