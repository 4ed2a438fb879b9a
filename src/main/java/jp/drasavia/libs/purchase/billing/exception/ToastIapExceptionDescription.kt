/*
 * Maps a numeric purchase result code to a Japanese user message. The bare message is kept in the
 * shared `message` field, and the returned text has the code appended.
 */
package jp.drasavia.libs.purchase.billing.exception

object ToastIapExceptionDescription {

    var message: String = ""

    fun getErrorDescription(code: Int): String {
        var description = "応答がありません。"
        when (code) {
            -2 -> description = "サポートしない動作です。"
            -1 -> description = "プレイストアにアクセスできません。"
            0 -> description = "購入しました。"
            1 -> description = "購入をキャンセルしました。"
            2, 102 -> {
                // keeps the "no response" default
            }
            3 -> description = "Google Playのアカウントをご確認ください。"
            4 -> description = "購入商品が正しくありません。運営の方にお問い合わせ下さい。"
            7, 8, 104, 105 -> description = "すでに購入済みです。"
            9 -> description = "ユーザ認証失敗しました。運営の方にお問い合わせ下さい。"
            101 -> description = "App is not active."
            103 -> description = "購入失敗しました。"
            // 5, 6, 9999 and any unknown code
            else -> description = "運営の方にお問い合わせ下さい。"
        }
        // `message` holds the text without the code suffix. Each call overwrites it, so it
        // reflects only the latest lookup.
        message = description
        // For example, code 3 returns the account message followed by "[3]", while code 0 returns
        // the success text with no suffix.
        if (code != 0) {
            description += "[$code]"
        }
        return description
    }
}
