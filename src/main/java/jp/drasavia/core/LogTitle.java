/*
 * Constant tag prefixes for DebugLog calls, each an area name between double hashes, so that
 * area's lines can be picked out of the log.
 */
package jp.drasavia.core;

/**
 * リリース時のログフィルタ用 エラー コアな通信 通知 DB プリファレンス
 * ex)DebugLog.i(LogTitle.xxxx)
 * ex)LogTitle.xxxxを追加
 */
public class LogTitle {
	public static final String imageError = "##imageError## ";
	public static final String memory = "##Memory## ";
	public static final String epub = "##epub## ";
	public static final String samsung = "##samsung## ";
	public static final String push = "##Push## ";
	public static final String retrofit = "##retrofit## ";
	public static final String retrofitDownload = "##retrofitDownload## ";
	public static final String banner = "##banner## ";
	/**
	 * Unlike the tags above, this one and those below have no trailing space, so the message
	 * follows the tag directly.
	 */
	public static final String nClick = "##nClick##";

	public static final String launcherAD = "##LauncherAD##";
	public static final String MOPUB_LOG_NAME = "##RewardedVideos##";
	public static final String NENDREWARD_LOG_NAME = "##NendRewardVideos##";

    public static final String VideoRewardHOTFIX = "##VideoRewardALLDEBUG##";
    public static final String VideoRewardManageAD = "##VideoRewardManageAD##";

}
