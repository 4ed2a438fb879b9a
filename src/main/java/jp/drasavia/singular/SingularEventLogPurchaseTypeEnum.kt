/*
 * Purchase type values: in-app, web, and automatic web billing sent as subscription.
 */
package jp.drasavia.singular

/**
 * 購入タイプEnum
 */
enum class SingularEventLogPurchaseTypeEnum(val purchaseTypeName: String){
    APP("in_app"),
    WEB("web"),
    WEB_AUTO("subscription"),
    ;
}
