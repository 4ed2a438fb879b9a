/*
 * Plain holder for one ranking entry; tid stays -1 until set.
 */
package jp.drasavia.data;

public class RankingItemVO {

	public String title = "";
	public String author = "";
	public String imageUrl = "";
	public int tid = -1;

	public RankingItemVO() {}

}
