/*
 * Parses a share or ad banner from a wrapper JSON whose "items" object carries the image, size and
 * status, and whose "td" key supplies the image domain. The div argument selects how "detail" is
 * used: share images keep no link, while ad images build a TitleVO, an ArticleVO or a URL
 * according to status. The getters then answer BannerVOAware through whichever of these was built.
 */
package jp.drasavia.data;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BannershareVO implements BannerVOAware {
	private boolean isBanner = false;
	private String imgUrl, detailUrl, bannerImgDomain;
	public String sno;
	private int status;
	private int width;
	private int height;
	private TitleVO titleVO = null;
	private ArticleVO articleVO = null;


	public BannershareVO(JSONObject o, String div){
		if(o == null) return;

		try {
			if(o.has("items") && !o.isNull("items")){
			    JSONObject bannerJSON = o.getJSONObject("items");

	            // Relative image paths are prefixed with the outer "td" value. isBanner stays
	            // false when the image is empty or is the literal string "null".
	            if (bannerJSON.has("imgUrl")) {
	                this.bannerImgDomain = o.getString("td");
	                if(bannerJSON.getString("imgUrl") == null ||
	                		bannerJSON.getString("imgUrl").equals("") ||
	                		bannerJSON.getString("imgUrl").equals("null")) {
	                    isBanner = false;
	                } else {
	                	if(!(TextUtils.isEmpty(bannerJSON.getString("imgUrl"))) && (bannerJSON.getString("imgUrl").startsWith("http://") || bannerJSON.getString("imgUrl").startsWith("https://")) ) {
	                        imgUrl = bannerJSON.getString("imgUrl");
	                        isBanner = true;
	                    }else{
	                        imgUrl = bannerImgDomain + bannerJSON.getString("imgUrl");
	                        isBanner = true;
	                    }
	                }

	            }

				// These four keys are required; a missing one throws and skips the detail
				// handling.
				this.sno = bannerJSON.getString("sno");
				this.status = bannerJSON.getInt("status");
				this.height = bannerJSON.getInt("h");
				this.width = bannerJSON.getInt("w");

				//　ステータス、シェア画像の詳細を取得
				if(div.equals("shareimg")) {
					this.detailUrl = null;

				} else if((div.equals("adimg") || div.equals("goodAdimg")) && bannerJSON.has("detail") && !bannerJSON.isNull("detail")){
					JSONObject detail = bannerJSON.getJSONObject("detail");
					// Status 1 builds a title and 2 an article, each using the domain as its
					// thumbnail prefix; any other status reads "url".
					switch(status) {
		            case 1:
		            	titleVO = new TitleVO(detail, this.bannerImgDomain);
						break;

		            case 2:
		            	articleVO = new ArticleVO(detail, this.bannerImgDomain);
						break;

		            case 3:
		            	this.detailUrl = detail.getString("url");
		                break;

					default:
						this.detailUrl = detail.getString("url");
						break;
					}
				}

			}

		} catch(JSONException e) {
			e.printStackTrace();
	    }
	}

	public String getBannerImgDomain(){
		return this.bannerImgDomain;
	}

	public String getDetailUrl(){
		return this.detailUrl;
	}

	public int getHeight() {
		return this.height;
	}

	public String getImgUrl() {
		return this.imgUrl;
	}

	public int getStatus() {
		return this.status;
	}

	/**
	 * Statuses 1 and 2 read the number from the object built for that status, so they expect an ad
	 * banner with a detail. Every other status gives 0.
	 */
	public int getTitleNo() {
		switch(status){
		case 1:
			return titleVO.titleID;
		case 2:
			return articleVO.titleNo;
		default:
			return 0;
		}
	}

	/**
	 * articleVO exists only for status 2 ad banners, so this expects that case.
	 */
	public int getArticleNo(){
		return articleVO.no;
	}

	public String getWebUrl() {
		return detailUrl;
	}

	public int getWidth() {
		return this.width;
	}

	public boolean isBanner(){
		return isBanner;
	}

	/**
	 * Share banners carry no title, so this always returns an empty string.
	 */
	@Override
	public String getTitle() {
		return "";
	}

	public TitleVO getTitleVO(){
		return titleVO;
	}

	public ArticleVO getArticleVO(){
		return articleVO;
	}

}
