package io.drasavia.model

/**
 * Only token is required; the other two may be null or empty.
 */
data class TransactionItem(
    // トランザクションキー
    var token: String,
    // 予約番号
    var reserveOrderNo: String? = "",
    // 注文ページURL
    var orderSheetUrl: String? = ""
)
