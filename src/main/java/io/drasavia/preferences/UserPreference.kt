/*
 * Keeps the signed-in user's session, profile, maturity and coin values in key-value storage
 * through the inherited `base` helper, with everything exposed as members of the companion object.
 * Most property getters read storage on every access, and their setters write through `base.set`;
 * the backing field is assigned but never read by those getters. Two state flows mirror the avatar
 * URL and guest flag so observers see changes made through the setters.
 * `setUserPreferenceFromAccountManager` fills storage from the system account's data, and
 * `userPreferenceReset` writes defaults straight to storage and then clears downloaded EPUB files
 * and list-edit drafts.
 */
package io.drasavia.preferences

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasavia.analysis.Ga4Property
import io.drasavia.analysis.ga4UserProperty
import io.drasavia.core.BasePreferences
import io.drasavia.epub.EpubUtil
import io.drasavia.library.extensions.getGlobalContext
import io.drasavia.model.ExternalIdpsItem
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.main.account.myaccount.manager.DrasaviaAccountManager
import io.drasavia.ui.screens.mylist.edit.MyListEditDraftStore
import java.net.URLEncoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking

@Suppress("unused")
class UserPreference : BasePreferences() {
    companion object {
        /**
         * Restores the user from the data DrasaviaAccountManager keeps with the system account, the
         * reverse of what it stores there; values the account does not hold are left as they are.
         */
        fun setUserPreferenceFromAccountManager(userdata: Bundle) {
            userdata.getString(DrasaviaAccountManager.TOKEN_KEY)?.let { accessToken = it }
            // `toBoolean` gives true only for "true" in any letter case, so any other stored
            // string signs the user in as a member.
            userdata.getString(DrasaviaAccountManager.GUEST_KEY)?.let { isGuest = it.toBoolean() }
            userdata.getString(DrasaviaAccountManager.REFRESHTOKEN_KEY)?.let { refreshToken = it }
            userdata.getString(DrasaviaAccountManager.EMAIL_KEY)?.let { email = it }
            userdata.getString(DrasaviaAccountManager.ID_KEY)?.let { neoIdUid = it }
            userdata.getString(DrasaviaAccountManager.USERID_KEY)?.let { userId = it }
            userdata.getString(DrasaviaAccountManager.NICKNAME_KEY)?.let { nickname = it }
            // A blank UUID is skipped, so the existing app UUID is kept rather than overwritten
            // with an empty one.
            userdata.getString(DrasaviaAccountManager.UUID_KEY)?.takeIf { it.isNotBlank() }?.let { AppPreference.uuid = it }
        }

        /**
         * Both flows are seeded from storage once, when first read, and are
         * then pushed only by the matching setters.
         */
        private val _avatarImageUrlFlow by lazy { MutableStateFlow(avatarImageUrl ?: "") }
        /**
         * Read-only view; only the `avatarImageUrl` setter pushes new values, and
         * `userPreferenceReset` does not.
         */
        val avatarImageUrlFlow: StateFlow<String> get() = _avatarImageUrlFlow
        /**
         * If the setter runs before any read, touching the flow creates it from the value just
         * stored, and the same value is then assigned again.
         */
        private val _isGuestFlow by lazy { MutableStateFlow(isGuest) }
        val isGuestFlow: StateFlow<Boolean> get() = _isGuestFlow

        /* ゲストユーザーかどうか */
        /** The guest flag in the call form many screens use. */
        @JvmName("isGuestNow")
        fun isGuest(): Boolean = isGuest

        var isGuest: Boolean = true
            get() {
                // Unset storage reads as guest; the Crashlytics custom key is refreshed on every
                // read, so crash reports carry the latest value.
                val isGuest = base.get("isGuest", true)
                FirebaseCrashlytics.getInstance().setCustomKey("isGuest", isGuest)
                return isGuest
            }
            set(value) {
                field = base.set("isGuest", value)
                _isGuestFlow.value = value
                // Each write also updates the GA4 user property, sending "true" or "false".
                ga4UserProperty(Ga4Property.IS_GUEST, value.toString())
            }

        /* 成人コンテンツ表示フラグ*/
        var acceptMature: Boolean = true
            get() = base.get("acceptMature", true)
            set(value) {
                field = base.set("acceptMature", value)
            }

        /* ユーザーID */
        /** The member id in the call form some callers use. */
        @JvmName("userIdNow")
        fun getUserId(): String = userId

        var userId: String = ""
            get() = base.get("userId", "")
            set(value) {
                try {
                    // The getter reads the stored id, so this comparison must come before
                    // `base.set`; writing the same id again keeps the drafts.
                    if (userId != value) {
                        // 保存された userId が設定値と異なる場合のみ下書きデータを削除する
                        getGlobalContext()?.let {
                            // `runBlocking` holds the calling thread until the drafts are cleared;
                            // a failure is swallowed by `runCatching`, and a missing context skips
                            // clearing.
                            runCatching {
                                runBlocking {
                                    MyListEditDraftStore.clear(it)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                field = base.set("userId", value)
            }

        /* アクセストークン */
        var accessToken: String = ""
            get() = URLEncoder.encode(base.get("accessToken", ""), "UTF-8")
            set(value) {
                field = base.set("accessToken", value)
            }

        /* リフレッシュトークン*/
        var refreshToken: String = ""
            get() = base.get("refreshToken", "")
            set(value) {
                field = base.set("refreshToken", value)
            }

        /* NEO ID */
        var neoIdUid: String = ""
            get() = base.get("neoIdUid", "")
            set(value) {
                field = base.set("neoIdUid", value)
            }

        /* ニックネーム */
        var nickname: String = ""
            get() = base.get("nickname", "")
            set(value) {
                field = base.set("nickname", value)
            }

        /* Email */
        var email: String? = ""
            get() = base.get("email", "")
            set(value) {
                field = base.set("email", value)
            }

        /* 携帯電話番号 */
        var mobileNumber: String? = ""
            get() = base.get("mobileNumber", "")
            set(value) {
                field = base.set("mobileNumber", value)
            }

        /* Avatar画像URL */
        var avatarImageUrl: String? = ""
            get() = base.get("avatarImageUrl", "")
            set(value) {
                // Null is stored as "", and the flow receives "" as well, so neither ever holds
                // null.
                field = base.set("avatarImageUrl", value ?: "")
                _avatarImageUrlFlow.value = value ?: ""
            }

        /* certificatedMature : ゾーニング認証済かの情報*/
        var certificatedMature: Boolean = false
            get() = base.get("certificatedMature", false)
            set(value) {
                field = base.set("certificatedMature", value)
            }

        /* certificatedMatureStatus : 18歳以上認証ステータス*/
        var certificatedMatureStatus: String = "unverified"
            get() = base.get("certificatedMatureStatus", "unverified")
            set(value) {
                field = base.set("certificatedMatureStatus", value)
            }

        /* googleUNPDebug */
        var isGoogleUnpDebug: Boolean = false
            get() = base.get("isGoogleUnpDebug", false)
            set(value) {
                field = base.set("isGoogleUnpDebug", value)
            }

        /* externalIdps */
        var externalIdps: ArrayList<ExternalIdpsItem>? = ArrayList()
            get() = field
            set(value) {
                field = value
            }

        /* debug account key */
        var debugAccountManagerKey: String = "keyを入力してください"
            get() = base.get("debugAccountManagerKey", "keyを入力してください")
            set(value) {
                field = base.set("debugAccountManagerKey", value)
            }

        /* account manager error */
        var isAccountError: Boolean = false
            get() = base.get("isAccountError", false)
            set(value) {
                field = base.set("isAccountError", value)
            }

        /* コイン総数 */
        var totalCoins: Int = 0
            get() = base.get("totalCoins", 0)
            set(value) {
                field = base.set("totalCoins", value)
            }
        /**
         * When the key is unset the getter returns "0", not the "" the field starts with.
         */
        var totalCoinsFormat: String = ""
            get() = base.get("totalCoinsFormat", "0")
            set(value) {
                field = base.set("totalCoinsFormat", value)
            }

        /* 無料コイン枚数 */
        var freeAmount: Int = 0
            get() = base.get("freeAmount", 0)
            set(value) {
                field = base.set("freeAmount", value)
            }
        var purchasedAmount: Int = 0
            get() = base.get("purchasedAmount", 0)
            set(value) {
                field = base.set("purchasedAmount", value)
            }

        /**
         * Both are memory-only values with no storage behind them.
         */
        var ticketAmount: Int = 0
        var readingStack: MutableList<Int> = ArrayList() /* 読書スタック */

        /* ホーム画面のフィルター選択情報 */
        var homeFilter: String = ""
            get() = base.get("homeFilter", "")
            set(value) {
                field = base.set("homeFilter", value)
            }

        var certificatedDate: String? = ""
            get() = base.get("certificatedDate", "")
            set(value) {
                field = base.set("certificatedDate", value)
            }

        fun userPreferenceReset() {
            // Writes go directly to storage, bypassing the setters, so neither flow, the GA4
            // property nor the `userId` draft check is triggered here.
            base.setCommit("accessToken", "")
            base.setCommit("refreshToken", "")
            base.setCommit("userId", "")
            base.setCommit("neoIdUid", "")
            base.setCommit("isGuest", true)
            base.setCommit("nickname", "")
            base.setCommit("email", "")
            base.setCommit("accessToken", "")
            base.setCommit("certificatedMature", false)
            base.setCommit(
                "certificatedMatureStatus",
                "unverified"
            )
            base.setCommit("mobileNumber", "")
            base.setCommit("avatarImageUrl", "")
            // Written as false, so after a reset `acceptMature` reads false instead of its unset
            // default of true; coin counts, `homeFilter` and `isAccountError` are left as stored.
            base.setCommit("acceptMature", false)
            base.setCommit("certificatedDate", "")

            try {
                // A null context throws on `!!`; that exception, like a failed delete, is caught
                // and printed, and the reset continues.
                EpubUtil.deleteEpubFileAll(getGlobalContext()!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            AppPreference.resetCommit()

            // Drafts are cleared explicitly because writing `userId` through `setCommit` does not
            // run the setter that would otherwise clear them.
            getGlobalContext()?.let {
                runCatching {
                    runBlocking {
                        MyListEditDraftStore.clear(it)
                    }
                }
            }
        }
    }
}
