/*
 * Carries one page-change request: the control that caused it (a TYPE_AT_ constant), the target
 * position, and a trans flag that only the seek-bar timer sets.
 */
package jp.drasavia.ui.store;

public class ChangePageData {
	public boolean trans = false;

	public ChangePageData(int typeAt, int position){
		this.typeAt = typeAt;
		this.position = position;
	}
	/**
	 * ページ移動パターン
	 */
	public int typeAt;
	public static final int TYPE_AT_VIEWPAGER = 1; // ViewPagerの移動
	public static final int TYPE_AT_SEEKBAR = 2; // SeekBar上の移動
	public static final int TYPE_AT_TOC = 3; // Toc選択時の移動

	public void setTrans(boolean trans){
		this.trans = trans;
	}

	public int position;
}
