package io.drasavia.ui.main.account.puchasecoin.item

/**
 * Codes are strings so the leading zeros in "01", "05" and "0000" are kept.
 */
enum class PurchaseItemType(val code: String) {
    payco("98"),  // 페이코 구매
    iap("999"),   // 인앱 결제
    credit("01"), // 신용카드
    mobile("05"), // 핸드폰 결제
    gift("78"),   // 선물하기
    purchase("0000")   // 기본 구매
}
