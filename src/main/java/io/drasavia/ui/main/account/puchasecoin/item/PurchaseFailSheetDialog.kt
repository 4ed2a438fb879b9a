/*
 * A bottom sheet that reports a failed purchase. newInstance packs the error code and message into
 * arguments, onCreate unpacks them into fields, and onViewCreated hands them to the binding and
 * the view model. The sheet shows the given message, or a Korean fallback naming the code when the
 * message is blank. The dialog opens fully expanded, and either button in the sheet finishes the
 * host activity.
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

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.drasavia.databinding.FragmentPurchaseFailSheetDialogBinding
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.ui.main.account.puchasecoin.viewmodel.ItemTypeSelectViewModel

import jp.drasavia.R

@StabilityInferred(parameters = 0)
class PurchaseFailSheetDialog :
    BottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(errorCode: String, errorMessage: String): PurchaseFailSheetDialog =
            PurchaseFailSheetDialog().apply {
                // These keys must match the ones read back in onCreate.
                arguments = Bundle().apply {
                    putString("errorCode", errorCode)
                    putString("errorMessage", errorMessage)
                }
            }
    }

    private var _binding: FragmentPurchaseFailSheetDialogBinding? = null
    /**
     * This is non-null only from onCreateView onward; reading it earlier throws.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModels<ItemTypeSelectViewModel>()
    var errorCode: String? = null
    var errorMessage: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            errorCode = it.getString("errorCode")
            errorMessage = it.getString("errorMessage")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle runs before super.onCreateDialog so that the dialog is built with this theme.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme) // change your theme here
        val dialog = super.onCreateDialog(savedInstanceState)
        // Once the dialog is shown, the sheet's container is set to expanded and hideable, so it
        // does not open half collapsed.
        dialog.setOnShowListener { dialogInterface ->
            val d = dialogInterface as? BottomSheetDialog
            d?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
                BottomSheetBehavior.from(it).apply {
                    isHideable = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
                dialog.window?.let { window ->
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentPurchaseFailSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = this
        // This runs only when a code was passed, and the code reaches the view model before the
        // binding receives the view model.
        errorCode?.let { viewModel.setCoinText(errorCode!!) }
        binding.viewmodel = viewModel
        when {
            // Blank covers null, empty and whitespace-only messages; if errorCode is also null,
            // the template prints the word null.
            errorMessage.isNullOrBlank() -> binding.errorCodeMessage =
                "실패 사유를 확인하신 후 다시 시도하십시오. 실패 코드: $errorCode"
            else -> binding.errorCodeMessage = errorMessage!!
        }
        // Choosing a type and pressing close both end the host activity, not only this sheet.
        binding.onItemClick = object : OnItemTypeClickListener {
            override fun onItemClicked(view: View, itemType: PurchaseItemType) {
                activity?.finish()
            }

            override fun onCloseClicked(view: View) {
                activity?.finish()
            }
        }
    }

    /**
     * Shows this sheet in the fragment's child manager under PurchaseSuccessSheetDialog's simple
     * name, and does nothing if a fragment with that tag is already there.
     */
    fun show(fragment: Fragment) = fragment.childFragmentManager.run {
        if (findFragmentByTag(PurchaseSuccessSheetDialog.getSimpleName) == null) {
            show(
                this,
                PurchaseSuccessSheetDialog.getSimpleName
            )
        } else Unit
    }

    /**
     * Any exception from dismiss is printed and swallowed, so callers need not check the dialog's
     * state first.
     */
    fun dialogDismiss() {
        try {
            this.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
