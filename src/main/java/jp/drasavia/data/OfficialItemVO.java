package jp.drasavia.data;

/**
 * Holds one official listing entry, whose state string marks whether it is an article.
 */
public class OfficialItemVO {
	public static final String TITLE = "TITLE";
	public static final String ARTICLE = "article";

	public String title = "";
	public String author = "";
	public String imageUrl = "";
	public int tid = -1;
	public int aid = -1;
	public String state = "";

	public OfficialItemVO() {}

	/**
	 * True only for the exact lowercase "article"; a null state gives false.
	 */
	public boolean isArticle(){
		return ARTICLE.equals(state);
	}
}
