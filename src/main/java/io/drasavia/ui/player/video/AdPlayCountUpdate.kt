/*
 * Records a finished ad playback: it raises the entry's play count, marks it successful, stamps
 * the play time and saves it through the Room DAO, then may start the next ad download.
 */
package io.drasavia.ui.player.video

import androidx.compose.runtime.MutableState
import io.drasavia.core.DrasaviaApplication
import io.drasavia.ui.player.download.startOnlyAdDownload
import io.drasavia.utils.database.entity.AdFileSavedData

internal suspend fun updateAdPlayCount(adEntry: AdFileSavedData, adSite: String, isReplayState: MutableState<Boolean>) {
    adEntry?.let {
        // 再生カウントを1つ増やす
        it.playCount++
    }

    // 再生に成功したので、フラグを true に変更する
    adEntry.playSuccess = true

    // 再生した時間を更新
    adEntry.lastPlayedTime = System.currentTimeMillis()

    // Roomデータの更新
    DrasaviaApplication.appDataBase.adFileSavedDataDao().updateAdFile(adEntry)

    // Any site string other than AdRental's maps to DailyBonus.
    val site = if (adSite == AdSite.AdRental.site) AdSite.AdRental else AdSite.DailyBonus
    // リプレイ時、フォアグラウンド復帰時、ダウンロード停止中はダウンロードを行わない
    if (!isReplay(isReplayState) && !DrasaviaApplication.isReturnedToForeground() && !isDownloadBlocked) {
        startOnlyAdDownload(site)
    }
}
