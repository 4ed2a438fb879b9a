/*
 * Performs one of three dialog-related actions selected by kind when invoked, with target cast to
 * the type each branch needs. Other debug screens reuse the wipe branch by passing a Context with
 * kind 2, which falls into else.
 */
package io.drasavia.debug

import android.app.Activity
import android.content.Context
import io.drasavia.core.BasePreferences
import io.drasavia.library.extensions.trace
import io.drasavia.model.base.InAppNotification
import io.drasavia.ui.component.BouncePopupDialog
import io.drasavia.ui.component.ConfirmDialogBuilder
import io.drasavia.utils.userResetRestartApplication

/**
 * ダイアログ関連のアクションを実行
 * @param target 対象オブジェクト（kindによって異なる）
 * @param kind アクションの種類（0: BouncePopupの表示, 1: 渡された関数の実行, その他: 一部を除く設定を削除してアプリを再起動）
 */
class DebugDialogActions(val target: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        val target = target
        when (kind) {
            0 -> {
                val inAppNotification = InAppNotification(
                    "mission",
                    "ミッションクリア",
                    "レンタルチケット\n１枚ゲット！",
                    "",
                    "popup",
                    "ticket"
                )
                // A null target yields no dialog and show is skipped, though the trace line is
                // still written; a target that is not an Activity throws.
                val bouncePopupDialog: ConfirmDialogBuilder? =
                    (target as Activity?)?.let { BouncePopupDialog(it, inAppNotification) }
                trace("#### BouncePopupExample START")
                bouncePopupDialog?.show()
            }
            1 -> {
                (target as () -> Unit).invoke()
            }
            else -> {
                // Remove all data except for the following.
                val pref = BasePreferences.pref
                val preservedKeys = listOf("server_domain", "deviceToken", "immutableUid")

                // If the preferences object or its entries are null, nothing is removed but the
                // app is still restarted.
                pref?.all?.entries?.forEach {
                    // Keys are matched exactly, and every other key is removed one at a time.
                    if (!preservedKeys.contains(it.key)) {
                        BasePreferences.base.removeCommit(it.key)
                    }
                }

                (target as Context).userResetRestartApplication()
            }
        }
    }
}
