/*
 * Builds platform dialogs, bottom sheets and custom toasts as extension functions on Context,
 * Fragment and View. The dialog overloads wrap AlertDialog.Builder, turning each
 * label-and-callback Pair into a button or an item list, and run an optional callback when the
 * dialog is dismissed. Toasts share one file-level slot, so a new toast cancels the one still
 * visible; the Fragment, View and context-free forms all lead into Context.showToast. Bottom
 * sheets are recorded per activity in a shared map that hideBottomSheetDialog reads to close them,
 * and that dismissal or the activity's ON_DESTROY clears.
 */
package io.drasavia.library.extensions

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.annotation.StyleRes
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.drasavia.R

/**
 * Holds the toast now on screen so the next call can cancel it; it is written only inside the
 * mainThread block of Context.showToast.
 */
private var tempToast: Toast? = null

/**
 * Dialog такой же как в android
 * Ну то чем он не похож это - параметры
 *
 * @param message - Описание диалога
 * @param positive - Кнопка ок, если пустая не показываем
 * @param negative - Кнопка cancel, если пустая не показываем
 * @param icon - иконка диалога, если пустая не показываем
 * @param enableCancel - Можно ли закрыть диалог без нажатия кнопок
 * @param callbackListener - Событие закрытие диалога
 */
fun Context.showDialog(
    title: String = "",
    message: String = "",
    positive: Pair<String, (() -> Unit)?>? = null,
    negative: Pair<String, (() -> Unit)?>? = null,
    neutral: Pair<String, (() -> Unit)?>? = null,
    icon: Drawable? = null,
    @StyleRes themeResId: Int = R.style.AppDialog,
    enableCancel: Boolean = true,
    callbackListener: (() -> Unit)? = null,
) {
    // Only buttons whose Pair is non-null are added, so passing just positive gives a one-button
    // dialog; a Pair with a null callback still adds a button that only closes the dialog.
    val dialog = AlertDialog.Builder(this, themeResId)
        .setTitle(title)
        .setMessage(message)
        .apply {
            positive?.let {
                setPositiveButton(it.first) { dialog, _ ->
                    it.second?.invoke()
                }
            }
            negative?.let {
                setNegativeButton(it.first) { dialog, _ ->
                    it.second?.invoke()
                }
            }
            neutral?.let {
                setNeutralButton(it.first) { dialog, _ ->
                    it.second?.invoke()
                }
            }
            icon?.let {
                setIcon(icon)
            }

        }
        .setCancelable(enableCancel)
        .setOnDismissListener {
            callbackListener?.invoke()
        }
        .create()
    dialog.show()
}

/**
 * The toast of callers that hold no context (view models, listeners): shown with the
 * application's context, on the main thread.
 */
fun showToast(message: Any) {
    // Without an application context the call returns silently; posting to the main looper lets
    // any thread call this.
    val context = io.drasavia.core.DrasaviaApplication.applicationContext() ?: return
    android.os.Handler(android.os.Looper.getMainLooper()).post { context.showToast(message) }
}

/** [Context.showToast] in the call form of util.showToast. */
fun showToast(context: Context, message: Any) = context.showToast(message)

fun Context.showToast(message: Any, duration: Int = Toast.LENGTH_LONG, gravity: Int = Gravity.BOTTOM) {
    // An Int is read as a string resource id; any other type makes the call a no-op, so
    // showToast(42L) shows nothing because a Long is not an Int.
    val messageString = when (message) {
        is Int -> getString(message)
        is String -> message
        else -> return
    }
    // An empty string, including a resource that resolves to "", shows no toast.
    if (messageString.isNotEmpty()) {
        // The toast view is a RelativeLayout holding a rounded CardView, which holds the TextView.
        val rlLayout = RelativeLayout(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val cardView = CardView(this).apply {
            radius = 8.toPx.toFloat()
            setCardBackgroundColor(R.color.black_semitransparent.toColorFromRes)
        }
        val rlParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // These margins are raw pixels, unlike the radius and padding, which go through toPx.
            setMargins(100, 100, 100, 100)
        }
        rlLayout.addView(cardView, rlParams)
        val tvText = TextView(this).apply {
            text = messageString
            setGravity(Gravity.CENTER)
            setTextColor(R.color.white.toColorFromRes)
        }
        val llParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val padding = 14.toPx
        tvText.setPadding(padding, padding, padding, padding)
        cardView.addView(tvText, llParams)
        // The previous toast is cancelled before the new one is made, so rapid calls replace each
        // other instead of queueing.
        mainThread {
            tempToast?.let { toast ->
                toast.cancel()
                tempToast = null
            }

            tempToast = Toast(this@showToast).apply {
                setDuration(duration)
                // The x offset is 0 and the y offset is 100 pixels from the chosen gravity edge.
                setGravity(gravity, 0, 100)
                view = rlLayout
                show()
            }
        }
    }
}

fun Context.showDialog(
    title: String = "",
    items: Pair<Array<String>, ((String) -> Unit?)>,
    icon: Drawable? = null,
    @StyleRes themeResId: Int = R.style.AppDialog,
    enableCancel: Boolean = true,
    callbackListener: (() -> Unit)? = null,
) {
    // Tapping an item passes its label, items.first[which], to the callback, and the list dialog
    // then closes.
    AlertDialog.Builder(this, themeResId)
        .setTitle(title)
        .setItems(items.first) { dialog, which ->
            items.second.invoke(items.first[which])
        }
        .apply {
            icon?.let {
                setIcon(icon)
            }
        }
        .setCancelable(enableCancel)
        .setOnDismissListener {
            callbackListener?.invoke()
        }.show()
}

fun Context.showDialog(
    title: String = "",
    items: Pair<Array<String>, ((String) -> Unit?)?>,
    positive: Pair<String, ((String) -> Unit?)?>,
    icon: Drawable? = null,
    @StyleRes themeResId: Int = R.style.AppDialog,
    enableCancel: Boolean = true,
    callbackListener: (() -> Unit)? = null,
) {
    // -1 means no item starts checked; each tap overwrites it with the tapped index.
    var itemSelect = -1

    AlertDialog.Builder(this, themeResId)
        .setTitle(title)
        .setSingleChoiceItems(items.first, itemSelect) { dialog, which ->
            itemSelect = which
            // The per-tap callback is optional; the choice is also kept in itemSelect for the
            // positive button.
            items.second?.invoke(items.first[which])
        }
        .setPositiveButton(positive.first) { dialog, _ ->
            positive.second?.invoke(items.first.getOrNull(itemSelect) ?: "")
        }
        .apply {
            icon?.let {
                setIcon(icon)
            }

        }
        .setCancelable(enableCancel)
        .setOnDismissListener {
            callbackListener?.invoke()
        }.show()
}

fun Context.showDialog(
    title: String = "",
    items: Array<String>,
    positive: Pair<String, ((ArrayList<String>) -> Unit?)?>,
    icon: Drawable? = null,
    @StyleRes themeResId: Int = R.style.AppDialog,
    enableCancel: Boolean = true,
    callbackListener: (() -> Unit)? = null,
) {
    // Holds labels in the order they were checked, not list order: checking "b" and then "a" from
    // ["a","b"] gives ["b","a"]. The positive callback gets this same list object.
    val itemsSelect = ArrayList<String>()

    AlertDialog.Builder(this, themeResId)
        .setTitle(title)
        .setMultiChoiceItems(items, null) { dialog, which, isChecked ->
            if (isChecked) {
                itemsSelect.add(items[which])
            } else {
                // remove drops the first equal string, so duplicate labels share one entry's fate.
                itemsSelect.remove(items[which])
            }
        }
        .setPositiveButton(positive.first) { dialog, _ ->
            positive.second?.invoke(itemsSelect)
        }
        .apply {
            icon?.let {
                setIcon(icon)
            }

        }
        .setCancelable(enableCancel)
        .setOnDismissListener {
            callbackListener?.invoke()
        }.show()
}

/**
 * Модальные окна снизу, открытые для каждой активити
 */
private val dialogMap = mutableMapOf<Activity, BottomSheetDialog>()

/**
 * Registers a new observer on every call; on ON_DESTROY it drops the activity's entry so the map
 * stops holding a destroyed activity.
 */
private fun forgetSheetOnDestroy(activity: ComponentActivity) {
    activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) dialogMap.remove(activity)
    })
}

fun Context.showBottomSheetDialogIfActive(view: View) {
    (this as? ComponentActivity)?.let { activity ->
        activity.lifecycleScope.launchWhenStarted {
            // launchWhenStarted suspends until the activity is STARTED, and this check skips the
            // sheet if the activity is finishing by then.
            if (!activity.isFinishing && !activity.isDestroyed) {
                BottomSheetDialog(activity).apply {
                    setContentView(view)
                    setOnDismissListener {
                        dialogMap.remove(activity)
                    }
                    show()
                }.also {
                    // Overwrites any sheet already mapped to this activity without dismissing it,
                    // so only the newest can be hidden through the map.
                    dialogMap[activity] = it
                    forgetSheetOnDestroy(activity)
                }
            }
        }
    }
}

fun Context.hideBottomSheetDialog() {
    (this as? Activity)?.let {
        // Dismissing the sheet fires its dismiss listener, which removes the same entry; removing
        // it here as well is harmless.
        dialogMap[it]?.dismiss()
        dialogMap.remove(it)
    }
}

/**
 * Shows [view] in a bottom sheet at once, without waiting for the activity to start; the sheet is
 * kept per activity so that hideBottomSheetDialog can close it.
 */
fun Context.showBottomSheetDialog(view: View) {
    // With a non-Activity context the sheet is still shown but never recorded, so
    // hideBottomSheetDialog cannot reach it.
    BottomSheetDialog(this).apply {
        setContentView(view)
        (this@showBottomSheetDialog as? Activity)?.let { activity ->
            setOnDismissListener { dialogMap.remove(activity) }
            dialogMap[activity] = this
            (activity as? ComponentActivity)?.let { forgetSheetOnDestroy(it) }
        }
        show()
    }
}

// Lowered lambda bodies called from the DialogButtonListener and DialogDismissListener classes.

fun onFirstButtonClick(pair: Pair<String, (() -> Unit)?>, dialog: DialogInterface, which: Int) {
    // A null callback runs nothing; the dialog and which arguments are not read.
    pair.second?.invoke()
}

fun onSecondButtonClick(pair: Pair<String, (() -> Unit)?>, dialog: DialogInterface, which: Int) {
    pair.second?.invoke()
}

fun onThirdButtonClick(pair: Pair<String, (() -> Unit)?>, dialog: DialogInterface, which: Int) {
    pair.second?.invoke()
}

fun onListItemClick(pair: Pair<Array<String>, ((String) -> Unit?)>, dialog: DialogInterface, which: Int) {
    // which indexes items.first directly, so it must be within the array's bounds.
    pair.second.invoke(pair.first[which])
}

fun runCloseCallback(callback: (() -> Unit)?, dialog: DialogInterface) {
    // Runs the callback only if it is non-null; the dialog is not read.
    callback?.invoke()
}

fun runDismissCallback(callback: (() -> Unit)?, dialog: DialogInterface) {
    callback?.invoke()
}

fun runNeutralCallback(callback: (() -> Unit)?, dialog: DialogInterface) {
    callback?.invoke()
}

fun runCancelCallback(callback: (() -> Unit)?, dialog: DialogInterface) {
    callback?.invoke()
}

/** The dismiss listener of showBottomSheetDialogIfActive: forgets the activity's sheet. */
fun removeDialogOnDismiss(activity: ComponentActivity, dialog: DialogInterface) {
    // Removes the entry by activity key; removing a key that is already gone is harmless.
    dialogMap.remove(activity)
}

/**
 * Same toast from a Fragment; nothing is shown once it is detached.
 */
fun Fragment.showToast(message: Any, duration: Int = Toast.LENGTH_LONG, gravity: Int = Gravity.BOTTOM) {
    // Passes duration and gravity through unchanged, so the Fragment and Context forms show the
    // same toast.
    context?.showToast(message, duration, gravity)
}

/**
 * Same toast from a View, through its context.
 */
fun View.showToast(message: Any, duration: Int = Toast.LENGTH_LONG, gravity: Int = Gravity.BOTTOM) {
    // A View always has a context, so unlike the Fragment form there is no null check.
    context.showToast(message, duration, gravity)
}
