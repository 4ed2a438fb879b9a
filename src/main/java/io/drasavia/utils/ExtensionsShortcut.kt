/*
 * Context extensions that add, update and remove launcher shortcuts through ShortcutManager; each
 * does nothing below API 25 (N_MR1) or when the service is unavailable. addShortcut and
 * updateShortcut build the same ShortcutInfo from labels, icon and an intent. addShortcut replaces
 * the whole dynamic list with that one shortcut, while updateShortcut only changes shortcuts
 * already published under the same id. removeShortcut removes one id or, for a null or empty id,
 * every dynamic shortcut.
 */
package io.drasavia.utils

import io.drasavia.R
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import androidx.annotation.DrawableRes

fun Context.addShortcut(
    id: String = "shortcut",
    shortLabel: String,
    longLabel: String = shortLabel,
    disableMessage: String = "this shortcut is disabled",
    @DrawableRes icon: Int = R.drawable.icon,
    intent: Intent? = null,
    scheme: String? = null
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        // An explicit intent takes priority; otherwise an ACTION_VIEW intent is built, whose data
        // is null when scheme is null.
        val mAction = intent ?: Intent(Intent.ACTION_VIEW, scheme?.let { Uri.parse(it) })
        val mShortcutManager = getSystemService(ShortcutManager::class.java) ?: return
        val mShortcutInfo = ShortcutInfo.Builder(this, id)
            .setShortLabel(shortLabel)
            .setLongLabel(longLabel)
            .setDisabledMessage(disableMessage)
            .setIcon(Icon.createWithResource(this, icon))
            .setIntent(mAction)
            .build()
        val mShortcutInfoList = listOf(mShortcutInfo)
        // Assigning dynamicShortcuts replaces all existing dynamic shortcuts, so after this call
        // only this id remains.
        mShortcutManager.dynamicShortcuts = mShortcutInfoList
    }
}

fun Context.removeShortcut(id: String? = null) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        val mShortcutManager = getSystemService(ShortcutManager::class.java) ?: return
        id?.let {
            // An empty id is handled like null: every dynamic shortcut is removed.
            if (id.isNotEmpty()) {
                val mShortcutInfoList = listOf(id)
                mShortcutManager.removeDynamicShortcuts(mShortcutInfoList)
            } else mShortcutManager.removeAllDynamicShortcuts()

        } ?: mShortcutManager.removeAllDynamicShortcuts()
    }
}

fun Context.updateShortcut(
    id: String = "shortcut",
    shortLabel: String,
    longLabel: String = shortLabel,
    disableMessage: String = "this shortcut is disabled",
    @DrawableRes icon: Int = R.drawable.icon,
    intent: Intent? = null,
    scheme: String? = null
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        val mAction = intent ?: Intent(Intent.ACTION_VIEW, scheme?.let { Uri.parse(it) })
        val mShortcutManager = getSystemService(ShortcutManager::class.java) ?: return
        val mShortcutInfo = ShortcutInfo.Builder(this, id)
            .setShortLabel(shortLabel)
            .setLongLabel(longLabel)
            .setDisabledMessage(disableMessage)
            .setIcon(Icon.createWithResource(this, icon))
            .setIntent(mAction)
            .build()
        val mShortcutInfoList = listOf(mShortcutInfo)
        mShortcutManager.updateShortcuts(mShortcutInfoList)
    }
}
