package io.drasavia.ui.component

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import io.drasavia.core.isDebugMode
import io.drasavia.databinding.ComponentDialogBinding
import io.drasavia.library.extensions.TextType
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.isNotNull
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.set
import io.drasavia.library.extensions.setVisible
import io.drasavia.ui.base.BaseActivity
import io.drasavia.utils.openScheme
import java.util.ArrayList

/**************************************************************************
 * The dialog of the CG application
 */
open class CGDialog constructor(context: Context, lightTheme: Boolean = false) :
    Dialog(
        if (context is Activity || !isNotNull(BaseActivity.topActivity)) context else BaseActivity.topActivity!!,
        if (lightTheme) android.R.style.Theme_Material_Light_NoActionBar else android.R.style.Theme_Material_Dialog_NoActionBar
    ) {

    companion object {
        /**
         * This list is shared by all dialogs in the process. It holds class names from show() and
         * activity names from show(activity), and duplicates are allowed. remove() drops one entry
         * at a time, so showing the same class twice leaves one entry after the first stop.
         */
        private var listDialogView = ArrayList<String>()
        private var activityName = ""
    }

    private var isBlockDismiss: Boolean = false

    private var registeredName: String? = null

    init {
        // A fresh LayoutParams replaces the window's attributes, dimming the content behind to
        // 80%. The transparent background lets the layout draw its own shape.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        layoutParams.dimAmount = 0.8f
        window?.attributes = layoutParams
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = window?.attributes
        window?.attributes = lp
        // This is requested after the window attributes are set but must come before any
        // setContentView call, which all set() variants make later.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * Function used to dismiss dialogView
     */
    fun dialogDismiss() {
        dismiss()
    }

    override fun onStop() {
        // The entry is removed on stop rather than on dismiss, so a dialog that is dismissed
        // before it is shown never frees its slot.
        super.onStop()
        // Dialog registered by class name
        this::class.simpleName?.let { listDialogView.remove(it) }

        // Dialog registered by activity name
        registeredName?.let { listDialogView.remove(it) }
        registeredName = null
    }

    /**
     * Set the Dialog from View.
     * @param dialogView The view to set dialog.
     * @param onDismiss Callback to be made on dialog is dismiss.
     */
    fun set(
        dialogView: View,
        onDismiss: (() -> Unit)? = null
    ): CGDialog {
        setContentView(dialogView)
        setOnDismissListener { onDismiss?.invoke() }
        return this
    }

    /**
     * Set the Dialog from Layout ID.
     * @param dialogLayout The layout to set dialog.
     * @param onDismiss Callback to be made on dialog is dismiss.
     */
    fun set(
        @LayoutRes dialogLayout: Int,
        onDismiss: (() -> Unit)? = null

    ): CGDialog {
        setContentView(dialogLayout)
        setOnDismissListener { onDismiss?.invoke() }
        return this
    }

    /**
     * Set Dialog by hard coding texts.
     * @param title the title you want to use for the dialog.
     * @param message the content that is displayed on dialog.
     * @param positive The label of text positive
     * @param negative The label of text negative
     * @param onPositive Callback to be made on  positive click listener.
     * @param onNegative Callback to be made on negative click listener.
     */
    @Deprecated(message = "Use compose ErrorDialog instead.", replaceWith = ReplaceWith("ErrorDialog"))
    fun set(
        title: String = "",
        message: String = "",
        positive: String = "",
        negative: String = "",
        onPositive: (() -> Unit)? = null,
        onNegative: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null,
        notice: Pair<String, String>? = null
    ): CGDialog {
        val layout = ComponentDialogBinding.inflate(layoutInflater)
        setContentView(layout.root)
        with(layout) {
            dialogTitle.text = title
            dialogMessage.text = message
            dialogTitle.setVisible(title.isNotEmpty())
            dialogMessage.setVisible(message.isNotEmpty())
            // In debug builds the message can be selected, so its text can be copied.
            if(isDebugMode()) dialogMessage.setTextIsSelectable(true)
            // Dialog Positive Button
            dialogPositive.setVisible(positive.isNotEmpty())
            dialogPositive.text = positive
            dialogPositive.safeClick {
                onPositive?.invoke()
                // With setBlockDismiss(true), the positive button runs its callback and leaves the
                // dialog open, so the caller must close it. The negative button always cancels.
                if (!isBlockDismiss) {
                    dismiss()
                }
            }

            // Dialog Negative Button
            dialogNegative.setVisible(negative.isNotEmpty())
            dialogNegative.text = negative
            dialogNegative.safeClick {
                onNegative?.invoke()
                // cancel() goes through the cancel path and then dismisses, so the dismiss
                // listener set below still fires.
                cancel()
            }

            // Dialog Footer Button
            dialogNotice.setVisible(false)
            notice?.let { it ->
                if (it.first.isNotEmpty()) {
                    dialogNotice.setVisible(true)
                    dialogNotice.set(it.first, TextType.UNDERLINE) {
                        if (it.second.isNotEmpty()) {
                            context?.openScheme(it.second)
                        }
                    }
                }
            }
        }
        setOnDismissListener { onDismiss?.invoke() }
        return this
    }

    fun setInteractiveButtonDialog(
        title: String = "",
        message: String = "",
        positive: String = "",
        negative: String = "",
        onPositive: (() -> Unit)? = null,
        onNegative: (() -> Unit)? = null,
        notice: Pair<String, String>? = null
    ): CGDialog {
        val layout = ComponentDialogBinding.inflate(layoutInflater)
        setContentView(layout.root)
        with(layout) {
            dialogTitle.text = title
            dialogMessage.text = message
            dialogTitle.setVisible(title.isNotEmpty())
            dialogMessage.setVisible(message.isNotEmpty())
            if(isDebugMode()) dialogMessage.setTextIsSelectable(true)
            // Dialog Positive Button
            dialogPositive.setVisible(positive.isNotEmpty())
            dialogPositive.text = positive
            dialogPositive.safeClick {
                onPositive?.invoke()
                // Unlike set(), this builder ignores isBlockDismiss and sets no dismiss listener.
                // Both buttons run their callback and then dismiss.
                dismiss()
            }

            // Dialog Negative Button
            dialogNegative.setVisible(negative.isNotEmpty())
            dialogNegative.text = negative
            dialogNegative.safeClick {
                onNegative?.invoke()
                dismiss()
            }

            // Dialog Footer Button
            dialogNotice.setVisible(false)
            notice?.let { it ->
                if (it.first.isNotEmpty()) {
                    dialogNotice.setVisible(true)
                    dialogNotice.set(it.first, TextType.UNDERLINE) {
                        if (it.second.isNotEmpty()) {
                            context.openScheme(it.second)
                        }
                    }
                }
            }
        }
        return this
    }

    fun setDisableCancel(
        canceledOnTouchOutside: Boolean = true,
        cancelable: Boolean = true
    ): CGDialog {
        // Both default to true, so setDisableCancel() with no arguments leaves the dialog
        // cancelable. Pass false to block back-press or outside taps.
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        setCancelable(cancelable)
        return this
    }

    /**
     * This custom dialog horizon button layout
     *
     * @param title of dialog.
     * @param message of dialog.
     * @param positive The label of text positive
     * @param negative The label of text negative
     * @param onPositive Callback to be made on positive click listener.
     * @param onNegative Callback to be made on negative click listener.
     * @param onDismiss Callback to be made on navigating dismissal listener.
     */
    fun setHorizonButtonDialog(
        title: String = "",
        message: String = "",
        positive: String = "",
        negative: String = "",
        onPositive: (() -> Unit)? = null,
        onNegative: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ): CGDialog {
        val layout = ComponentDialogBinding.inflate(layoutInflater)
        setContentView(layout.root)
        with(layout) {
            // This reuses the same binding as set(), but hides the default block and shows the
            // horizontal button block instead.
            dialogDefaultLayout.visibility = View.GONE
            dialogHorizonBtLayout.visibility = View.VISIBLE
            dialogHorizonBtTitle.text = title
            dialogHorizonBtMessage.text = message
            dialogHorizonBtTitle.setVisible(title.isNotEmpty())
            dialogHorizonBtMessage.setVisible(message.isNotEmpty())
            // Dialog Positive Button
            dialogHorizonBtPositive.setVisible(positive.isNotEmpty())
            dialogHorizonBtPositive.text = positive
            dialogHorizonBtPositive.safeClick {
                onPositive?.invoke()
                if (!isBlockDismiss) {
                    dismiss()
                }
            }

            // Dialog Negative Button
            dialogHorizonBtNegative.setVisible(negative.isNotEmpty())
            dialogHorizonBtNegative.text = negative
            dialogHorizonBtNegative.safeClick {
                onNegative?.invoke()
                dismiss()
            }
        }
        // The negative button dismisses without cancelling, so onNegative runs once on that
        // button. Back-press and touch-outside cancels run it once through this listener.
        setOnCancelListener { onNegative?.invoke() }
        setOnDismissListener { onDismiss?.invoke() }
        return this
    }

    /**
     * Set Dialog by String Resource.
     * @param titleRes the titles to set dialog.
     * @param messageRes the message content to set dialog.
     * @param positiveRes the title positive.
     * @param negativeRes the title negative.
     * @param onPositive Callback to be made on positive click listener.
     * @see set Function for set value
     */
    fun set(
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        @StringRes positiveRes: Int,
        @StringRes negativeRes: Int,
        onPositive: (() -> Unit)? = null,
        onNegative: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ) = set(
        title = getToStringFromRes(id = titleRes),
        message = getToStringFromRes(id = messageRes),
        positive = getToStringFromRes(id = positiveRes),
        negative = getToStringFromRes(id = negativeRes),
        onPositive = onPositive,
        onNegative = onNegative,
        onDismiss = onDismiss
    )

    fun setBlockDismiss(isBlockDismiss: Boolean): CGDialog {
        this.isBlockDismiss = isBlockDismiss
        return this
    }

    /**
     * Function used to show dialogView registered by class name
     */
    override fun show() {
        val simpleName = this::class.simpleName
        try {
            // Register this dialog by class name
            simpleName?.let { listDialogView.add(it) }
            super.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Function used to show dialogView with Name Activity
     */
    fun show(activity: String) {
        // activityName lives in the companion, so it is shared by every CGDialog. Each dialog's
        // onStop removes only the name that this dialog registered.
        activityName = activity
        try {
            // Only one dialog per activity name can be showing at a time: if the name is still
            // registered, nothing is added and the dialog is not shown. The name leaves the list
            // only when the dialog that added it stops or fails to show.
            if (!listDialogView.contains(activity)) {
                listDialogView.add(activity)
                registeredName = activity
                super.show()
            }
        } catch (e: Exception) {
            registeredName?.let { listDialogView.remove(it) }
            registeredName = null
        }
    }
}
