/*
 * Plain holder for one entry's image URL, title and summary, each defaulting to an empty string.
 */
package jp.drasavia.data;

public class BestChallengeVO {

	public String imageUrl = "";
	public String title = "";
	public String summary = "";

	public BestChallengeVO() {}

}
