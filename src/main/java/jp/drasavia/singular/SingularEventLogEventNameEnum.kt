/*
 * Event name strings sent to Singular, each paired with a numeric index. The helpers in
 * SingularEventUtills send DAU, ACHIEVED and REWARD_CM through eventName, so renaming a string
 * changes the name reported for that event.
 */
package jp.drasavia.singular

/**
 * イベント名Enum
 */
enum class SingularEventLogEventNameEnum(val index: Int, val eventName: String){
    OPEN(1, "open"),
    FIRST_OPEN(2, "1st open (unique)"),
    PURCHASE(3, "purchase"),
    FIRST_PURCHASE(4, "1st purchase (unique)"),
    CONTENT_VIEW(5, "content_view"),
    UPDATE(6, "update"),
    REGISTRATION(7, "registration"),
    ADD_FAVORITE(8, "add to favorite"),
    ADD_BOOKMARK(9, "bookmark"),
    REWARD_CM(10, "reward_CM"),
    REVENUE(11, "__iap__"),
    EACH_REVENUE(12, "iap_"),
    DAU(13, "DAU"),
    ACHIEVED(14, "level achieved"),
    RWD_COMPLETION(15, "rwd_completion"),
    INITIAL_REVENUE(16, "InitialRevenue"),
    SET_CUSTOM_USERID(17, "SET_CUSTOM_USERID"),
    ;
}
