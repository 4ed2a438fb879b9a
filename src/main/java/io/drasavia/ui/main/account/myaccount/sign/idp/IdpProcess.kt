/*
 * Wraps the external identity provider account calls (sign-in, sign-up, mapping, unmapping,
 * existence check and legacy guest conversion), each sending the provider's keyName with the given
 * tokens. After a successful main request, every method except idpCheck refetches the member
 * profile and calls afterProcessFunc only from that refetch's onSuccess, so callers run after the
 * profile is reloaded. Sign-in, sign-up and mapping also pass the stored user id to
 * UserIdReporter. Errors from the main request reach errorProcessFunc as code and message, except
 * in idpCheck, which shows a toast. The class holds no state, so calls need no order.
 */
package io.drasavia.ui.main.account.myaccount.sign.idp

import android.content.Context
import io.drasavia.R
import io.drasavia.core.TermsKindsVisibility
import io.drasavia.library.extensions.globalContext
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.legacy.LegacyUserPreference
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.component.ConfirmDialogBuilder
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import analytics.UserIdReporter

/**
 * @feature : 外部サービス（IdP）サインイン / サインアップ / マッピング ユーティリティ
 */
class IdpProcess {

    /**
     * 外部サービス（IdP）のログイン
     *
     * @param afterProcessFunc 認証成功した後に処理する関数
     * @param errorProcessFunc 認証失敗した後に処理する関数
     */
    fun idpSignIn(
        idToken: String?,
        accessToken: String?,
        externalIdpName: MemberMyAccountFragment.ExternalIdpName,
        afterProcessFunc: () -> Unit,
        errorProcessFunc: (code: Int, message: String) -> Unit
    ) {
        // The reporter update below does not wait for the profile refetch; it reads whatever
        // UserPreference.userId holds when sign-in succeeds. If the profile request does not
        // succeed, afterProcessFunc is not called.
        sendWithMessage(
            call = Api.service.memberExternalIdpSignIn(
                idp = externalIdpName.keyName,
                token = idToken, accessToken = accessToken
            ), onSuccess = {
                // 会員プロフィール情報を更新する
                Api.service.getMemberProfile().send(
                    onSuccess = {
                        afterProcessFunc()
                    })
                // ユーザーIDを外部連携する（"0" は未ログイン扱い）
                UserPreference.userId.let {
                    // Only the exact string "0" clears the reported id; any other value is passed
                    // through unchanged.
                    when (it != "0") {
                        true -> UserIdReporter.setUserId(it)
                        false -> UserIdReporter.setUserId(null)
                    }
                }
            }, onError = { _, code, message -> errorProcessFunc(code, message) }
        )
    }

    /**
     * 外部サービス（IdP）のサインアップ
     *
     * @param afterProcessFunc 認証成功した後に処理する関数
     * @param errorProcessFunc 認証失敗した後に処理する関数
     * @param couponCode クーポンコード
     */
    fun idpSignUp(
        idToken: String?,
        accessToken: String?,
        externalIdpName: MemberMyAccountFragment.ExternalIdpName,
        cellPhone: String? = null,
        marketInfoAgree: String? = null,
        afterProcessFunc: () -> Unit,
        errorProcessFunc: (code: Int, message: String) -> Unit,
        couponCode: String = ""
    ) {
        // Both consent flags start as an empty string, not null, and the when below sets exactly
        // one of them to "Y". For example, when the guest collection-and-use term is visible,
        // privacyCollectionAndUse is sent as "Y" and termsOfUse as "".
        var collectionAgree: String? = ""
        var usageAgree: String? = ""

        // いずれか有効な同意項目に同意する
        when (TermsKindsVisibility.GuestPrivacyCollectionAndUse.isVisibility()) {
            true -> {
                collectionAgree = "Y"
            }
            false -> {
                usageAgree = "Y"
            }
        }

        // With the default empty couponCode, no coupon list is sent (null); "ABC" is sent as the
        // one-element list ["ABC"].
        val coupons = when (couponCode.isNotEmpty()) {
            true -> mutableListOf(couponCode)
            false -> null
        }
        // privacyPolicy is always sent as "Y"; cellPhone and marketInfoAgree are passed as given
        // and are null by default.
        sendWithMessage(
            call = Api.service.memberExternalIdpSignUp(
                idp = externalIdpName.keyName,
                token = idToken, accessToken = accessToken,
                cellPhone = cellPhone,
                privacyPolicy = "Y",
                termsOfUse = usageAgree, privacyCollectionAndUse = collectionAgree,
                allowedMarketingNotification = marketInfoAgree, couponCode = coupons
            ), onSuccess = { member ->
                val confirmMessages = member.confirmMessages
                if (confirmMessages != null && confirmMessages.isNotEmpty()) {
                    // When the response carries confirm messages, the refetch and afterProcessFunc
                    // wait for the dialog callback. Each message opens its own dialog with its own
                    // callback, so with two messages afterProcessFunc can run twice.
                    confirmMessages.forEach {
                        // If globalContext is null, no dialog is built, so on this path neither
                        // the refetch nor afterProcessFunc happens.
                        globalContext?.let { context: Context ->
                            val dialog =
                                ConfirmDialogBuilder(context, false).set(
                                    2131952008.toStringFromRes,
                                    it,
                                    2131952684.toStringFromRes,
                                    2131952008.toStringFromRes,
                                    {
                                        // 会員プロフィール情報を更新する
                                        Api.service.getMemberProfile().send(
                                            onSuccess = {
                                                afterProcessFunc()
                                            })
                                    }
                                )
                            dialog.show()
                        }
                    }
                } else {
                    // 会員プロフィール情報を更新する
                    Api.service.getMemberProfile().send(
                        onSuccess = {
                            afterProcessFunc()
                        })
                }
                // ユーザーIDを外部連携する（"0" は未ログイン扱い）
                UserPreference.userId.let {
                    // This runs as soon as the dialogs are shown, before any of them is answered.
                    when (it != "0") {
                        true -> UserIdReporter.setUserId(it)
                        false -> UserIdReporter.setUserId(null)
                    }
                }
            }, onError = { _, code, message -> errorProcessFunc(code, message) }
        )
    }

    /**
     * 外部サービス（IdP）のマッピング
     *
     * @param afterProcessFunc 認証成功した後に処理する関数
     * @param errorProcessFunc 認証失敗した後に処理する関数
     */
    fun idpMapping(
        idToken: String?,
        accessToken: String?,
        externalIdpName: MemberMyAccountFragment.ExternalIdpName,
        afterProcessFunc: () -> Unit,
        errorProcessFunc: (code: Int, message: String) -> Unit
    ) {
        // Mapping follows the same success path as sign-in: the profile refetch leads to
        // afterProcessFunc, and the user id is reported without waiting for it.
        sendWithMessage(
            call = Api.service.memberExternalIdpMapping(
                idp = externalIdpName.keyName,
                token = idToken, accessToken = accessToken
            ), onSuccess = {
                // 会員プロフィール情報を更新する
                Api.service.getMemberProfile().send(
                    onSuccess = {
                        afterProcessFunc()
                    })
                // ユーザーIDを外部連携する（"0" は未ログイン扱い）
                UserPreference.userId.let {
                    when (it != "0") {
                        true -> UserIdReporter.setUserId(it)
                        false -> UserIdReporter.setUserId(null)
                    }
                }
            }, onError = { _, code, message -> errorProcessFunc(code, message) }
        )
    }

    /**
     * 外部サービス（IdP）のアンマッピング
     *
     * @param afterProcessFunc 認証成功した後に処理する関数
     * @param errorProcessFunc 認証失敗した後に処理する関数
     */
    fun idpDelete(
        externalIdpName: MemberMyAccountFragment.ExternalIdpName,
        afterProcessFunc: () -> Unit,
        errorProcessFunc: (code: Int, message: String) -> Unit
    ) {
        // Unmapping sends only the provider keyName, with no tokens, and unlike sign-in and
        // mapping it leaves UserIdReporter untouched.
        sendWithMessage(
            call = Api.service.memberExternalIdpDelete(
                externalIdpName.keyName
            ), onSuccess = {
                // 会員プロフィール情報を更新する
                Api.service.getMemberProfile().send(
                    onSuccess = {
                        afterProcessFunc()
                    })
            }, onError = { _, code, message -> errorProcessFunc(code, message) }
        )
    }

    /**
     * 外部サービス（IdP）の存在チェック
     *
     * @param afterProcessFunc 存在していない場合に処理する関数
     * @param errorProcessFunc 存在している場合に処理する関数
     */
    fun idpCheck(
        idToken: String?,
        accessToken: String?,
        externalIdpName: MemberMyAccountFragment.ExternalIdpName,
        afterProcessFunc: () -> Unit,
        errorProcessFunc: () -> Unit
    ) {
        // The callback meaning is inverted here: an already registered provider account goes to
        // errorProcessFunc, and an unregistered one goes to afterProcessFunc. A failed request
        // calls neither callback; it only shows a toast, and only when globalContext is set.
        Api.service.memberExternalIdpExist(
            idp = externalIdpName.keyName,
            token = idToken, accessToken = accessToken
        ).send(
            onSuccess = { authorizeData ->
                when (authorizeData.data.registered) {
                    true -> errorProcessFunc()
                    false -> afterProcessFunc()
                }
            },
            onError = {
                globalContext?.showToast(R.string.external_id_mapping_fail_contact_center_txt)
            })
    }

    /**
     * レガシーゲストを外部サービス（IdP）に登録
     *
     * @param afterProcessFunc 成功後に処理する関数
     * @param errorProcessFunc 失敗後に処理する関数
     */
    fun idpLegacySignUp(
        idToken: String?,
        accessToken: String?,
        externalIdpName: MemberMyAccountFragment.ExternalIdpName,
        afterProcessFunc: () -> Unit,
        errorProcessFunc: (code: Int, message: String) -> Unit
    ) {
        // Sends the legacy id read from LegacyUserPreference.legacyNeoId together with the tokens.
        // On success it refetches the profile before afterProcessFunc, but it does not update
        // UserIdReporter.
        return sendWithMessage(
            call = Api.service.postConvertDrasaviaLegacyGuestToExternalId(
                idp = externalIdpName.keyName,
                legacyNeoidUid = LegacyUserPreference.legacyNeoId,
                idToken = idToken,
                accessToken = accessToken
            ),
            onSuccess = {
                // 会員プロフィール情報を更新する
                Api.service.getMemberProfile().send(
                    onSuccess = {
                        afterProcessFunc()
                    })
            },
            onError = { _, code, message -> errorProcessFunc(code, message) },
        )
    }
}
