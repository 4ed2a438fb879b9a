/*
 * Shows confirmation dialogs on a dimmed, transparent window, filling one shared layout binding
 * with a title, message, up to two buttons and an optional underlined link, or taking a caller's
 * own view or layout instead. A caller creates the dialog directly or through new, fills it with
 * set, setInteractiveButtonDialog or setHorizonButtonDialog, may adjust dismissal with
 * setBlockDismiss and setDisableCancel, then calls show() or show(activity). The resource and
 * OK/cancel overloads only resolve strings and forward to the string form of set. A companion list
 * of names, shared by all instances, records shown dialogs, and onStop takes this instance's
 * entries out again.
 */
package io.drasavia.ui.component

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import io.drasavia.core.isDebugMode
import io.drasavia.databinding.ComponentDialogBinding
import io.drasavia.library.extensions.TextType
import io.drasavia.library.extensions.isNotNull
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.set
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.ui.base.BaseActivity

/**
 * isFullScreen picks a full-screen light theme when true and a dialog theme when false; the context is
 * swapped by resolveContext before the base class sees it.
 */
open class ConfirmDialogBuilder(context: Context, isFullScreen: Boolean) : Dialog(
    resolveContext(context),
    if (isFullScreen) android.R.style.Theme_Material_Light_NoActionBar else android.R.style.Theme_Material_Dialog_NoActionBar
) {
    /**
     * Read inside the click handlers when a button is tapped, so calling setBlockDismiss after set
     * still takes effect.
     */
    private var isBlockDismiss = false
    /**
     * Set only by show(activity), and only when the name was free, so onStop and the failure path
     * remove just the name this instance added.
     */
    private var shownName: String? = null

    /**
     * The window feature is requested here, before any set method calls setContentView, because
     * Dialog accepts it only before content is set.
     */
    init {
        val layoutParams = WindowManager.LayoutParams().apply {
            flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            dimAmount = 0.8f
        }
        window?.attributes = layoutParams
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window?.attributes
        window?.attributes = attributes
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    fun dialogDismiss() {
        this.dismiss()
    }

    /**
     * Both keys are removed so a later show() or show(activity) is not blocked. The name removed is
     * the one this instance added in show(activity).
     */
    override fun onStop() {
        super.onStop()
        this::class.simpleName?.let { key ->
            listDialogView.remove(key)
        }
        /**
         * last check windows Dialog
         */
        shownName?.let { name ->
            listDialogView.remove(name)
        }
        // Cleared so a second onStop cannot remove an entry that another dialog added under the
        // same name in the meantime.
        shownName = null
    }

    @Deprecated("Use compose ErrorDialog instead.", replaceWith = ReplaceWith("ErrorDialog"))
    fun set(
        title: String = "",
        message: String = "",
        positive: String = "",
        negative: String = "",
        leftClick: (() -> Unit)? = null,
        rightClick: (() -> Unit)? = null,
        dismissClick: (() -> Unit)? = null,
        transitionLink: Pair<String, String>? = null
    ): ConfirmDialogBuilder {
        // A fresh binding is inflated on each call, so calling set again replaces the whole
        // content.
        val dialogLayoutBinding = ComponentDialogBinding.inflate(layoutInflater)
        setContentView(dialogLayoutBinding.root)

        dialogLayoutBinding.apply {
            dialogTitle.text = title
            dialogMessage.text = message
            dialogTitle.setVisible(title.isNotEmpty())
            dialogMessage.setVisible(message.isNotEmpty())

            if (isDebugMode()) {
                dialogMessage.setTextIsSelectable(true)
            }
            dialogPositive.apply {
                setVisible(positive.isNotEmpty())
                text = positive
                // The caller's action runs before dismiss, so the dismissClick installed below
                // fires after leftClick.
                safeClick {
                    leftClick?.invoke()
                    // isBlockDismiss keeps the dialog open after the click
                    if (!isBlockDismiss) {
                        dismiss()
                    }
                }
            }
            dialogNegative.apply {
                setVisible(negative.isNotEmpty())
                text = negative
                safeClick {
                    rightClick?.invoke()
                    if (!isBlockDismiss) {
                        dismiss()
                    }
                }
            }
            // Hidden first so the notice appears only when a link with non-empty text is given.
            // Tapping it opens the second value as a URI through ACTION_VIEW, then closes the
            // dialog even when dismissal is blocked.
            dialogNotice.setVisible(false)
            if (transitionLink != null && transitionLink.first.isNotEmpty()) {
                dialogNotice.setVisible(true)
                dialogNotice.set(transitionLink.first, type = TextType.UNDERLINE, onClick = {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(transitionLink.second)))
                    dismiss()
                })
            }
        }
        // Replaces any earlier dismiss listener. dismissClick then runs on every dismissal: button
        // taps, link taps, back presses and outside touches.
        setOnDismissListener { dismissClick?.invoke() }
        return this
    }

    fun set(
        @StringRes title: Int,
        @StringRes message: Int,
        @StringRes positive: Int,
        @StringRes negative: Int,
        leftClick: (() -> Unit)? = null,
        rightClick: (() -> Unit)? = null,
        dismissClick: (() -> Unit)? = null
    ): ConfirmDialogBuilder {
        // Each resource id is resolved to text through toStringFromRes. No link can be passed in
        // this form.
        return set(
            title.toStringFromRes,
            message.toStringFromRes,
            positive.toStringFromRes,
            negative.toStringFromRes,
            leftClick,
            rightClick,
            dismissClick
        )
    }

    /**
     * OK/cancel form of [set]: okButton is the positive button (runs onOk), noButton the negative
     * one (runs onNo); an empty label hides its button.
     */
    fun set(
        title: String,
        message: String,
        okButton: String,
        onOk: () -> Unit,
        noButton: String = "",
        onNo: (() -> Unit)? = null,
    ): ConfirmDialogBuilder {
        // dismissClick is left at null, so an earlier dismiss listener is replaced by one that
        // does nothing.
        return set(
            title = title,
            message = message,
            positive = okButton,
            negative = noButton,
            leftClick = onOk,
            rightClick = onNo
        )
    }

    /**
     * Resource form of the OK/cancel [set]; a 0 noButton leaves the negative button hidden.
     */
    fun set(
        @StringRes title: Int,
        @StringRes description: Int,
        @StringRes okButton: Int,
        onOk: () -> Unit,
        @StringRes noButton: Int = 0,
        onNo: (() -> Unit)? = null,
    ): ConfirmDialogBuilder {
        // A noButton of 0 becomes an empty label, which hides the negative button.
        return set(
            title = title.toStringFromRes,
            message = description.toStringFromRes,
            positive = okButton.toStringFromRes,
            negative = if (noButton != 0) noButton.toStringFromRes else "",
            leftClick = onOk,
            rightClick = onNo
        )
    }

    /**
     * Resource form of [set] with only the positive button's action (the negative button just
     * closes the dialog).
     */
    fun set(
        @StringRes title: Int,
        @StringRes message: Int,
        @StringRes positive: Int,
        @StringRes negative: Int,
        onPositive: () -> Unit,
    ): ConfirmDialogBuilder {
        // rightClick is null, so the negative button only closes the dialog, or does nothing while
        // dismissal is blocked.
        return set(
            title = title,
            message = message,
            positive = positive,
            negative = negative,
            leftClick = onPositive,
            rightClick = null,
            dismissClick = null
        )
    }

    /**
     * Only the content and the dismiss listener are set. isBlockDismiss has no effect here because
     * no buttons are wired.
     */
    fun set(view: View, dismissClick: (() -> Unit)? = null): ConfirmDialogBuilder {
        setContentView(view)
        setOnDismissListener { dismissClick?.invoke() }
        return this
    }

    fun set(@LayoutRes layoutId: Int, dismissClick: (() -> Unit)? = null): ConfirmDialogBuilder {
        setContentView(layoutId)
        setOnDismissListener { dismissClick?.invoke() }
        return this
    }

    /**
     * Same content as the string set, but no dismiss listener is installed, so one set earlier
     * stays in force.
     */
    fun setInteractiveButtonDialog(
        title: String = "",
        message: String = "",
        positive: String = "",
        negative: String = "",
        leftClick: (() -> Unit)? = null,
        rightClick: (() -> Unit)? = null,
        transitionLink: Pair<String, String>? = null
    ): ConfirmDialogBuilder {
        val dialogLayoutBinding = ComponentDialogBinding.inflate(layoutInflater)
        setContentView(dialogLayoutBinding.root)

        dialogLayoutBinding.apply {
            dialogTitle.text = title
            dialogMessage.text = message
            dialogTitle.setVisible(title.isNotEmpty())
            dialogMessage.setVisible(message.isNotEmpty())

            if (isDebugMode()) {
                dialogMessage.setTextIsSelectable(true)
            }
            dialogPositive.apply {
                setVisible(positive.isNotEmpty())
                text = positive
                safeClick {
                    leftClick?.invoke()
                    if (!isBlockDismiss) {
                        dismiss()
                    }
                }
            }
            dialogNegative.apply {
                setVisible(negative.isNotEmpty())
                text = negative
                safeClick {
                    rightClick?.invoke()
                    if (!isBlockDismiss) {
                        dismiss()
                    }
                }
            }
            dialogNotice.setVisible(false)
            if (transitionLink != null && transitionLink.first.isNotEmpty()) {
                dialogNotice.setVisible(true)
                dialogNotice.set(transitionLink.first, type = TextType.UNDERLINE, onClick = {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(transitionLink.second)))
                    dismiss()
                })
            }
        }
        return this
    }

    /**
     * Switches from the default layout to the horizontal one. This form has no link and no
     * selectable message in debug mode.
     */
    fun setHorizonButtonDialog(
        title: String = "",
        message: String = "",
        positive: String = "",
        negative: String = "",
        positiveClick: (() -> Unit)? = null,
        positiveCancelClick: (() -> Unit)? = null,
        dismissClick: (() -> Unit)? = null
    ): ConfirmDialogBuilder {
        val dialogLayoutBinding = ComponentDialogBinding.inflate(layoutInflater)
        setContentView(dialogLayoutBinding.root)

        dialogLayoutBinding.apply {
            dialogDefaultLayout.visibility = View.GONE
            dialogHorizonBtLayout.visibility = View.VISIBLE

            dialogHorizonBtTitle.text = title
            dialogHorizonBtMessage.text = message

            dialogHorizonBtTitle.setVisible(title.isNotEmpty())
            dialogHorizonBtMessage.setVisible(message.isNotEmpty())

            dialogHorizonBtPositive.apply {
                setVisible(positive.isNotEmpty())
                text = positive
                safeClick {
                    positiveClick?.invoke()
                    if (!isBlockDismiss) {
                        dismiss()
                    }
                }
            }
            dialogHorizonBtNegative.apply {
                setVisible(negative.isNotEmpty())
                text = negative
                safeClick {
                    positiveCancelClick?.invoke()
                    if (!isBlockDismiss) {
                        dismiss()
                    }
                }
            }
        }
        // A cancel by back press or outside touch runs positiveCancelClick and then, through the
        // dismiss listener, dismissClick. A tap on the negative button calls dismiss, not cancel,
        // so it runs positiveCancelClick only once.
        setOnCancelListener { positiveCancelClick?.invoke() }
        setOnDismissListener { dismissClick?.invoke() }
        return this
    }

    /**
     * While the same name is in the list, the call does nothing, so only one dialog per name is
     * shown at a time. An exception from showing is dropped and frees the name again.
     */
    fun show(activity: String) {
        // activityName is shared by all instances and is overwritten by each call. It is read back
        // right away to add the name.
        activityName = activity
        try {
            if (!listDialogView.contains(activity)) {
                activityName?.let { activityName ->
                    listDialogView.add(activityName)
                }
                shownName = activity
                super.show()
            }
        } catch (ignore: Exception) {
            shownName?.let { listDialogView.remove(it) }
            shownName = null
        }
    }

    /**
     * Adds the class's simple name without checking the list, so repeated calls add duplicate
     * entries, and each onStop removes one of them.
     */
    override fun show() {
        val key = this::class.simpleName
        try {
            key?.let {
                listDialogView.add(it)
            }
            super.show()
        } catch (ignore: Exception) {
        }
    }

    /**
     * When true, button taps run their callbacks but leave the dialog open. A link tap still
     * dismisses.
     */
    fun setBlockDismiss(isBlockDismiss: Boolean): ConfirmDialogBuilder {
        this.isBlockDismiss = isBlockDismiss
        return this
    }

    /**
     * Both flags go straight to Dialog. With the defaults (true, true) the dialog stays
     * cancelable, so callers pass false to turn off cancelling by outside touch or by back press.
     */
    fun setDisableCancel(setCanceledOnTouchOutside: Boolean = true, setCancelable: Boolean = true): ConfirmDialogBuilder {
        this.setCanceledOnTouchOutside(setCanceledOnTouchOutside)
        this.setCancelable(setCancelable)

        return this
    }

    companion object {
        /**
         * A dialog-styled (not full-screen) builder for [context].
         */
        @JvmStatic
        fun new(context: Context): ConfirmDialogBuilder = ConfirmDialogBuilder(context, false)

        /**
         * One list shared by every instance. It holds names from show(activity) and class simple
         * names from show(), and duplicates are possible.
         */
        private val listDialogView = ArrayList<String>()
        private var activityName: String? = ""

        // A non-activity context is replaced by the top activity when one exists
        private fun resolveContext(context: Context): Context {
            if (context is Activity) return context

            if (BaseActivity.topActivity.isNotNull()) {
                return BaseActivity.topActivity!!
            }

            // With no top activity, the given non-activity context is used as it is.
            return context
        }
    }
}
