/*
 * Maps each analytics parameter to the key string used in the Facebook bundles and JSON objects
 * built by the event helpers.
 */
package io.drasavia.analysis

enum class SingularEventLogKeyEnum(val keyName: String) {
    COMIC_ID("comicId"),
    CHAPTER_ID("chapterId"),
    TITLE("title"),
    VIEW_METHOD("view_method"),
    PLATFORM("platform"),
    USER("user"),
    PRICE("r"),
    AMOUNT("amount"),
    CURRENCY("currency"),
    PURCHASE_ITEM("itemid"),
    PURCHASE_TYPE("purchase_type"),
    PRODUCT("product"),
    LANG("lang"),
    CONTENT_TYPE("contentType"),
}
