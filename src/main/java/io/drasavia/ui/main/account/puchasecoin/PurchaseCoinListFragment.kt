/*
 * Shows the coin store screen as Compose content inside a fragment and reloads the coin list from
 * a view model when the screen resumes or account events arrive. onCreateView builds a Scaffold
 * whose body calls MainViewScreen. MainViewScreen stores the view model in a field and passes it
 * to SalesCoinMainComposeView, along with the fragment manager and a sign-in sheet. The field is
 * set only once composition runs, so onResume checks it before use. onDestroy removes the
 * provider's purchase listener from the shared listener list while holding that list's lock.
 */
package io.drasavia.ui.main.account.puchasecoin

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import billing.PurchaseListeners
import io.drasavia.R
import io.drasavia.iap.provider.InAppPurchaseProvider
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.main.account.puchasecoin.compose.SalesCoinMainComposeView
import io.drasavia.ui.main.account.puchasecoin.item.SignInRequestSheetDialog
import io.drasavia.ui.main.account.viewmodel.SalesCoinViewModel
import io.drasavia.utils.AppState
import io.drasavia.utils.compose.CenterTopAppBar
import io.drasavia.utils.compose.navigationIcon

class PurchaseCoinListFragment : BaseFragment() {
  companion object {
    @JvmStatic
    fun newInstance(bundle: Bundle?) = PurchaseCoinListFragment()
  }

  /**
   * Set during composition of MainViewScreen and read by comebackReLoad and onResume, so all three
   * use the same view model.
   */
  private lateinit var mSalesCoinViewModel: SalesCoinViewModel

  @Composable
  fun MainViewScreen(model: SalesCoinViewModel = viewModel()) {
    // Keeps the instance from viewModel() so callbacks outside Compose can reach the view model
    // the UI observes.
    mSalesCoinViewModel = model
    trace("### START MainViewScreen")

    val bundle = Bundle().apply {
      putString(
        "SHEET_TITLE",
        R.string.sign_in_required_sheet.toStringFromRes
      )
      putString(
        "SHEET_DESCRIPTION",
        R.string.sign_in_required_sheet_desc.toStringFromRes
      )
    }
    // A new sheet instance is created each time this function recomposes.
    SalesCoinMainComposeView(
      parentFragmentManager,
      mSalesCoinViewModel,
      SignInRequestSheetDialog.newInstance(bundle)
    )
  }

  /**
   * Requires MainViewScreen to have composed first, because the field is lateinit.
   */
  fun comebackReLoad() {
    trace("SalesCoinViewInventory comebackReLoad")
    mSalesCoinViewModel.getCoinsList(requireActivity())
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Account registration and account change events both trigger the same reload, so the list
    // follows the current account.
    addEventReceiver("REGIST_ACCOUNT_INFO") { comebackReLoad() }
    addEventReceiver("CHANGE_ACCOUNT_INFO") { comebackReLoad() }
  }

  @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = ComposeView(requireContext()).apply {
    setContent {
      renderScaffold()
    }
  }

  @Composable
  private fun PurchaseCoinListFragment.renderScaffold() {
    Scaffold(
      modifier = Modifier
        .navigationBarsPadding(),
      topBar = { renderAppBar() },
      backgroundColor = colorResource(id = R.color.surface_100),
    ) { innerPadding ->
      renderScaffoldBody(innerPadding)
    }
  }

  @Composable
  private fun PurchaseCoinListFragment.renderAppBar() {
    CenterTopAppBar(
      title = stringResource(R.string.store),
      navigationIcon = navigationIcon(painterResource(R.drawable.ico_cancel)) {
        // Finishes the whole hosting activity, not just this fragment.
        activity?.finish()
      },
    )
  }

  @Composable
  private fun PurchaseCoinListFragment.renderScaffoldBody(paddingValues: PaddingValues) {
    MainViewScreen()
  }

  override fun onResume() {
    super.onResume()
    // Skips the reload while AppState reports that the app is in the background.
    if (AppState.isAppInBackground) return

    // On the first resume composition may not have run yet, so the field can still be unset.
    if (::mSalesCoinViewModel.isInitialized) {
      "### onResume mSalesCoinViewModel isInitialized".let { trace(it) }
      mSalesCoinViewModel.getCoinsList(requireActivity())
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Unregister the purchase listener from the shared listener list
    val listener = InAppPurchaseProvider.purchaseListener
    // Locking the list keeps this removal from interleaving with other code that synchronizes on
    // the same object.
    synchronized(PurchaseListeners.listeners) {
      PurchaseListeners.listeners.remove(listener)
    }
  }
}
