package jp.drasavia.singular

/**
 * keyName is the exact parameter key sent with an event; PRICE and CURRENCY use the short keys "r"
 * and "pcc".
 */
enum class SingularEventLogKeyEnum(val keyName: String){
    /**
     * titleno
     *
     *   作品ID
     */
    TITLE_NO("titleno"),
    /**
     *articleno
     *
     *   話ID
     */
    ARTICLE_NO("articleno"),
    /**
     * title
     *
     *    タイトル
     */
    TITLE("title"),
    /**
     * view_method
     *
     *   閲覧の形式
     */
    VIEW_METHOD("view_method"),
    /**
     * platform
     */
    PLATFORM("platform"),
    /**
     * user
     *
     *   userno
     */
    USER("user"),
    /**
     * r
     *
     *    価格
     */
    PRICE("r"),
    /**
     * pcc
     *
     *    通貨の種類
     */
    CURRENCY("pcc"),
    /**
     * itemid
     *
     *   アイテムID
     */
    PURCHASE_ITEM("itemid"),
    /**
     * purchase_type
     *
     *   購入タイプ
     */
    PURCHASE_TYPE("purchase_type"),
    /**
     * product
     *
     *   商品カテゴリー
     */
    PRODUCT("product"),
    /**
     * The semicolon ends the constant list so that members can be added after it.
     */
    ;
}
