package io.drasavia.model.item

/**
 * Constant names mirror server codes, so renaming one breaks matching.
 */
enum class MenuHolderCodeType {
    home, // ホーム
    new_release, // 新着
    read_for_free, // 無料連載
    daily, // 毎日更新
    completed, // 完結
    ranking, // ランキング
    adult, // 成年コミック
    event // イベント

}
