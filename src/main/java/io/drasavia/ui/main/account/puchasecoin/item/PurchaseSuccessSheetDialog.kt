/*
 * A bottom sheet shown after a successful coin purchase; it shows the coin and price text passed
 * in at creation. newInstance puts both strings into the fragment arguments, onCreate reads them
 * back, and onViewCreated copies them into a fragment-scoped view model that the layout binds to.
 * On show, the sheet opens fully expanded, and either button in it closes the hosting activity.
 */
package io.drasavia.ui.main.account.puchasecoin.item

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.drasavia.databinding.FragmentPurchaseResultSheetDialogBinding
import io.drasavia.library.extensions.getGetSimpleName
import io.drasavia.ui.main.account.puchasecoin.viewmodel.ItemTypeSelectViewModel
import jp.drasavia.R

class PurchaseSuccessSheetDialog : BottomSheetDialogFragment() {

    /**
     * Scoped to this fragment, so each sheet instance gets its own view model.
     */
    private val viewModel: ItemTypeSelectViewModel by viewModels()

    private var _binding: FragmentPurchaseResultSheetDialogBinding? = null
    private val binding: FragmentPurchaseResultSheetDialogBinding
        get() = _binding!!

    var coinText: String? = null
    var coinPriceText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are missing when the fragment is built without newInstance; both texts then
        // stay null.
        if (arguments != null) {
            coinText = arguments!!.getString("coinText")
            coinPriceText = arguments!!.getString("coinPriceText")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set before super.onCreateDialog, so the dialog is built with the bottom sheet theme.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)

        return super.onCreateDialog(savedInstanceState).apply {
            // The sheet view exists only once the dialog is shown, so expansion waits for the show
            // event.
            setOnShowListener {
                val bsd = it as? BottomSheetDialog ?: return@setOnShowListener
                val bottomSheet = bsd.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return@setOnShowListener
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.isHideable = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

                // Changes the dialog's own window, not the activity's.
                window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPurchaseResultSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets bound LiveData in the layout update while the view is alive.
        binding.lifecycleOwner = this

        if (coinText != null) {
            viewModel.coinText = coinText!!
        }

        // The button text is set only when a price was given; otherwise the view model keeps its
        // own value.
        if (coinPriceText != null) {
            viewModel.coinPriceText = coinPriceText!!
            viewModel.coinPurchaseButtonText = "계속 이용하기"
        }

        binding.viewmodel = viewModel

        // Both close and item clicks end the hosting activity, not just this sheet; the chosen
        // item type is ignored.
        binding.onItemClick = object : OnItemTypeClickListener {
            override fun onCloseClicked(view: View) {
                activity?.finish()
            }

            override fun onItemClicked(view: View, itemType: PurchaseItemType) {
                activity?.finish()
            }

        }
    }

    /**
     * Shown on the given fragment's child manager, so the sheet belongs to that fragment.
     */
    fun show(fragment: Fragment) {
        super.show(
            fragment.childFragmentManager,
            Companion.getGetSimpleName()
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(coinText: String, coinPriceText: String): PurchaseSuccessSheetDialog {
            val args = Bundle()
            args.putString("coinText", coinText)
            args.putString("coinPriceText", coinPriceText)
            val frag = PurchaseSuccessSheetDialog()
            frag.arguments = args
            return frag
        }
    }

}
