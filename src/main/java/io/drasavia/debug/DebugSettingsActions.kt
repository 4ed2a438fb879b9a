/*
 * Runs one of several debug operations on DebugActivity, selected by kind when invoked. Most
 * branches act immediately. The data wipe goes through a confirmation dialog whose OK runs
 * DebugDialogActions, and the token branch finishes asynchronously in TokenCompleteListener. The
 * settings, ad-clearing and AppLovin branches catch and print exceptions, while the other branches
 * let them propagate.
 */
package io.drasavia.debug

import android.content.Intent
import android.net.Uri
import com.applovin.sdk.AppLovinSdk
import com.google.firebase.installations.FirebaseInstallations
import io.drasavia.core.Config
import io.drasavia.library.extensions.showToast
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.component.ConfirmDialogBuilder
import io.drasavia.utils.accountErrorActivityForResult
import io.drasavia.utils.clearAdvertisementFileAndData

/**
 * 各種デバッグ操作（PlayStore起動、トークン生成、広告データクリアなど）を実行
 * @param activity DebugActivity
 * @param kind アクションの種類（0: データ初期化の確認, 1: アカウントエラー画面の表示, 2: Firebase ABTest用トークン生成, 3: アプリ詳細設定を開く, 4: PlayStoreで開く, 5: 広告キャッシュ削除, その他: AppLovinメディエーションデバッガー）
 */
class DebugSettingsActions(val activity: DebugActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        val activity = activity
        when (kind) {
            0 -> {
                // Confirm with [OK] [Cancel]
                activity.baseContext?.let {

                    // Kind 2 lands in DebugDialogActions' else branch, so OK wipes preferences
                    // except the preserved keys and restarts the app; a null baseContext shows no
                    // dialog.
                    ConfirmDialogBuilder(it, false).set(
                        "notice",
                        "データが初期化されます",
                        "OK",
                        "Cancel",
                        DebugDialogActions(it, 2),
                        null
                    ).show()
                }
            }
            1 -> {
                activity.accountErrorActivityForResult()
                AppPreference.isIgnoreReturnedToForegroundRequest = true
            }
            2 -> {
                // The toast appears at once. getToken(true) forces a fresh token rather than a
                // cached one, and the result is handled later by TokenCompleteListener.
                activity.showToast("Token generation in progress")

                // トークンを生成
                FirebaseInstallations.getInstance().getToken(true)
                    .addOnCompleteListener(TokenCompleteListener(activity))
            }
            3 -> {
                try {
                    // The action string opens the system's app details settings screen, and a data
                    // URI of the form package:<packageName> points it at this app.
                    val intent =
                        Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                            this.addCategory(Intent.CATEGORY_DEFAULT)
                            data = Uri.parse("package:" + activity.packageName)
                        }
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            4 -> {
                Config.openAppInPlayStore(activity.baseContext)
            }
            5 -> {
                try {
                    activity.clearAdvertisementFileAndData()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                try {
                    AppLovinSdk.getInstance(activity).showMediationDebugger()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
