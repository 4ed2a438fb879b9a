/*
 * A bottom sheet fragment that shows a title and description from its arguments and offers
 * sign-in, sign-up and close buttons. Callers build it with newInstance, using a Bundle keyed by
 * SHEET_TITLE and SHEET_DESCRIPTION, then call a show overload. The sign-in and sign-up buttons
 * start AccountActivity with extras that pick the screen, then dismiss the sheet. Back handling is
 * shared between the activity's dispatcher and the dialog's key listener; both dismiss the sheet
 * and finish the host activity. Once shown, the sheet stays expanded and cannot be dragged away or
 * cancelled by touching outside it.
 */
package io.drasavia.ui.main.account.puchasecoin.item

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment


import io.drasavia.databinding.FragmentPurchaseResultSheetDialogBinding
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.utils.context

import java.lang.ref.WeakReference

import kotlin.jvm.JvmStatic

class SignInRequestSheetDialog : BottomSheetDialogFragment() {
    private var _binding: FragmentPurchaseResultSheetDialogBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Created in onCreate and used by both back paths, so they run the same dismiss-and-finish
     * logic.
     */
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    /**
     * Filled from arguments in onCreate and copied into the view in onViewCreated.
     */
    var title = ""
    var description = ""

    companion object {
        const val SHEET_TITLE = "SHEET_TITLE"
        const val SHEET_DESCRIPTION = "SHEET_DESCRIPTION"

        @JvmStatic
        fun newInstance(bundle: Bundle?): SignInRequestSheetDialog {
            val fragment = SignInRequestSheetDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing key falls back to empty text instead of null.
            title = it.getString(SHEET_TITLE, "")
            description = it.getString(SHEET_DESCRIPTION, "")
        }

        // Enabled from creation, so while this fragment is started it takes back presses ahead of
        // callbacks the activity registered earlier.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismiss()
                activity?.finish()
            }
        }

        // Tied to this fragment's lifecycle, so the dispatcher only delivers to it while the
        // fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style has to be set before super.onCreateDialog builds the dialog, or the theme
        // would not reach it.
        setStyle(STYLE_NORMAL, 2132017163)

        val dialog = super.onCreateDialog(savedInstanceState)
        // The dialog window receives back key events before the activity dispatcher does, so back
        // is handled here too. Every back event is consumed, and the shared callback runs only on
        // key release, so one press does not act twice.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode != KeyEvent.KEYCODE_BACK) return@setOnKeyListener false
            if (event.action == KeyEvent.ACTION_UP) onBackPressedCallback.handleOnBackPressed()
            true
        }
        dialog.setOnShowListener {
            // If the dialog is not a BottomSheetDialog or has no sheet view, the expansion setup
            // is skipped.
            val sheetDialog = it as? BottomSheetDialog ?: return@setOnShowListener
            val layBottomSheet = sheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(layBottomSheet)
            // Not hideable plus the expanded state means the sheet cannot be swiped down. With
            // outside-touch cancel off, the buttons and back are the ways out.
            behavior.isHideable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            sheetDialog.setCanceledOnTouchOutside(false)
            BottomSheetBehavior.from(layBottomSheet).setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {}
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPurchaseResultSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Unregisters the back callback, so a destroyed sheet cannot finish the activity later.
     */
    override fun onDestroy() {
        super.onDestroy()
        onBackPressedCallback.remove()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets data binding observe lifecycle-aware values against this fragment.
        binding.lifecycleOwner = this@SignInRequestSheetDialog
        binding.stateTitle.text = title
        binding.stateDescription.text = description
        // The layout's click bindings call these methods; each one ends by dismissing the sheet.
        binding.onItemClick = object : OnItemTypeClickListener {
            override fun onSignInClicked(view: View) {
                // Opens AccountActivity on its sign-in screen with sign-up not shown.
                val pairs = arrayOf<Pair<String, Any?>>(
                    AccountActivity.FRAGMENT_INTENT_KEY to "SIGNIN",
                    AccountActivity.IS_SHOW_SIGNUP to false,
                    AccountActivity.IS_SHOW_WARRING_POPUP to true,
                )
                // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen. If the
                // context is null, nothing starts, but the sheet still dismisses.
                WeakReference(context).get()?.let {
                    val intent = Intent(it, AccountActivity::class.java)
                    it.startActivity(intent.putExtras(bundleOf(*pairs)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
                dismiss()
            }

            override fun onSignUpClicked(view: View) {
                // Same as sign-in, except the extras select the sign-up screen and show sign-up.
                val pairs = arrayOf<Pair<String, Any?>>(
                    AccountActivity.FRAGMENT_INTENT_KEY to "SIGNUP",
                    AccountActivity.IS_SHOW_SIGNUP to true,
                    AccountActivity.IS_SHOW_WARRING_POPUP to true,
                )
                WeakReference(context).get()?.let {
                    val intent = Intent(it, AccountActivity::class.java)
                    it.startActivity(intent.putExtras(bundleOf(*pairs)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
                dismiss()
            }

            override fun onCloseClicked(view: View) {
                dismiss()
            }
        }
    }

    /**
     * Hosts the sheet in the fragment's child manager. An exception from show, such as one raised
     * after state is saved, is printed and swallowed, so the sheet simply does not appear.
     */
    fun show(fragment: Fragment) {
        try {
            show(fragment.childFragmentManager, Companion.getSimpleName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same behavior, for callers that already hold a FragmentManager.
     */
    fun show(fragmentManager: FragmentManager) {
        try {
            show(fragmentManager, Companion.getSimpleName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
