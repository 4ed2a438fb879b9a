package io.drasavia.ui.main.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.activity.ErrorUiState
import app.compose.activity.LoadingUiState
import app.compose.activity.SuccessUiState
import io.drasavia.R
import io.drasavia.core.CategoriesCoin
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.model.ProfileData
import io.drasavia.model.ProfileModel
import io.drasavia.network.Api
import io.drasavia.network.sendIgnoreErrorMessage
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.main.account.coinhistory.CoinHistoryFragment
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.puchasecoin.PurchaseCoinListFragment
import io.drasavia.ui.main.account.setting.SettingsFragment
import io.drasavia.ui.main.account.viewmodel.ProfileViewModel
import io.drasavia.utils.newFragment
import io.drasavia.utils.openScheme

/**
 * The Account tab: the profile card (sign-in button for guests), the member's coins, the rental
 * tickets and the menu links. The profile is loaded again each time the tab resumes.
 */
@Composable
fun ComposeAccountView(viewModel: ProfileViewModel = viewModel()) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner and the view model, so a new owner registers a new observer. onDispose
    // removes it so the old owner stops calling in.
    DisposableEffect(lifecycleOwner, viewModel) {
        val observer = LifecycleEventObserver { _, event -> viewModel.onLifecycleEvent(event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // The light theme is always used here, whatever the system setting.
    DrasaviaTheme(false) {
        Scaffold(
            containerColor = colorResource(id = R.color.surface_100),
        ) { padding ->
            viewModel.mainAccountContent(padding)
        }
    }
}

/** Loads the profile whenever the screen comes back to the front. */
fun ProfileViewModel.onLifecycleEvent(event: Lifecycle.Event) {
    // Adding the observer to a lifecycle that is already resumed delivers ON_RESUME at once, so
    // this also makes the first load.
    if (event == Lifecycle.Event.ON_RESUME) {
        getProfileData()
    }
}

/**
 * Draws the page for currentUiState. Loading shows only a 1 dp spacer, so the page stays blank
 * until data or an error arrives.
 */
@Composable
fun ProfileViewModel.mainAccountContent(padding: PaddingValues) {
    val context = LocalContext.current
    // Back from sign-in: tell the server the app is in front again, then reload the profile.
    val signInLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        sendAppForegrounded(result)
        // The profile is reloaded whatever the result code, even when sendAppForegrounded sends
        // nothing.
        getProfileData()
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
    ) {
        when (val state = currentUiState) {
            is LoadingUiState -> Spacer(modifier = Modifier.height(1.dp))
            is ErrorUiState -> {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(text = state.message)
                    Spacer(modifier = Modifier.height(12.dp))
                    // Retry just asks for the profile again. The next state replaces this error
                    // block.
                    OutlinedButton(onClick = { getProfileData() }) {
                        Text(text = stringResource(id = R.string.pullRefresh))
                    }
                }
            }
            is SuccessUiState -> {
                // The profile is null when data is not a ProfileModel or carries no data. The
                // card, coins and tickets are then skipped, but the menu below still shows.
                val profileData = (state.data as? ProfileModel)?.data
                if (profileData != null) {
                    ProfileCard(profileData,
                        onSignInClick = {
                            signInLauncher.launch(Intent(context, AccountActivity::class.java).apply {
                                putExtras(bundleOf(AccountActivity.FRAGMENT_INTENT_KEY to "SIGNIN"))
                            })
                        },
                        onProfileClick = { openAccountMenuLink(context) })
                    HorizontalDivider(color = colorResource(id = R.color.gray_cccccc))
                    Spacer(modifier = Modifier.height(16.dp))
                    // The same coin object feeds CoinDetails and is passed on to the coin history
                    // page.
                    val coin = profileData.profile.inventory.coin
                    CoinDetails(
                        coinItem = coin,
                        onClickTotalCoins = { openCoinSales(context) },
                        onClickWithinDeadlineCoins = { openCoinHistory(context, profileData, CategoriesCoin.DEADLINE) },
                        modifier = Modifier.padding(horizontal = 20.dp)
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The ticket row opens a page only when a ticket page path is configured.
                    RentalTicketRow(profileData.profile.inventory.ticket.amount) { openRentalTicketPage(context) }
                    HorizontalDivider(color = colorResource(id = R.color.gray_cccccc))
                }
                AccountMenu(context, profileData)
            }
        }
    }
}

/**
 * Shows the nickname, plus the email only for members who have a non-empty one.
 */
@Composable
private fun ProfileCard(profileData: ProfileData, onSignInClick: () -> Unit, onProfileClick: () -> Unit) {
    val profile = profileData.profile
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onProfileClick)
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.default_avatar),
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(text = profile.nickname, fontWeight = FontWeight.Bold, fontSize = 16.sp)
            if (!profile.guest && !profile.email.isNullOrEmpty()) {
                Text(text = profile.email.orEmpty(), fontSize = 13.sp)
            }
        }
        // Guests get a sign-in button; members open their account page from the whole row.
        if (profile.guest) {
            OutlinedButton(onClick = onSignInClick) {
                Text(text = stringResource(id = R.string.my_account_login))
            }
        } else {
            Icon(painter = painterResource(id = R.drawable.ic_next_small_16), contentDescription = null)
        }
    }
}

/** Tickets the member holds; the row opens the page about renting with tickets. */
@Composable
fun RentalTicketRow(count: Int, onClick: (() -> Unit)? = null) {
    // The row becomes clickable only when onClick is given. Without it, taps do nothing and no
    // ripple is shown.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .let { if (onClick != null) it.clickable(onClick = onClick) else it }
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_ticket_item),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(id = R.string.rental_title_sub), modifier = Modifier.weight(1f))
        // Digits are grouped for the default locale, for example 12345 shows as "12,345" in
        // English.
        Text(text = "%,d".format(count), fontWeight = FontWeight.Bold)
    }
}

/**
 * Every badge is off. When profileData is null, the coin history item does nothing on tap.
 */
@Composable
private fun AccountMenu(context: Context, profileData: ProfileData?) {
    accountMenuItem(painterResource(R.drawable.ic_coin), stringResource(R.string.store), false) {
        openCoinSales(context)
    }
    accountMenuItem(painterResource(R.drawable.ic_coin_item), stringResource(R.string.coin_history), false) {
        if (profileData != null) openCoinHistory(context, profileData, CategoriesCoin.COIN_HISTORY)
    }
    accountMenuItem(painterResource(R.drawable.ic_account_email), stringResource(R.string.menu_my_account), false) {
        openAccountMenuLink(context)
    }
    accountMenuItem(painterResource(R.drawable.ic_arrow_right_16), stringResource(R.string.document_title_notice), false) {
        openNoticePage(context)
    }
    accountMenuItem(painterResource(R.drawable.ic_arrow_right_16), stringResource(R.string.document_title_help), false) {
        openHelpScheme(context)
    }
    accountMenuItem(painterResource(R.drawable.ic_inquiry_portal), stringResource(R.string.inquiry), false) {
        context.openScheme(scheme("inquiry"))
    }
    accountMenuItem(painterResource(R.drawable.ic_arrow_right_16), stringResource(R.string.setting_setting), false) {
        openSettingsFragment(context)
    }
}

/** One menu line: icon, label, an optional "new" dot and the arrow. */
@Composable
fun accountMenuItem(icon: Painter, text: String, showBadge: Boolean, onClick: () -> Unit) {
    // The weighted spacer pushes the arrow to the end, however long the label is.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painter = icon, contentDescription = null, modifier = Modifier.size(20.dp))
        Spacer(modifier = Modifier.width(12.dp))
        Text(text = text, fontSize = 15.sp)
        if (showBadge) {
            Spacer(modifier = Modifier.width(4.dp))
            // The background has no shape, so the badge is a 6 dp square.
            Spacer(
                modifier = Modifier
                    .size(6.dp)
                    .background(colorResource(id = R.color.colorPrimary))
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        Icon(painter = painterResource(id = R.drawable.ic_next_small_16), contentDescription = null)
    }
}

private fun scheme(path: String): String = StoreInfo.instance.prefixScheme + "://" + path

/** Back from sign-in or the account page: the server is told the app is in front again. */
fun sendAppForegrounded(result: ActivityResult) {
    // Only OK and CANCELED send the call. Any other result code sends nothing, and errors from the
    // call are ignored.
    if (result.resultCode == Activity.RESULT_OK || result.resultCode == Activity.RESULT_CANCELED) {
        Api.service.appForegrounded().sendIgnoreErrorMessage()
    }
}

fun openRentalTicketPage(context: Context) {
    // An empty path means no ticket page is configured, and the tap does nothing.
    if (Config.rentWithTicketPagePath.isNotEmpty()) {
        context.openScheme(Config.rentWithTicketPagePath)
    }
}

/** The member's account page (guest or member), hosted by AccountActivity. */
fun openAccountMenuLink(context: Context) {
    // No result is awaited here. The profile is reloaded by the ON_RESUME when this screen
    // returns.
    context.startActivity(Intent(context, AccountActivity::class.java))
}

fun openNoticePage(context: Context) {
    context.openScheme(scheme("notice"))
}

fun openHelpScheme(context: Context) {
    context.openScheme(scheme("help"))
}

fun openSettingsFragment(context: Context) {
    context.newFragment<SettingsFragment>()
}

private fun openCoinSales(context: Context) {
    context.newFragment<PurchaseCoinListFragment>()
}

/**
 * The category goes by its enum name, so renaming a CategoriesCoin value changes what the history
 * page receives.
 */
private fun openCoinHistory(context: Context, profileData: ProfileData, category: CategoriesCoin) {
    context.newFragment<CoinHistoryFragment>(
        bundleOf(
            CoinHistoryFragment.COIN_HISTORY_CODE to category.name,
            CoinHistoryFragment.COIN_ITEM to profileData.profile.inventory.coin
        )
    )
}
