/*
 * Shows an in-app notification in a dialog whose content is the Compose BouncePopupExample
 * animation, and dismisses the dialog when that animation reports it has finished. The activity's
 * view-tree lifecycle and saved-state owners are read once at construction and attached to the
 * dialog's root view in onCreate.
 */
package io.drasavia.ui.component

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import io.drasavia.databinding.ItemComposeviewNotificationBinding
import io.drasavia.model.base.InAppNotification

class BouncePopupDialog(
    val activity: Activity,
    val inAppNotification: InAppNotification,
): ConfirmDialogBuilder(activity,true) {

    private lateinit var binding: ItemComposeviewNotificationBinding

    /**
     * Read from the activity's decor view because the dialog window has its own separate view
     * tree; it is null if the activity never set one.
     */
    private val lifecycleOwner: LifecycleOwner? = activity.window.decorView.let {
        it.findViewTreeLifecycleOwner()
    }
    private val savedStateRegistryOwner = activity.window.decorView.let {
        it.findViewTreeSavedStateRegistryOwner()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ItemComposeviewNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // These owners must be on the dialog's root before setContent below, because the
        // ComposeView looks them up on its view tree when it attaches.
        binding.root.setViewTreeLifecycleOwner(lifecycleOwner)
        binding.root.setViewTreeSavedStateRegistryOwner(savedStateRegistryOwner)

        binding.notificationComposeView.setContent {
            BouncePopupExample(inAppNotification) {
                dismiss()
            }
        }
    }
}
