/*
 * Read access to a banner's title, link status, target numbers and web URL.
 */
package jp.drasavia.data;

public interface BannerVOAware {
	public String getTitle();
	public int getStatus();
	public int getTitleNo();
	public int getArticleNo();
	public String getWebUrl();
}
