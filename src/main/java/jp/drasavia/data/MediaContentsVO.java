/*
 * Serializable holder for one media content item with no behaviour of its own. MediaListVO keeps
 * these in contentList.
 */
package jp.drasavia.data;

import java.io.Serializable;
import java.util.List;

public class MediaContentsVO implements Serializable{
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 4396694089196501747L;

    public String 	contentId;			//ID
	public String 	title;					//タイトル
	public String 	synopsis;				//あらすじ
	public String 		artistName;				//作品の作家
	public int	 	rentPrice;				//単価　普通のレンタル
	public int		eventPrice;				//イベントあり
	public int	 	price;					//買う販売単価
	public String 	type;
	public String 	freeFlg;
	public boolean 	isUpdate;				//Updateがあった
	public boolean 	islogin;
	public int 		contentNo;				//コンテンツ番号
	public List<String> pictureList;		//画像一覧
	public long		modidt;
	public String	thmPath;				//サムネイル画像URL
	public int		productNo;				//商品No（決済で用いる）
	public boolean	isComingSoon;
	public boolean	isAutoPlay;
}
