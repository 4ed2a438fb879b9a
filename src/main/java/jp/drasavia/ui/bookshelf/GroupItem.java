/*
 * One list group: a heading, plus titles for favorites or articles for bookmarks; both lists start
 * empty.
 */
package jp.drasavia.ui.bookshelf;

import java.util.ArrayList;
import java.util.List;

import jp.drasavia.data.ArticleVO;
import jp.drasavia.data.TitleVO;

public class GroupItem
{
	/** グループのタイトル */
	public String title;
	/** 作品一覧 */
	public List<TitleVO> titleItems = new ArrayList<TitleVO>();
	/** 話一覧 */
	public List<ArticleVO> articleItems = new ArrayList<ArticleVO>();
}
