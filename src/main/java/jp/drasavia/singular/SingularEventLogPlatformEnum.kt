/*
 * Platform values reported with events: manga is sent as comic, then novel and store.
 */
package jp.drasavia.singular

/**
 * プラットフォームEnum
 */
enum class SingularEventLogPlatformEnum(val platformName: String){
    MANGA("comic"),
    NOVEL("novel"),
    STORE("store"),
    ;
}
