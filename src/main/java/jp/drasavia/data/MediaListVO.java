/*
 * Serializable holder for one media listing with its content items, banner and more-info entries.
 * It has no behaviour of its own.
 */
package jp.drasavia.data;

import java.io.Serializable;
import java.util.List;

public class MediaListVO implements Serializable {
	private static final long serialVersionUID = -4387680352845528159L;
	
	public int 	mediaNo; 		// 媒体番号
	public int 	rentNo; 		// レンタル可能数
	public int 	waitcnt;		// 待ち件数
	public String type;
	public String title;		// 番組名
	public String domain;		// ドメイン名
	public String thmPath;		// サムネイル画像URL
	public String shareWord;
	public String shareUrl;		// 共有の際のURL
	public String helpUrl;		// ヘルプページ
	public boolean isUpdate;		// 更新されているかどうか
	public long modidt;				// 最終更新日
	public List<MediaContentsVO> 	contentList; 		//コンテンツリスト
	
	public int channelNo;
	public String channelName;
	public String adurl;
	
	/**
	 * Kept apart from banner. Nothing in this class ties the flag to whether banner is set.
	 */
	public boolean hasBanner = false;
	public BannerVO	banner;
	
	public List<MediaContentMoreInfoVO>	moreInfoList; 	//もっと見るリスト
}
