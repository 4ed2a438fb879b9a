/*
 * Carries an optional store ranking and an optional volume ranking together as one value.
 */
package jp.drasavia.data

data class StoreRankingDeliverer(val storeVo: OfficialRankingListVO?, val volumeVo: StoreVolumeRankingListVO?)
