/*
 * Shows a bottom sheet where the user picks a payment method for one coin product and reports the
 * pick to an IapEventListener. newInstance packs the product id and display texts into the
 * arguments, onCreate copies them into fields, and show(fragment, listener) attaches the listener
 * before showing. onViewCreated pushes the texts into the view model and binds one click listener
 * for every row. That listener keeps the radio buttons exclusive by hand through buttonArray. On
 * confirm it turns the checked type, plus the dropdown position for vouchers, into a code,
 * dismisses the sheet and calls iapApproval.
 */
package io.drasavia.ui.main.account.puchasecoin.item

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import iap.IapEventListener
import io.drasavia.databinding.FragmentPurchaseSelectSheetDialogBinding
import io.drasavia.library.extensions.bold
import io.drasavia.library.extensions.getDrawableFromRes
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toDrawableFromRes
import io.drasavia.ui.main.account.puchasecoin.viewmodel.ItemTypeSelectViewModel
import jp.drasavia.R

class PurchaseTypeSelectSheetDialog : BottomSheetDialogFragment() {

    private var _binding: FragmentPurchaseSelectSheetDialogBinding? = null
    /**
     * Throws if used before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, so the view model lives as long as the sheet does.
     */
    private val viewModel: ItemTypeSelectViewModel by viewModels()

    /**
     * Filled from the arguments in onCreate; it must be non-null by the time confirm runs, because
     * the approval call unwraps it with !!.
     */
    var productSeq: String? = null
    var iapEventListener: IapEventListener? = null
    var coinText: String? = null
    var coinPriceText: String? = null
    /**
     * -1 means no voucher has been picked yet; the dropdown's item click listener sets it to the
     * chosen row index.
     */
    var giftTypePosition: Int = -1

    companion object {
        private const val PRODUCT_SEQ = "productSeq"
        private const val COIN = "coinText"
        private const val COIN_PRICE = "coinPriceText"
        /**
         * Values go through the arguments Bundle so onCreate can read them back after the fragment
         * is recreated, when plain fields would be lost.
         */
        @JvmStatic
        fun newInstance(itemId: String, coinText: String, coinPriceText: String) =
            PurchaseTypeSelectSheetDialog().apply {
                arguments = Bundle().apply {
                    putString(PRODUCT_SEQ, itemId)
                    putString(COIN, coinText)
                    putString(COIN_PRICE, coinPriceText)
                }
            }
    }

    fun dialogDismiss() {
        // Any exception from dismiss is printed instead of thrown, so the confirm branch still
        // goes on to call iapApproval.
        try {
            this.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            productSeq = it.getString(PRODUCT_SEQ)
            coinText = it.getString(COIN)
            coinPriceText = it.getString(COIN_PRICE)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style has to be set before super.onCreateDialog builds the dialog, or the theme
        // would not apply.
        this.setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
        val dialog = super.onCreateDialog(savedInstanceState)
        // Once shown, the sheet's container is found and the sheet is set fully expanded, not left
        // at peek height.
        dialog.setOnShowListener {
            val d = it as? BottomSheetDialog ?: return@setOnShowListener
            d.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.isHideable = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPurchaseSelectSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = this
        // A null text leaves the view model's value as it was.
        coinText?.let { viewModel.setCoinText(it) }
        coinPriceText?.let {
            viewModel.setCoinPriceText(it)
            // The button label is the price text followed by a fixed pay suffix, for example
            // "1,000원" becomes "1,000원 결제하기".
            viewModel.setCoinPurchaseButtonText("$it 결제하기")
        }
        binding.viewmodel = viewModel

        // Each radio button is paired with its PurchaseItemType. The other branches use this list
        // to uncheck every other button, and confirm uses it to find the checked one.
        val buttonArray = mutableListOf(
            binding.typePayco to PurchaseItemType.payco,
            binding.typeIap to PurchaseItemType.iap,
            binding.typeCredit to PurchaseItemType.credit,
            binding.typeMobilePayment to PurchaseItemType.mobile,
            binding.typeGiftVoucherPayment to PurchaseItemType.gift
        )

        val itemTypeClickListener = object : OnItemTypeClickListener {
            override fun onItemClicked(
                view: View,
                itemType: PurchaseItemType
            ) {
                // Matches on view identity. Payco is picked through its surrounding layout, the
                // gift voucher button also shows the dropdown, and any other view is treated as a
                // plain radio button.
                when (view) {
                    binding.typePaycoLayout -> {
                        binding.typePayco.isChecked = true
                        buttonArray.forEach { pair ->
                            if (pair.first != binding.typePayco) pair.first.isChecked = false
                        }
                        binding.contextMenuTv.visibility = View.GONE
                    }

                    // Walks every pair and acts on each checked one. If nothing is checked,
                    // nothing is approved and the sheet stays open.
                    binding.purchaseConfirm -> {
                        var code = ""
                        buttonArray.forEach {
                            if (it.first.isChecked) {
                                code = it.second.code
                                when (it.second) {
                                    PurchaseItemType.gift -> {
                                        if (giftTypePosition == -1) {
                                            showToast("상품권을 선택해 주세요.")
                                            // no voucher chosen yet: skip this entry without approving
                                            return@forEach
                                        }
                                        // Maps the dropdown position to a PurchaseGiftType by
                                        // ordinal, so position 0 selects the first declared
                                        // constant. If no ordinal matches, code keeps the item
                                        // type's code.
                                        PurchaseGiftType.values().forEach { type ->
                                            if (type.ordinal == giftTypePosition) {
                                                code = type.code
                                            }
                                        }
                                        // Resets the stored selection to payco and unchecks the
                                        // voucher button before closing.
                                        viewModel.setRadioType(MutableLiveData(R.id.type_payco))
                                        binding.typeGiftVoucherPayment.isChecked = false
                                        dialogDismiss()
                                    }

                                    PurchaseItemType.iap -> {
                                        // An empty code is passed for in-app billing. Only for
                                        // this type is the second iapApproval argument true.
                                        code = ""
                                        dialogDismiss()
                                    }

                                    PurchaseItemType.payco -> {
                                        code = ""
                                        // The view model records the checked button's id as the
                                        // selected radio type.
                                        viewModel.setRadioType(MutableLiveData(it.first.id))
                                        dialogDismiss()
                                    }

                                    else -> {
                                        viewModel.setRadioType(MutableLiveData(it.first.id))
                                        dialogDismiss()
                                    }
                                }
                                // Runs after the dismiss call of the branch above, with the code
                                // that branch chose.
                                iapEventListener?.iapApproval(
                                    productSeq!!,
                                    it.second.code == PurchaseItemType.iap.code,
                                    code
                                )
                            }
                        }
                    }

                    binding.typeGiftVoucherPayment -> {
                        (view as RadioButton).isChecked = true
                        buttonArray.forEach { pair ->
                            if (pair.first != view) pair.first.isChecked = false
                        }
                        binding.contextMenuTv.visibility = View.VISIBLE
                    }

                    else -> {
                        (view as RadioButton).isChecked = true
                        buttonArray.forEach { pair ->
                            if (pair.first != view) pair.first.isChecked = false
                        }
                        binding.contextMenuTv.visibility = View.GONE
                    }
                }
            }

            override fun onCloseClicked(view: View) {
                dialogDismiss()
            }
        }
        binding.onItemClick = itemTypeClickListener
        // The only entry, so giftTypePosition can only become 0 once something is picked.
        val item = listOf("문화상품권(컬쳐랜드)")
        val context = requireContext()
        val adapter = NoPaddingArrayAdapter(context, R.layout.custom_purchase_spinner, item, binding.filledExposedDropdown)
        // The hint moves from contextMenuTv onto the dropdown field and is cleared on
        // contextMenuTv, so it is not shown twice.
        val contextMenuHint = binding.contextMenuTv.hint
        binding.contextMenuTv.hint = null
        binding.filledExposedDropdown.apply {
            setAdapter(adapter)
            setHint(contextMenuHint)
            setHintTextColor(R.color.gray010.toColorFromRes)
            setDropDownBackgroundDrawable(getDrawableFromRes(R.color.white))
            background = R.drawable.shape_box_gray060_4r.toDrawableFromRes
            // Stores the position for the confirm branch to read.
            setOnItemClickListener { _, _, position, _ ->
                giftTypePosition = position
            }
            invalidate()
        }
        binding.filledExposedDropdown.invalidate()
    }


    /**
     * Bolds the row whose text equals the dropdown's current text, which marks the current choice
     * in the open list.
     */
    open class NoPaddingArrayAdapter : ArrayAdapter<String> {
        private val materialAutoCompleteTextView : MaterialAutoCompleteTextView
        constructor(context: Context, layoutId: Int, items : List<String>, materialAutoCompleteTextView : MaterialAutoCompleteTextView) : super(context, layoutId, items) {
            this.materialAutoCompleteTextView = materialAutoCompleteTextView
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            val tv = view as TextView

            if (tv.text.equals(materialAutoCompleteTextView.text.toString())) tv.bold()
            return tv
        }
    }

    /**
     * The listener is set before the fragment is shown, so it is already in place when confirm
     * fires. The dialog goes into the given fragment's child fragment manager.
     */
    fun show(
        fragment: Fragment,
        listener: IapEventListener
    ) {
        this.iapEventListener = listener
        this.show(
            fragment.childFragmentManager,
            Companion.getSimpleName
        )
    }
}
