/*
 * Plain holder for one recommended banner; titleId stays -1 until set.
 */
package jp.drasavia.data;

public class RecommendBannerVO {

	public String title = "";
	public String author = "";
	public String imageUrl = "";
	public int titleId = -1;

	public RecommendBannerVO() {}
}
